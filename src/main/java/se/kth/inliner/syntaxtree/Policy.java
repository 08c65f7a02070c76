/*
 * Root of a parsed policy: it holds the state declarations and the event clauses and only
 * dispatches to a visitor, with no code generation of its own.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import se.kth.inliner.visitor.Visitable;
import se.kth.inliner.visitor.Visitor;

public class Policy implements Visitable {

    public List<StateDecl> stateDeclarations;
    public List<EventClause> eventClauses;

    public Policy(List<StateDecl> stateDeclarations, List<EventClause> eventClauses) {
        this.stateDeclarations = stateDeclarations;
        this.eventClauses = eventClauses;
    }

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

}
