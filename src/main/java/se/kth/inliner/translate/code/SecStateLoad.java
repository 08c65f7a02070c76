package se.kth.inliner.translate.code;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Reads a variable of the security state, a static field of the class that SecStateGenerator
 * writes.
 */
public class SecStateLoad extends Code {

	/**
	 * The security state class, in the unnamed package of the destination folder.
	 */
	public static final String STATE_CLASS = "SecState";

	private String name;
	private Type type;

	public SecStateLoad(String name, Type type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public void addCode(MethodVisitor mv, int extraLoc) {
		mv.visitFieldInsn(Opcodes.GETSTATIC, STATE_CLASS, name, type.getDescriptor());
	}
}
