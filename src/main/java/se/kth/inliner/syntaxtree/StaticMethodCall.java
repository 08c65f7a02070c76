/*
 * Static method call: it loads the class named by the identifier, picks the target method with
 * MethodCall's first-match reflection lookup, and emits the arguments in order followed by one
 * static invoke, with nothing pushed for a receiver. getType and addCode each repeat the lookup.
 * If the class cannot be loaded, the stack trace is printed and the process exits with status -1.
 */
package se.kth.inliner.syntaxtree;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Invoke;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class StaticMethodCall extends Expression {

    /**
     * Internal class name with slashes, used as the invoke owner and converted to dots for
     * loading.
     */
    public Identifier identifier;
    public Identifier method;
    public List<Expression> arguments;

    public StaticMethodCall(final Identifier identifier, final Identifier method, final List<Expression> arguments) {
        this.identifier = identifier;
        this.method = method;
        this.arguments = arguments;
    }

    @Override
    public Object accept(final Visitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public Type getType() {
        final List<Type> argumentTypes = Arrays.asList(getTypeArray(arguments));

        return getType(identifier, method.identifier, argumentTypes);
    }

    /**
     * Resolves exactly as the instance getType does, but from a class identifier, a method name
     * and argument types passed in directly.
     */
    public static Type getType(final Identifier identifier, final String methodName, final List<Type> argumentTypes) {
        return Type.getReturnType(getCalledMethod(identifier, methodName, argumentTypes));
    }

    private static Method getCalledMethod(final Identifier identifier, final String methodName, final List<Type> argumentTypes) {
        try {
            // For example java/lang/Math becomes java.lang.Math before loading.
            final Class<?> clazz = Class.forName(identifier.identifier.replace('/', '.'));
            return MethodCall.getCalledMethod(clazz, methodName, argumentTypes);
        } catch (final ClassNotFoundException e) {
            e.printStackTrace();
        }
        System.exit(-1);
        return null;
    }

    @Override
    public void addCode(final List<Code> code) {
        for (final Expression e : arguments) { //push arguments
            e.addCode(code);
        }

        // The owner type is built from the identifier's text directly; reflection is used only to
        // pick the method.
        final Type objType = Type.getObjectType(identifier.identifier);

        final List<Type> argumentTypes = Arrays.asList(getTypeArray(arguments));

        final Method calledMethod = getCalledMethod(identifier, method.identifier, argumentTypes);
        // The descriptor's parameter types come from the reflected method, while its return type
        // comes from getType, which repeats the same lookup.
        code.add(Invoke.invStatic(objType,
            method, getType(), Type.getArgumentTypes(calledMethod)));
    }

    @Override
    public void addCodeT(final List<Code> code, final Lbl t) {
        // Uses the returned value as the tested value: the jump to t follows when it is nonzero.
        addCode(code);
        code.add(Jump.cmpNeZero(t));
    }

    @Override
    public void addCodeF(final List<Code> code, final Lbl f) {
        addCode(code);
        code.add(Jump.cmpEqZero(f));
    }

}
