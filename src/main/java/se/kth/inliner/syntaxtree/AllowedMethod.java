/*
 * Value object for a method signature: target type, name and argument types; equals and hashCode
 * cover all three, so instances work as HashSet or HashMap keys.
 */
package se.kth.inliner.syntaxtree;

import java.util.Arrays;
import java.util.List;

import org.objectweb.asm.Type;

/**
 * An AllowedMethod data object.
 */
class AllowedMethod {
	Type onType;
	Identifier methodName;
	List<Type> argumentTypes;

	AllowedMethod(Type onType, Identifier methodName, Type... argumentTypes) {
		// Arrays.asList keeps the varargs order, so equality on argumentTypes compares element by
		// element in order.
		this(onType, methodName, Arrays.asList(argumentTypes));
	}

	AllowedMethod(Type onType, Identifier methodName, List<Type> argumentTypes) {
		this.onType = onType;
		this.methodName = methodName;
		this.argumentTypes = argumentTypes;
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof AllowedMethod))
			return false;

		AllowedMethod t = (AllowedMethod)o;
		return onType.equals(t.onType) && methodName.equals(t.methodName) && argumentTypes.equals(t.argumentTypes);
	}

	@Override
	public int hashCode() {
		// Combine the field hashes using prime multipliers
		return 43*(43*(43*19 + onType.hashCode()) + methodName.hashCode()) + argumentTypes.hashCode();
	}
}
