package se.kth.inliner.translate.code;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * An arithmetic instruction on the two values on top of the stack, chosen for their type.
 */
public class BinOp extends Code {

	private int opcode;

	private BinOp(int opcode) {
		this.opcode = opcode;
	}

	public static BinOp add(Type type) {
		return new BinOp(type.getOpcode(Opcodes.IADD));
	}

	public static BinOp subtract(Type type) {
		return new BinOp(type.getOpcode(Opcodes.ISUB));
	}

	public static BinOp multiply(Type type) {
		return new BinOp(type.getOpcode(Opcodes.IMUL));
	}

	public static BinOp divide(Type type) {
		return new BinOp(type.getOpcode(Opcodes.IDIV));
	}

	@Override
	public void addCode(MethodVisitor mv, int extraLoc) {
		mv.visitInsn(opcode);
	}
}
