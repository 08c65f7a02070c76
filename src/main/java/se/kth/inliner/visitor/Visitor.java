/*
 * Declares one visit overload per syntax-tree node kind, so an implementation handles each kind in
 * its own method and decides the traversal order itself. The Object result is defined by each
 * implementation: TypeCheckVisitor returns an ASM Type for expressions, null when no type can be
 * found, and null for statements and declarations.
 */
package se.kth.inliner.visitor;

import se.kth.inliner.syntaxtree.AfterEventModifier;
import se.kth.inliner.syntaxtree.Assignment;
import se.kth.inliner.syntaxtree.BeforeEventModifier;
import se.kth.inliner.syntaxtree.Block;
import se.kth.inliner.syntaxtree.Divide;
import se.kth.inliner.syntaxtree.Equals;
import se.kth.inliner.syntaxtree.Event;
import se.kth.inliner.syntaxtree.EventClause;
import se.kth.inliner.syntaxtree.ExceptionalEventModifier;
import se.kth.inliner.syntaxtree.False;
import se.kth.inliner.syntaxtree.Formal;
import se.kth.inliner.syntaxtree.GreaterThan;
import se.kth.inliner.syntaxtree.GreaterThanEquals;
import se.kth.inliner.syntaxtree.Guarded;
import se.kth.inliner.syntaxtree.IdentifierExpr;
import se.kth.inliner.syntaxtree.IfElse;
import se.kth.inliner.syntaxtree.IntegerLiteral;
import se.kth.inliner.syntaxtree.LAnd;
import se.kth.inliner.syntaxtree.LNot;
import se.kth.inliner.syntaxtree.LOr;
import se.kth.inliner.syntaxtree.LessThan;
import se.kth.inliner.syntaxtree.LessThanEquals;
import se.kth.inliner.syntaxtree.MethodCall;
import se.kth.inliner.syntaxtree.MethodCallStatement;
import se.kth.inliner.syntaxtree.Minus;
import se.kth.inliner.syntaxtree.New;
import se.kth.inliner.syntaxtree.NotEquals;
import se.kth.inliner.syntaxtree.Null;
import se.kth.inliner.syntaxtree.Plus;
import se.kth.inliner.syntaxtree.Policy;
import se.kth.inliner.syntaxtree.SimpleFor;
import se.kth.inliner.syntaxtree.StateDecl;
import se.kth.inliner.syntaxtree.StaticField;
import se.kth.inliner.syntaxtree.StaticMethodCall;
import se.kth.inliner.syntaxtree.StringLiteral;
import se.kth.inliner.syntaxtree.This;
import se.kth.inliner.syntaxtree.Times;
import se.kth.inliner.syntaxtree.True;
import se.kth.inliner.syntaxtree.VarDecl;

/**
 * All concrete implementations of the visitor must implement all the functions.
 */
public interface Visitor {
    /**
     * TypeCheckVisitor keeps the names declared here in a table separate from ordinary variables,
     * so later lookups can tell state variables apart.
     */
    public Object visit(StateDecl stateDecl);

    public Object visit(Divide divide);

    public Object visit(Equals equals);

    public Object visit(False falseLiteral);

    public Object visit(GreaterThan gt);

    public Object visit(GreaterThanEquals gte);

    /**
     * TypeCheckVisitor writes its results back onto this node as a type, a slot or a state flag,
     * so a visitor run after it can read them.
     */
    public Object visit(IdentifierExpr identifier);

    public Object visit(IntegerLiteral intLiteral);

    public Object visit(LAnd lAnd);

    public Object visit(LessThan lt);

    public Object visit(LessThanEquals lte);

    public Object visit(LNot not);

    public Object visit(LOr lOr);

    /**
     * For TypeCheckVisitor the receiver is visited before the arguments, and a null result means
     * the call could not be resolved.
     */
    public Object visit(MethodCall methodCall);

    public Object visit(Minus minusExpr);

    public Object visit(NotEquals neExpr);

    public Object visit(Null n);

    public Object visit(Plus plusExpr);

    public Object visit(StringLiteral stringLiteral);

    public Object visit(This t);

    public Object visit(Times timesExpr);

    public Object visit(True trueLiteral);

    public Object visit(Assignment assignment);

    public Object visit(Block block);

    public Object visit(IfElse ie);

    public Object visit(MethodCallStatement methodCall);

    public Object visit(SimpleFor sf);

    public Object visit(VarDecl decl);

    public Object visit(Formal formal);

    public Object visit(Guarded guarded);

    public Object visit(Event event);

    public Object visit(EventClause eventClause);

    /**
     * Policy is the root: TypeCheckVisitor.typeCheck starts its walk here, and this visit creates
     * the state table before any identifier lookup.
     */
    public Object visit(Policy policy);

    /**
     * Each of the three event modifiers carries an event whose formals TypeCheckVisitor puts in
     * scope; only the after modifier also adds a return-value entry.
     */
    public Object visit(AfterEventModifier eventModifier);

    public Object visit(BeforeEventModifier eventModifier);

    public Object visit(ExceptionalEventModifier eventModifier);

    public Object visit(New n);

    /**
     * The class is named by an internal name, which TypeCheckVisitor turns into a Type with
     * Type.getObjectType.
     */
    public Object visit(StaticMethodCall mc);

    public Object visit(StaticField staticField);

}
