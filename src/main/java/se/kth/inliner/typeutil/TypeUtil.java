package se.kth.inliner.typeutil;

import org.objectweb.asm.Type;

public class TypeUtil {

	/**
	 * A value may be assigned where its own type is declared, and any object where an object is
	 * declared: the rule that == uses, by which null (typed java/lang/Object) fits every object type.
	 */
	public static boolean compatible(Type declared, Type value) {
		return declared.equals(value)
				|| (declared.getSort() == Type.OBJECT && value != null && value.getSort() == Type.OBJECT);
	}
}
