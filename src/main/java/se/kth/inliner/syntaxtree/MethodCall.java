/*
 * Instance method call: the target method is found by reflection on the loaded class of the
 * receiver expression's static type, matching the name and the static types of the argument
 * expressions. getType and addCode each repeat this lookup, and addCode emits the receiver, then
 * the arguments in order, then an interface or virtual invoke depending on whether that class is
 * an interface. If a class cannot be loaded or no method matches, the stack trace is printed and
 * the process exits with status -1.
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

public class MethodCall extends Expression {

    /**
     * Receiver expression; its static type names the class searched for the method and the owner
     * of the invoke.
     */
    public Expression expression;
    public Identifier method;
    /**
     * Argument expressions, pushed left to right after the receiver; their static types drive
     * which overload is picked.
     */
    public List<Expression> arguments;

    public MethodCall(Expression expression, Identifier method, List<Expression> arguments) {
        this.expression = expression;
        this.method = method;
        this.arguments = arguments;
    }

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public Type getType() {
        // The result depends on which overload the argument types select, so the same method name
        // can yield different return types for different argument lists.
        final List<Type> argumentTypes = Arrays.asList(getTypeArray(arguments));

        return getType(expression.getType(), method.identifier, argumentTypes);
    }

    /**
     * Resolves exactly as the instance getType does, but from a receiver type, a method name and
     * argument types passed in directly.
     */
    public static Type getType(final Type t, final String methodName, final List<Type> argumentTypes) {
        return Type.getReturnType(getCalledMethod(t, methodName, argumentTypes));
    }

    /**
     * Loads the receiver type as a Class and delegates; because System.exit does not return, the
     * trailing return null is never reached.
     */
    private static Method getCalledMethod(final Type t, final String methodName, final List<Type> argumentTypes) {
        try {
            final Class<?> clazz = getClassType(t);
            return getCalledMethod(clazz, methodName, argumentTypes);
        } catch (final ClassNotFoundException e) {
            e.printStackTrace();
        }
        System.exit(-1);
        return null;
    }

    /**
     * Overloads are not ranked: the first method in getMethods() order whose parameters are each
     * assignable from the argument types wins. getMethods() covers public members only, inherited
     * ones included. Bridge methods are skipped: their return type can be a non-public class.
     */
    public static Method getCalledMethod(final Class<?> clazz, final String methodName, final List<Type> argumentTypes)
    {
        try {
            // Argument types are loaded once, before the scan; a failure here ends the process
            // just as a failed lookup does.
            final Class<?>[] argTypes = new Class<?>[argumentTypes.size()];

            for (int i = 0; i < argTypes.length; i++) {
                argTypes[i] = getClassType(argumentTypes.get(i));
            }

            for (final Method m : clazz.getMethods()) {

                if (m.getName().equals(methodName) && !m.isBridge()) {
                    final Class<?>[] mArgTypes = m.getParameterTypes();

                    // Arity must match exactly, so a varargs method matches only when the
                    // arguments line up one-for-one with its declared parameters, the last being
                    // the array.
                    if (mArgTypes.length == argTypes.length) {
                        boolean sameTypes = true;
                        for (int i = 0; i < mArgTypes.length; i++) {

                            // For primitives isAssignableFrom holds only for the identical class,
                            // so an int argument never matches a long or Integer parameter; no
                            // widening or boxing is applied.
                            if (!mArgTypes[i].isAssignableFrom(argTypes[i])) {
                                sameTypes = false;
                                break;
                            }
                        }
                        if (sameTypes)
                            return m;
                    }
                }
            }
            // Thrown only to reach the shared handler below, which prints it and exits.
            throw new NoSuchMethodException("Could not find a matching method! " + clazz + "(" + Arrays.toString(
                argTypes) + ")");

        } catch (final ClassNotFoundException e) {
            e.printStackTrace();
        } catch (final SecurityException e) {
            e.printStackTrace();
        } catch (final NoSuchMethodException e) {
            e.printStackTrace();
        }
        System.exit(-1);
        return null;
    }

    /**
     * Primitive sorts are mapped by hand because Class.forName cannot load them; an array is loaded
     * by its dotted descriptor, as in [Ljava.lang.String;, and any other type by its dotted class
     * name.
     */
    static Class<?> getClassType(final Type type) throws ClassNotFoundException {
        switch (type.getSort()) {
        case Type.VOID:
            return void.class;
        case Type.BOOLEAN:
            return boolean.class;
        case Type.CHAR:
            return char.class;
        case Type.BYTE:
            return byte.class;
        case Type.SHORT:
            return short.class;
        case Type.INT:
            return int.class;
        case Type.FLOAT:
            return float.class;
        case Type.LONG:
            return long.class;
        case Type.DOUBLE:
            return double.class;
        }
        return Class.forName(type.getSort() == Type.ARRAY ? type.getDescriptor().replace('/', '.')
            : type.getClassName());
    }

    public void addCode(final List<Code> code) {
        expression.addCode(code); //push object ref

        for (final Expression e : arguments) { //push arguments
            e.addCode(code);
        }

        // The receiver's static type, not its runtime class, decides both the method lookup and
        // which invoke kind is used.
        final Type objType = expression.getType();

        final List<Type> argumentTypes = Arrays.asList(getTypeArray(arguments));

        // The invoke descriptor takes its parameter types from the reflected method, not from the
        // arguments: a String argument passed to an Object parameter yields a descriptor listing
        // Object.
        final Method calledMethod = getCalledMethod(objType, method.identifier, argumentTypes);
        try {
            // An interface owner needs invokeinterface; any other class goes through
            // invokevirtual.
            if (getClassType(objType).isInterface()) {
                code.add(Invoke.invInterface(expression.getType(), method,
                    getType(), Type.getArgumentTypes(calledMethod)));

            } else {
                code.add(Invoke.invVirtual(expression.getType(), method,
                    getType(), Type.getArgumentTypes(calledMethod)));
            }
        } catch (final ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the call's result as the tested value: the jump to t follows when it is nonzero.
     */
    public void addCodeT(final List<Code> code, final Lbl t) {
        addCode(code);
        code.add(Jump.cmpNeZero(t));
    }

    /**
     * Treats the call's result as the tested value: the jump to f follows when it is zero.
     */
    public void addCodeF(final List<Code> code, final Lbl f) {
        addCode(code);
        code.add(Jump.cmpEqZero(f));
    }
}
