/*
 * Places its ASM Label at the point where it is written; every Jump holding this Lbl branches
 * there.
 */
package se.kth.inliner.translate.code;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;

/**
 * A jump target.
 */
public class Lbl extends Code {

	final Label label = new Label();

	@Override
	public void addCode(MethodVisitor mv, int extraLoc) {
		mv.visitLabel(label);
	}
}
