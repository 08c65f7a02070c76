/*
 * Writes the top of the stack into a static field of the security state class, using the same
 * class name and type descriptor as SecStateLoad so that the two refer to the same field.
 */
package se.kth.inliner.translate.code;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Writes a variable of the security state.
 */
public class SecStateStore extends Code {

	private String name;
	private Type type;

	public SecStateStore(String name, Type type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public void addCode(MethodVisitor mv, int extraLoc) {
		mv.visitFieldInsn(Opcodes.PUTSTATIC, SecStateLoad.STATE_CLASS, name, type.getDescriptor());
	}
}
