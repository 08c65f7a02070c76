/*
 * Emits one call instruction whose opcode comes from the factory chosen. The descriptor is built
 * once, in the constructor, from the return and argument types, and the owner is written by its
 * internal name, such as java/lang/StringBuilder. The code before this Invoke must already have
 * pushed the receiver (for every kind except static) and then the arguments in order.
 */
package se.kth.inliner.translate.code;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import se.kth.inliner.syntaxtree.Identifier;

/**
 * A method call on the receiver and arguments already on the stack.
 */
public class Invoke extends Code {

	private int opcode;
	private Type owner;
	private Identifier method;
	private String descriptor;

	private Invoke(int opcode, Type owner, Identifier method, Type returnType, Type[] argumentTypes) {
		this.opcode = opcode;
		this.owner = owner;
		this.method = method;
		// Example: return type int with a single String argument gives the descriptor
		// (Ljava/lang/String;)I.
		this.descriptor = Type.getMethodDescriptor(returnType, argumentTypes);
	}

	public static Invoke invVirtual(Type owner, Identifier method, Type returnType, Type[] argumentTypes) {
		return new Invoke(Opcodes.INVOKEVIRTUAL, owner, method, returnType, argumentTypes);
	}

	public static Invoke invInterface(Type owner, Identifier method, Type returnType, Type[] argumentTypes) {
		return new Invoke(Opcodes.INVOKEINTERFACE, owner, method, returnType, argumentTypes);
	}

	public static Invoke invStatic(Type owner, Identifier method, Type returnType, Type[] argumentTypes) {
		return new Invoke(Opcodes.INVOKESTATIC, owner, method, returnType, argumentTypes);
	}

	public static Invoke invSpecial(Type owner, Identifier method, Type returnType, Type[] argumentTypes) {
		return new Invoke(Opcodes.INVOKESPECIAL, owner, method, returnType, argumentTypes);
	}

	@Override
	public void addCode(MethodVisitor mv, int extraLoc) {
		mv.visitMethodInsn(opcode, owner.getInternalName(), method.identifier, descriptor);
	}
}
