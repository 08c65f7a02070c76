package se.kth.inliner.translate.code;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Loads a formal, a bound return value or a local of the policy: offset counts from extraLoc.
 */
public class LocalVarLoad extends Code {

	private int offset;
	private Type type;

	public LocalVarLoad(int offset, Type type) {
		this.offset = offset;
		this.type = type;
	}

	@Override
	public void addCode(MethodVisitor mv, int extraLoc) {
		mv.visitVarInsn(type.getOpcode(Opcodes.ILOAD), extraLoc + offset);
	}
}
