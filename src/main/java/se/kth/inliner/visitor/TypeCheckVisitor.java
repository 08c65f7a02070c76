/*
 * Checks a policy syntax tree for type errors by walking it as a Visitor, where each expression
 * visit returns its ASM Type (or null when it is unknown) and each statement or declaration visit
 * returns null. Errors are collected as strings instead of thrown, so a single pass can report
 * several of them; typeCheck clears the list, builds a fresh symbol table, visits the Policy and
 * succeeds when the list stays empty. The Policy visit must run first, since it creates the
 * state-variable table that every identifier lookup reads, and it checks state declarations before
 * event clauses. Ordinary variables live in the scoped symbolTable, opened per event clause and
 * per block, while state variables share one flat table.
 */
package se.kth.inliner.visitor;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.symboltable.SimpleSymbolTable;
import se.kth.inliner.symboltable.SymbolTable;
import se.kth.inliner.syntaxtree.AfterEventModifier;
import se.kth.inliner.syntaxtree.Assignment;
import se.kth.inliner.syntaxtree.BeforeEventModifier;
import se.kth.inliner.syntaxtree.BinExpr;
import se.kth.inliner.syntaxtree.Block;
import se.kth.inliner.syntaxtree.Divide;
import se.kth.inliner.syntaxtree.Equals;
import se.kth.inliner.syntaxtree.Event;
import se.kth.inliner.syntaxtree.EventClause;
import se.kth.inliner.syntaxtree.ExceptionalEventModifier;
import se.kth.inliner.syntaxtree.Expression;
import se.kth.inliner.syntaxtree.False;
import se.kth.inliner.syntaxtree.Formal;
import se.kth.inliner.syntaxtree.GreaterThan;
import se.kth.inliner.syntaxtree.GreaterThanEquals;
import se.kth.inliner.syntaxtree.Guarded;
import se.kth.inliner.syntaxtree.Identifier;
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
import se.kth.inliner.syntaxtree.Statement;
import se.kth.inliner.syntaxtree.StaticField;
import se.kth.inliner.syntaxtree.StaticMethodCall;
import se.kth.inliner.syntaxtree.StringLiteral;
import se.kth.inliner.syntaxtree.This;
import se.kth.inliner.syntaxtree.Times;
import se.kth.inliner.syntaxtree.True;
import se.kth.inliner.syntaxtree.VarDecl;
import se.kth.inliner.typeutil.TypeUtil;

/**
 * Type checking for the syntaxtree
 */
public class TypeCheckVisitor implements Visitor {
    /**
     * Messages built by addError; they stay across visits until the next typeCheck clears them,
     * and printErrors reads them.
     */
    private List<String> errors = new ArrayList<String>();
    /**
     * Holds formals, local variables and named return values in nested scopes; replaced by a new
     * table on every typeCheck call.
     */
    private SymbolTable symbolTable;

    /** state variables is kept track of separately */
    private SimpleSymbolTable secStateTable;

    /**
     * Returns true only when no visit added an error; the messages remain available to printErrors
     * afterwards.
     */
    public boolean typeCheck(Policy p) {
        errors.clear();
        symbolTable = new SymbolTable();
        p.accept(this);
        return errors.isEmpty();
    }

    @Override
    public Object visit(Divide divide) {
        checkBinTypes(divide, Type.INT_TYPE, "/");
        return Type.INT_TYPE;
    }

