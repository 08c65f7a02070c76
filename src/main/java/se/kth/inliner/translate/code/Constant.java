/*
 * Emits the narrowest push for a literal value: an ICONST instruction for -1 to 5, BIPUSH for the
 * byte range, SIPUSH for the short range and LDC for anything larger or for a String.
 */
package se.kth.inliner.translate.code;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Pushes an Integer, a Boolean (as 0 or 1), a String or null.
 */
public class Constant extends Code {

	private Object value;

	public Constant(Object value) {
		this.value = value;
	}

	@Override
	public void addCode(MethodVisitor mv, int extraLoc) {
		if (value == null) {
			mv.visitInsn(Opcodes.ACONST_NULL);
		} else if (value instanceof Boolean) {
			mv.visitInsn(((Boolean) value) ? Opcodes.ICONST_1 : Opcodes.ICONST_0);
		} else if (value instanceof Integer) {
			int i = (Integer) value;
			if (i >= -1 && i <= 5) {
				// ICONST_M1 and ICONST_0 to ICONST_5 are consecutive opcodes, so ICONST_0 + i
				// gives ICONST_M1 for i = -1 and ICONST_5 for i = 5.
				mv.visitInsn(Opcodes.ICONST_0 + i);
			} else if (i >= Byte.MIN_VALUE && i <= Byte.MAX_VALUE) {
				mv.visitIntInsn(Opcodes.BIPUSH, i);
			} else if (i >= Short.MIN_VALUE && i <= Short.MAX_VALUE) {
				mv.visitIntInsn(Opcodes.SIPUSH, i);
			} else {
				mv.visitLdcInsn(value);
			}
		} else {
			// Strings, and any other non-null value, go through LDC.
			mv.visitLdcInsn(value);
		}
	}
}
