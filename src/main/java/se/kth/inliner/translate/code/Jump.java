/*
 * Factories pick the branch opcode from the compared type, and the target Lbl supplies the ASM
 * Label. For that reason a Jump and its Lbl must both be written into the same method. isGoto
 * tells an unconditional jump apart from a test.
 */
package se.kth.inliner.translate.code;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * A jump to a Lbl: a GOTO, or a test of the one or two values on top of the stack.
 */
public class Jump extends Code {

	public Lbl target;

	private int opcode;

	public Jump(Lbl target) {
		this(Opcodes.GOTO, target);
	}

	private Jump(int opcode, Lbl target) {
		this.opcode = opcode;
		this.target = target;
	}

	/**
	 * Object types compare references; int and boolean compare values.
	 */
	private static Jump compare(int intOpcode, int objectOpcode, Lbl target, Type type) {
		// Example: cmpEq on java/lang/String gives IF_ACMPEQ, which compares references rather
		// than contents; on int or boolean it gives IF_ICMPEQ.
		boolean object = type.getSort() == Type.OBJECT || type.getSort() == Type.ARRAY;
		return new Jump(object ? objectOpcode : intOpcode, target);
	}

	public static Jump cmpEq(Lbl target, Type type) {
		return compare(Opcodes.IF_ICMPEQ, Opcodes.IF_ACMPEQ, target, type);
	}

	public static Jump cmpNe(Lbl target, Type type) {
		return compare(Opcodes.IF_ICMPNE, Opcodes.IF_ACMPNE, target, type);
	}

	/**
	 * The ordering comparisons always use the int opcodes, whatever type they are given.
	 */
	public static Jump cmpLt(Lbl target, Type type) {
		return new Jump(Opcodes.IF_ICMPLT, target);
	}

	public static Jump cmpLe(Lbl target, Type type) {
		return new Jump(Opcodes.IF_ICMPLE, target);
	}

	public static Jump cmpGt(Lbl target, Type type) {
		return new Jump(Opcodes.IF_ICMPGT, target);
	}

	public static Jump cmpGe(Lbl target, Type type) {
		return new Jump(Opcodes.IF_ICMPGE, target);
	}

	/**
	 * Tests a single value against zero, which is how a boolean on the stack is branched on: false
	 * is 0 and true is 1.
	 */
	public static Jump cmpEqZero(Lbl target) {
		return new Jump(Opcodes.IFEQ, target);
	}

	public static Jump cmpNeZero(Lbl target) {
		return new Jump(Opcodes.IFNE, target);
	}

	public boolean isGoto() {
		return opcode == Opcodes.GOTO;
	}

	@Override
	public void addCode(MethodVisitor mv, int extraLoc) {
		mv.visitJumpInsn(opcode, target.label);
	}
}