    @Override
    public Object visit(Equals eqe) {
        Type t1 = (Type) eqe.e1.accept(this);
        Type t2 = (Type) eqe.e2.accept(this);

        // Passes when both sides are int, when both are boolean, or when both are object types of
        // any class. For example, 1 == true fails, while null == "s" passes because null is typed
        // as java/lang/Object. A side of unknown type (null) fails too.
        if (t1 == null || !t1.equals(t2) || (!t1.equals(Type.INT_TYPE) && !t1.equals(Type.BOOLEAN_TYPE))) {
            if (t1 == null || t2 == null || !(t1.getSort() == Type.OBJECT && t2.getSort() == Type.OBJECT))
                addError("== cannot be applied to " + t1 + ", " + t2 + ".");
        }
        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(False f) {
        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(GreaterThan gt) {
        checkBinTypes(gt, Type.INT_TYPE, ">");
        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(GreaterThanEquals gte) {
        checkBinTypes(gte, Type.INT_TYPE, ">=");
        return Type.BOOLEAN_TYPE;
    }

    /**
     * Relies on visit(Policy) having created secStateTable; a lookup before that point would throw
     * a NullPointerException.
     */
    private boolean isSecStateVar(Identifier id) {
        return secStateTable.contains(id);
    }

    /**
     * The state table is searched first, so a state variable hides an ordinary variable of the
     * same name; callers treat a null result as an undeclared name.
     */
    private Type getType(Identifier id) {
        if (isSecStateVar(id))
            return secStateTable.get(id);

        return symbolTable.get(id);
    }

    /**
     * Looks up the variable's type and records it on the expression.
     */
    @Override
    public Object visit(IdentifierExpr id) {
        // The type and slot are stored on the node for later passes. varOffset is set only for
        // declared non-state variables; an unknown name keeps -1, stores a null type and is
        // reported below.
        Type type = getType(id.identifier);

        // register the variable type to the expr
        if (isSecStateVar(id.identifier))
            id.isSecurityState = true;
        else if (type != null)
            id.varOffset = symbolTable.getIndex(id.identifier);

        id.type = type;

        if (type == null) {
            addError("Unknown variable: " + id.identifier);
        }
        return type;
    }

    @Override
    public Object visit(IntegerLiteral intLiteral) {
        return Type.INT_TYPE;
    }

    @Override
    public Object visit(LAnd lAnd) {
        checkBinTypes(lAnd, Type.BOOLEAN_TYPE, "&&");

        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(LessThan lt) {
        checkBinTypes(lt, Type.INT_TYPE, "<");
        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(LessThanEquals lte) {
        checkBinTypes(lte, Type.INT_TYPE, "<=");
        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(LNot not) {
        // The comparison is null-safe, so an operand of unknown type is reported as ! cannot be
        // applied to "null" instead of failing.
        Type expr = (Type) not.e.accept(this);
        if (!Type.BOOLEAN_TYPE.equals(expr)) {
            addError("! cannot be applied to \"" + expr + "\"");
        }
        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(LOr lOr) {
        checkBinTypes(lOr, Type.BOOLEAN_TYPE, "||");
        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(MethodCall mc) {
        // The receiver is checked before the arguments, left to right, so its errors are listed
        // first.
        Type reqType = (Type) mc.expression.accept(this);

        List<Type> argTypes = new ArrayList<Type>();
        for (Expression element : mc.arguments) {
            argTypes.add((Type) element.accept(this));
        }

        // A null result means an unknown receiver or argument type, already reported, or no
        // matching method. It is passed to the caller, which must cope with a null type.
        Type retType = reqType == null || argTypes.contains(null) ? null
                : MethodCall.getType(reqType, mc.method.identifier, argTypes);
        if (retType == null) {
            addError("Invalid method call");
        }
        return retType;
    }

    @Override
    public Object visit(StaticField staticField) {
        return staticField.getType();
    }

    @Override
    public Object visit(StaticMethodCall mc) {
        List<Type> argTypes = new ArrayList<Type>();
        for (Expression element : mc.arguments) {
            argTypes.add((Type) element.accept(this));
        }

        // The identifier is read as an internal class name, so java/lang/Math becomes the type
        // Ljava/lang/Math; with no receiver expression to check.
        Type requestingType = Type.getObjectType(mc.identifier.identifier);
        // An unknown argument skips the lookup but still adds Invalid method call, so foo(x) with
        // an undeclared x gives two errors: the unknown variable and the invalid call.
        Type retType = argTypes.contains(null) ? null
                : MethodCall.getType(requestingType, mc.method.identifier, argTypes);
        if (retType == null) {
            addError("Invalid method call");
        }
        return retType;
    }

    @Override
    public Object visit(Minus minusExpr) {
        checkBinTypes(minusExpr, Type.INT_TYPE, "-");
        return Type.INT_TYPE;
    }

    @Override
    public Object visit(NotEquals neExpr) {
        Type t1 = (Type) neExpr.e1.accept(this);
        Type t2 = (Type) neExpr.e2.accept(this);

        // Uses the same acceptance rule as ==: 1 != 2 and "a" != null pass, while true != 1 is
        // reported.
        if (t1 == null || !t1.equals(t2) || (!t1.equals(Type.INT_TYPE) && !t1.equals(Type.BOOLEAN_TYPE)))
            if (t1 == null || t2 == null || !(t1.getSort() == Type.OBJECT && t2.getSort() == Type.OBJECT))
                addError("!= cannot be applied to " + t1 + ", " + t2);
        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(Null n) {
        // null is typed as java/lang/Object
        return Type.getObjectType("java/lang/Object");
    }

    @Override
    public Object visit(Plus plusExpr) {
        checkBinTypes(plusExpr, Type.INT_TYPE, "+");
        return Type.INT_TYPE;
    }

    @Override
    public Object visit(StringLiteral sl) {
        return Type.getObjectType("java/lang/String");
    }

    @Override
    public Object visit(This t) {
        // this is typed like null, as java/lang/Object, so this == null passes the object-sort
        // test of the equality checks.
        return Type.getObjectType("java/lang/Object");
    }

    @Override
    public Object visit(Times timesExpr) {
        checkBinTypes(timesExpr, Type.INT_TYPE, "*");
        return Type.INT_TYPE;
    }

    @Override
    public Object visit(True t) {
        return Type.BOOLEAN_TYPE;
    }

    @Override
    public Object visit(Assignment assignment) {
        // Visiting the target records its type, slot or state flag on the node; for an undeclared
        // x this adds Unknown variable: x, the check below then adds x not declared, and the right
        // side is not checked.
        assignment.id.accept(this);

        Type type = getType(assignment.id.identifier);

        if (type == null)
            addError("" + assignment.id.identifier + " not declared");
        else {
            Type exprType = (Type) assignment.e.accept(this);
            if (!TypeUtil.compatible(type, exprType))
                addError("Incompatible types in assignment: " + type + ", " + exprType);
        }
        return null;
    }

    @Override
    public Object visit(Block block) {
        // beginScope and endScope bracket the statements, so names declared in the block belong to
        // its scope only.
        symbolTable.beginScope();

        for (Statement statement : block.statements) {
            statement.accept(this);
        }

        symbolTable.endScope();
        return null;
    }

    @Override
    public Object visit(IfElse ie) {
        Type conditionType = (Type) ie.condition.accept(this);

        if (!conditionType.equals(Type.BOOLEAN_TYPE)) {
            addError("If: Boolean expression required, found " + conditionType);
        }

        ie.statementTrue.accept(this);

        // The else branch is optional; a null statementFalse is simply not visited.
        if (ie.statementFalse != null)
            ie.statementFalse.accept(this);

        return null;
    }

    @Override
    public Object visit(MethodCallStatement mc) {
        // Only the call's own checks apply; the result type it returns is discarded.
        mc.methodCall.accept(this);

        return null;
    }

    @Override
    public Object visit(SimpleFor sf) {
        return null;
    }

    @Override
    public Object visit(VarDecl decl) {

        // A redeclared name is reported and its initializer is then not checked at all.
        if (symbolTable.contains(decl.identifier))
            addError("" + decl.identifier + " already defined");
        else {
            // The name is registered before the initializer is visited, because visit(Assignment)
            // looks the target up and would otherwise report it as not declared.
            symbolTable.put(decl.identifier, decl.type);
            decl.assignment.accept(this);
        }

        return null;
    }

    @Override
    public Object visit(StateDecl decl) {

        if (secStateTable.contains(decl.identifier))
            addError("" + decl.identifier + " already defined");
        else {
            // As with ordinary variables, the state entry must exist before its initializer is
            // checked; the target visit then marks the node as security state.
            secStateTable.put(decl.identifier, decl.type);
            decl.assignment.accept(this);
        }

        return null;
    }

    @Override
    public Object visit(Formal formal) {
        // Two formals with the same name in one event are reported once, and the first one's type
        // is kept.
        if (symbolTable.contains(formal.identifier)) {
            addError("Variable already defined: " + formal.identifier);
        } else {
            symbolTable.put(formal.identifier, formal.type);
        }
        return null;
    }

    @Override
    public Object visit(Guarded guarded) {
        Type guardType = (Type) guarded.guard.accept(this);

        // Null-safe, so a guard of unknown type is reported as found null.
        if (!Type.BOOLEAN_TYPE.equals(guardType)) {
            addError("->: Boolean expression required, found " + guardType);
        }

        // The update block opens its own scope inside the clause's scope, so its statements can
        // use the event's formals and return-value name.
        guarded.updateBlock.accept(this);

        return null;
    }

    @Override
    public Object visit(Event event) {
        // Formals are registered in declaration order, before any return-value entry the after
        // modifier adds.
        for (Formal formal : event.arguments) {
            formal.accept(this);
        }
        return null;
    }

    @Override
    public Object visit(EventClause eventClause) {
        // This scope holds the clause's formals and return-value entry until endScope, while the
        // guarded blocks are checked.
        symbolTable.beginScope();

        eventClause.modifier.accept(this);

        for (Guarded guarded : eventClause.guarded) {
            guarded.accept(this);
        }

        symbolTable.endScope();
        return null;
    }

    @Override
    public Object visit(Policy policy) {
        // Created here rather than in typeCheck, so each visited Policy starts without state
        // variables; it must exist before any identifier is looked up.
        secStateTable = new SimpleSymbolTable();

        // State declarations are checked before any event clause, so every clause can refer to
        // every state variable.
        for (StateDecl stateDecl : policy.stateDeclarations) {
            stateDecl.accept(this);
        }

        for (EventClause eventClause : policy.eventClauses) {
            eventClause.accept(this);
        }

        return null;
    }

    @Override
    public Object visit(AfterEventModifier eventModifier) {
        // The event is visited first so its formals are in scope; since getType searches both
        // tables, a return-value name equal to a formal or a state variable is rejected.
        eventModifier.event.accept(this);

        if (eventModifier.rvIdentifier != null) {
            // rv previously defined?
            Type rvType = getType(eventModifier.rvIdentifier);
            if (rvType == null)
                symbolTable.put(eventModifier.rvIdentifier, eventModifier.returnType);
            else
                addError("" + eventModifier.rvIdentifier + " already defined");
        } else {
            // Unnamed, the returned value still lies one slot past the formals while the after
            // code runs, so the clause's locals must start past it: two slots fit any type.
            symbolTable.put(new Identifier(""), Type.LONG_TYPE);
        }

        return null;
    }

    @Override
    public Object visit(BeforeEventModifier eventModifier) {
        eventModifier.event.accept(this);

        return null;
    }

    @Override
    public Object visit(ExceptionalEventModifier eventModifier) {
        eventModifier.event.accept(this);

        return null;
    }

    @Override
    public Object visit(New n) {
        // Arguments are visited only for their own checks and node annotations; the result is the
        // object type named by clazz.
        for (Expression element : n.arguments) {
            element.accept(this);
        }
        return Type.getObjectType(n.clazz.identifier);
    }

    /**
     * Both operands are visited before the check, so errors on each side are reported, and callers
     * return a fixed type regardless: in (1 + true) * 2 only the + is reported, because it still
     * yields int for the *.
     */
    private void checkBinTypes(BinExpr bin, Type expectedType, String op) {
        Type t1 = (Type) bin.e1.accept(this);
        Type t2 = (Type) bin.e2.accept(this);
        // expectedType is the receiver of equals, so a null operand type fails the check instead
        // of throwing.
        if (!expectedType.equals(t1) || !expectedType.equals(t2))
            addError(op + " cannot be applied to " + t1 + ", " + t2);
    }

    /**
     * Wraps the message, so addError("Unknown variable: x") stores Error. Unknown variable: x.
     */
    private void addError(String errorMessage) {
        errors.add("Error. " + errorMessage + ".");
    }

    /**
     * Writes the count line and then each message to standard error.
     */
    public void printErrors() {
        System.err.println("" + errors.size() + " errors found:");
        for (String error : errors) {
            System.err.println(error);
        }
    }
}
