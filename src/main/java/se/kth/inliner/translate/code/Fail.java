/*
 * Emits new SecurityException(message) followed by ATHROW, so control leaves the method at this
 * point and none of the code after it runs.
 */
package se.kth.inliner.translate.code;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Throws a SecurityException: no guard of the clause holds.
 */
public class Fail extends Code {

	private String message;

	public Fail(String message) {
		this.message = message;
	}

	@Override
	public void addCode(MethodVisitor mv, int extraLoc) {
		mv.visitTypeInsn(Opcodes.NEW, "java/lang/SecurityException");
		// DUP keeps a second reference because INVOKESPECIAL consumes one for the constructor call
		// and ATHROW needs the other.
		mv.visitInsn(Opcodes.DUP);
		mv.visitLdcInsn(message);
		mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/SecurityException", "<init>",
				"(Ljava/lang/String;)V");
		mv.visitInsn(Opcodes.ATHROW);
	}
}
