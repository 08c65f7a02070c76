/*
 * Declaration of a policy state variable with its type and initial value; the code it generates is
 * that of assigning the initial expression to the identifier.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.visitor.Visitor;

public class StateDecl extends SyntaxTree {

    public Type type;
    public Identifier identifier;
    public Assignment assignment;

    public StateDecl(Type type, Identifier identifier, Expression e) {
        this.type = type;
        this.identifier = identifier;
        // The declaration and its assignment share the same Identifier instance.
        this.assignment = new Assignment(identifier, e);
    }

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }


    public void addCode(List<Code> code) {
        assignment.addCode(code);
    }
}
