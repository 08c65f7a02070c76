package se.kth.inliner.translate.code;

import org.objectweb.asm.MethodVisitor;

/**
 * One piece of policy code, written into a method as bytecode.
 */
public abstract class Code {

	/**
	 * @param extraLoc slot of the intercepted call's first argument; the policy's formals and
	 *            locals lie from there on, and an instance call's receiver lies at extraLoc - 1.
	 */
	public abstract void addCode(MethodVisitor mv, int extraLoc);
}
