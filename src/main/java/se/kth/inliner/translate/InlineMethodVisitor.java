/*
 * Rewrites each call instruction in one method that the policy marks as relevant, placing the
 * policy's before, exceptional and after code around it. visitMethodInsn finds the class that
 * declares the called method. It saves the receiver and arguments into scratch locals starting at
 * the method's maxLocals and may emit a runtime check that falls back to the plain call. It then
 * emits the before code, reloads the arguments, makes the call, and emits the handler and after
 * code. firstArgOffset is shared state: it is raised for the receiver slot while one call is
 * rewritten and restored at the end. Tags set on a downstream InliningInfoMethodVisitor label each
 * emitted instruction.
 */
package se.kth.inliner.translate;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Constant;

class InlineMethodVisitor extends MethodAdapter {

	/**
	 * Supplies the relevance test and the before, after and exceptional code for each call
	 * descriptor.
	 */
	private PolicyCodeGenerator pcg;

	/**
	 * Slot of the first saved argument. It starts at the method's maxLocals, so saved values never
	 * overlap the method's own locals. While a call with a receiver is rewritten it is one higher,
	 * which leaves the receiver at firstArgOffset - 1.
	 */
	private int firstArgOffset;

	/**
	 * Set only when the downstream visitor records tags; otherwise setCodeTag does nothing and
	 * makesSrCall is not recorded.
	 */
	private InliningInfoMethodVisitor infoVisitor;

	/**
	 * The method's own try-catch blocks, passed on in visitMaxs after the ones inserted around
	 * calls, since the JVM takes the first entry that matches.
	 */
	private List<Object[]> ownTryCatchBlocks = new ArrayList<Object[]>();

	InlineMethodVisitor(MethodVisitor mv, PolicyCodeGenerator pcg, MethodSummary sum) {
		super(mv);
		this.pcg = pcg;
		firstArgOffset = sum.maxLocals;
		// In the Inliner pipeline the downstream visitor comes from InliningInfoVisitor, so this
		// cast succeeds there.
		if (mv instanceof InliningInfoMethodVisitor) {
			infoVisitor = ((InliningInfoMethodVisitor)mv);
		}
	}
	
	@Override
	public void visitCode() {
		mv.visitCode();
	}
	
	@Override
	public void visitTryCatchBlock(Label start, Label end, Label handler, String type) {
		// Buffers the entry instead of forwarding it, so the entries inserted around rewritten
		// calls reach the writer first.
		ownTryCatchBlocks.add(new Object[] { start, end, handler, type });
	}

	@Override
	public void visitMaxs(int maxStack, int maxLocals) {
		// By now every instruction has been visited, so each inserted handler entry already
		// precedes these.
		for (Object[] b : ownTryCatchBlocks) {
			mv.visitTryCatchBlock((Label)b[0], (Label)b[1], (Label)b[2], (String)b[3]);
		}
		mv.visitMaxs(maxStack, maxLocals);
	}

	/**
	 * Labels the instructions emitted from here on until the next call; it is a no-op without an
	 * info visitor.
	 */
	private void setCodeTag(String tag) {
		if (infoVisitor != null) {
			infoVisitor.setCodeTag(tag);
		}	
	}

	/**
	 * Matches only by name and argument types, ignoring return type and modifiers, and looks only
	 * at methods declared directly on c, not inherited ones.
	 */
	private static boolean doesDeclareMethod(Class<?> c, String name,
			String sig) {
		Method[] methods = c.getDeclaredMethods();
		for (Method method : methods) {
			if (method.getName().equals(name)
					&& Arrays.equals(Type.getArgumentTypes(method),
							Type.getArgumentTypes(sig))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds the nearest class, starting at owner and climbing superclasses, that declares name
	 * with the argument types of sig, and returns it in internal form. For example, owner a/B
	 * calling m(), which is declared only in its superclass a/A, yields a/A. Constructors are not
	 * inherited, so they keep owner. The class is loaded into the inliner's own JVM, and a missing
	 * class ends the process.
	 */
	private static String getRealOwner(String owner, String name, String sig) {
		if (name.equals("<init>")) {
			return owner;
		}

		try {
			Class<?> ownerCls = Class.forName(owner.replace('/', '.'));
			do {
				if (doesDeclareMethod(ownerCls, name, sig)) {
					return ownerCls.getName().replace('.', '/');
				}
			} while ((ownerCls = ownerCls.getSuperclass()) != null);
			System.out.println("    Could not figure out real owner!");
			System.out.println("    This may be due to a limitation of this prototype" +
					" when it comes to inheritance");
			// When no class in the chain declares the method, the owner written in the instruction
			// is used.
			return owner;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			System.exit(-1);
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void visitMethodInsn(int opcode, String owner, String name, String desc) {
		Type[] parameterTypes = Type.getArgumentTypes(desc);

		String realOwner = (opcode == Opcodes.INVOKEINTERFACE ? owner : getRealOwner(
				owner, name, desc));

		// This is the key the policy matches against, such as java/io/File.delete() for a
		// no-argument call resolved to java/io/File. Argument types appear as ASM descriptors, for
		// example Ljava/lang/String;.
		String descriptor = PolicyCodeGenerator.getDescriptor(realOwner, name, parameterTypes);

		List<Code> beforeCode = pcg.getBeforeCode(descriptor);
		List<Code> afterCode = pcg.getAfterCode(descriptor);
		List<Code> exceptionalCode = pcg.getExceptionalCode(descriptor);
		// A null list means the policy has no clause of that kind for this call.
		boolean hasBeforeCode = (beforeCode != null);
		boolean hasAfterCode = (afterCode != null);
		boolean hasExceptionalCode = (exceptionalCode != null);

		int argsSize = 0;
		// Calls the policy ignores are forwarded untouched, with no scratch slots and no tags.
		if (!pcg.isSecurityRelevant(descriptor)) {
			mv.visitMethodInsn(opcode, owner, name, desc);
			return;
		}

		// tryl .. endl covers the original invocation; handler runs the
		// exceptional code and rethrows
		Label tryl = new Label();
		Label endl = new Label();
		Label handler = new Label();

		if (hasExceptionalCode) {
			// Passed on before the method's own blocks, which visitMaxs adds, so that a caller's
			// handler around the call does not take its place. A null type catches every Throwable.
			mv.visitTryCatchBlock(tryl, endl, handler, null);
		}

		// Marks the enclosing method as modified; InliningInfoVisitor records this at visitEnd.
		if (infoVisitor != null) {
			infoVisitor.makesSrCall = true;
		}
		
		// Every opcode except INVOKESTATIC has a receiver below the arguments on the stack, and
		// that receiver needs its own slot.
		boolean aload0 = (opcode != Opcodes.INVOKESTATIC);
		if (aload0) {
			firstArgOffset++;
		}

		// Long and double count as two slots. The sum locates the scratch slot just past the saved
		// arguments, which the virtual check and the return value use.
		argsSize = getSize(parameterTypes);

		// Moves the arguments and receiver off the operand stack into locals, so the inserted code
		// can read them by slot before they are pushed again.
		storeParameters(parameterTypes, aload0);

		// jump here to skip original instruction if necessary
		Label skipOldCode = new Label();

		// Only INVOKEVIRTUAL calls get the runtime check. When the receiver's class resolves the
		// method in a class other than realOwner, the check makes the plain call and jumps to
		// skipOldCode, so none of the policy code runs.
		if (opcode == Opcodes.INVOKEVIRTUAL) {
			addVirtCheck(realOwner, name, desc, parameterTypes, skipOldCode,
					firstArgOffset + argsSize, opcode);
		}

		// Insert code before invocation.
		if (hasBeforeCode) {
			setCodeTag("before "+owner.substring(owner.lastIndexOf('/')+1)+"."+name);
			for (Code code : beforeCode) {
				// Each policy instruction receives firstArgOffset, the slot of the first saved
				// argument, as its base.
				code.addCode(mv, firstArgOffset);
			}
			setCodeTag("");
		}
		// Put arguments back on the stack.
		loadParameters(parameterTypes, aload0);
		// tryl is placed after the arguments are reloaded, so the handler covers only the
		// invocation and not the before code.
		if (hasExceptionalCode) {
			mv.visitLabel(tryl);
		}
		setCodeTag("original instruction");
		
		mv.visitMethodInsn(opcode, owner, name, desc);
		setCodeTag("");
		
		if (hasExceptionalCode) {
			setCodeTag("exceptional "+owner+"."+name);
			mv.visitLabel(endl);
			// A normal return jumps over the handler. The handler is entered with the thrown
			// Throwable on the operand stack, and after the exceptional code, ATHROW throws the
			// reference on top of the stack.
			Label skip = new Label();
			mv.visitJumpInsn(Opcodes.GOTO, skip);
			mv.visitLabel(handler);
			for (Code code : exceptionalCode) {
				code.addCode(mv, firstArgOffset);
			}
			// rethrow
			mv.visitInsn(Opcodes.ATHROW);
			mv.visitLabel(skip);
			setCodeTag("");
		}
		if (hasAfterCode) {
			setCodeTag("after "+owner+"."+name);
			// The return value is parked in the slot just past the saved arguments while the after
			// code runs, then pushed back, so the stack is as the plain call left it. For (JI)Z
			// with maxLocals 4, the receiver goes to 4, the arguments to 5..7 and the boolean to
			// 8.
			Type returnType = Type.getReturnType(desc);
			storeReturnValue(returnType, firstArgOffset + argsSize);
			for (Code code : afterCode) {
				code.addCode(mv, firstArgOffset);
			}
			loadReturnValue(returnType, firstArgOffset + argsSize);
			setCodeTag("");
		}
		// Both the normal path and the virtual check's fallback arrive here with the call's return
		// value, if any, on the stack.
		mv.visitLabel(skipOldCode);

		// Restores the offset so the next rewritten call starts from the same base.
		if (aload0) {
			firstArgOffset--;
		}
	}

	/**
	 * Stores in reverse because the last argument is on top of the stack; the receiver, which is
	 * deepest, goes last into firstArgOffset - 1. For (Ljava/lang/String;J) the offsets are [0,
	 * 1], so the long is stored with LSTORE at firstArgOffset + 1 and then the String with ASTORE
	 * at firstArgOffset.
	 */
	private void storeParameters(Type[] argTypes, boolean aload0) {
		setCodeTag("store params");
		int[] offsets = getOffsets(argTypes);

		for (int i = argTypes.length - 1; i >= 0; i--) {
			setCodeTag("store argument "+i+" (type "+argTypes[i]+")");
			// getOpcode(ISTORE) picks the store that matches the type, for example LSTORE for long
			// and ASTORE for references.
			mv.visitVarInsn(argTypes[i].getOpcode(Opcodes.ISTORE), firstArgOffset + offsets[i]);
		}

		if (aload0) {
			setCodeTag("store callee");
			mv.visitVarInsn(Opcodes.ASTORE, firstArgOffset - 1);
		}
		setCodeTag("");
	}

	/**
	 * Mirrors storeParameters in forward order, pushing the receiver first and then the arguments,
	 * which rebuilds the stack exactly as it was before the stores.
	 */
	private void loadParameters(Type[] argTypes, boolean aload0) {
		setCodeTag("load params");
		if (aload0) {
			setCodeTag("load callee");
			mv.visitVarInsn(Opcodes.ALOAD, firstArgOffset - 1);
		}

		int[] offsets = getOffsets(argTypes);

		for (int i = 0; i < argTypes.length; i++) {
			setCodeTag("load argument "+i+" (type "+argTypes[i]+")");
			mv.visitVarInsn(argTypes[i].getOpcode(Opcodes.ILOAD), firstArgOffset + offsets[i]);
		}
		setCodeTag("");
	}

	/**
	 * Void has no value to move, so nothing is stored; a long or double occupies two slots
	 * starting at position.
	 */
	private void storeReturnValue(Type returnType, int position) {
		if (!returnType.equals(Type.VOID_TYPE)) {
			mv.visitVarInsn(returnType.getOpcode(Opcodes.ISTORE), position);
		}
	}

	private void loadReturnValue(Type returnType, int position) {
		if (!returnType.equals(Type.VOID_TYPE)) {
			mv.visitVarInsn(returnType.getOpcode(Opcodes.ILOAD), position);
		}
	}

	/**
	 * Emits System.out.println(msg) into the method under rewrite; the operand stack is unchanged
	 * afterwards.
	 */
	void addPrintln(String msg) {
		mv.visitFieldInsn(Opcodes.GETSTATIC, "java/lang/System", "out",
				"Ljava/io/PrintStream;");
		mv.visitLdcInsn(msg);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/io/PrintStream",
				"println", "(Ljava/lang/String;)V");
	}

	void addPrint(String msg) {
		mv.visitFieldInsn(Opcodes.GETSTATIC, "java/lang/System", "out",
				"Ljava/io/PrintStream;");
		mv.visitLdcInsn(msg);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/io/PrintStream",
				"print", "(Ljava/lang/String;)V");
	}

	/**
	 * DUP keeps the value for later code, and SWAP puts the PrintStream below the copy so println
	 * consumes both, leaving the stack as before.
	 */
	private void addPrintTopOfStack() {
		mv.visitInsn(Opcodes.DUP);
		mv.visitFieldInsn(Opcodes.GETSTATIC, "java/lang/System", "out",
				"Ljava/io/PrintStream;");
		mv.visitInsn(Opcodes.SWAP);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/io/PrintStream",
				"println", "(Ljava/lang/Object;)V");
	}

	/**
	 * The same sequence for an int on top of the stack, using println(int).
	 */
	private void addPrintTopOfStackInt() {
		mv.visitInsn(Opcodes.DUP);
		mv.visitFieldInsn(Opcodes.GETSTATIC, "java/lang/System", "out",
				"Ljava/io/PrintStream;");
		mv.visitInsn(Opcodes.SWAP);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/io/PrintStream",
				"println", "(I)V");
	}

	/**
	 * Emits a runtime search that starts at the receiver's class and climbs superclasses for the
	 * first non-private declared method with this name and these parameter classes. If its class
	 * equals owner, execution falls through to proceed and the policy code. Otherwise the saved
	 * receiver and arguments are reloaded, the original call runs, and control jumps to end. For
	 * example, with owner a/A and a receiver of subclass a/B that overrides m, the search stops at
	 * a/B and the plain call runs.
	 */
	private void addVirtCheck(String owner, String name, String sig,
			Type[] argTypes, Label end, int firstScratch,
			int opcode) {
		setCodeTag("check actual class");
		// Both scratch slots sit past the saved arguments. They are free again once the check
		// ends, so the after code can reuse firstScratch for the return value.
		int myscratch1 = firstScratch;
		int myscratch2 = firstScratch + 1;

		// scratch1 holds the class currently being searched
		// scratch2 holds set of types as Class[]

		Label verifyLoop = new Label();
		Label nextMethod = new Label();
		Label loopIter = new Label();
		Label cont = new Label();
		Label proceed = new Label();

		addClassArray(argTypes);
		visitVarInsn(Opcodes.ASTORE, myscratch2);

		// this.getClass()
		mv.visitVarInsn(Opcodes.ALOAD, firstArgOffset - 1);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Object",
				"getClass", "()Ljava/lang/Class;");
		visitVarInsn(Opcodes.ASTORE, myscratch1);

		visitLabel(verifyLoop);
		// The check's own calls go straight to mv, so the policy never rewrites them: a nested
		// rewrite would reuse this call's scratch slots, and one of the lookup itself would recurse.
		visitVarInsn(Opcodes.ALOAD, myscratch1);

		// call getDeclaredMethods
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Class",
				"getDeclaredMethods", "()[Ljava/lang/reflect/Method;");

		// start with index 0: [array, index]
		visitInsn(Opcodes.ICONST_0);
		visitJumpInsn(Opcodes.GOTO, loopIter);

		// Reached after a failed comparison with [array, index] on the stack; adding 1 moves to
		// the next method.
		visitLabel(nextMethod);
		visitInsn(Opcodes.ICONST_1);
		visitInsn(Opcodes.IADD);

		visitLabel(loopIter);
		// compare index with array length
		visitInsn(Opcodes.DUP2);
		visitInsn(Opcodes.SWAP);
		visitInsn(Opcodes.ARRAYLENGTH);
		visitJumpInsn(Opcodes.IF_ICMPNE, cont);

		// no method left in this class; continue with the superclass
		visitVarInsn(Opcodes.ALOAD, myscratch1);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Class",
				"getSuperclass", "()Ljava/lang/Class;");
		visitVarInsn(Opcodes.ASTORE, myscratch1);

		// Drops the finished class's array and index before the superclass's methods are fetched.
		visitInsn(Opcodes.POP2);
		visitJumpInsn(Opcodes.GOTO, verifyLoop);

		// do comparisons
		visitLabel(cont);

		// is it the right name?
		visitInsn(Opcodes.DUP2); // [array, index, array, index]
		visitInsn(Opcodes.AALOAD); // array[index]
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/reflect/Method",
				"getName", "()Ljava/lang/String;");
		visitLdcInsn(name);
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Object", "equals",
				"(Ljava/lang/Object;)Z");
		visitJumpInsn(Opcodes.IFEQ, nextMethod);

		// A private method is not what the call dispatches to, so the search goes on past it.
		visitInsn(Opcodes.DUP2); // [array, index, array, index]
		visitInsn(Opcodes.AALOAD); // array[index]
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/reflect/Method",
				"getModifiers", "()I");
		// ASM's ACC_PRIVATE has the same value as the reflection modifier bit, so IAND isolates
		// the private flag.
		visitLdcInsn(Opcodes.ACC_PRIVATE);
		visitInsn(Opcodes.IAND);
		visitJumpInsn(Opcodes.IFNE, nextMethod);

		// does it have the right parameters?
		visitInsn(Opcodes.DUP2); // [array, index, array, index]
		visitInsn(Opcodes.AALOAD); // array[index]
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/reflect/Method",
				"getParameterTypes", "()[Ljava/lang/Class;");
		visitVarInsn(Opcodes.ALOAD, myscratch2);
		// Compares the candidate's parameter classes element by element with the array built by
		// addClassArray.
		mv.visitMethodInsn(Opcodes.INVOKESTATIC, "java/util/Arrays", "equals",
				"([Ljava/lang/Object;[Ljava/lang/Object;)Z");
		visitJumpInsn(Opcodes.IFEQ, nextMethod);

		// found a match
		// we have the actual method; does it belong to the class?
		visitInsn(Opcodes.POP2);
		visitVarInsn(Opcodes.ALOAD, myscratch1);
		
		// The class held in scratch1 is the one that declared the match; it is compared with the
		// statically resolved owner.
		mv.visitLdcInsn(Type.getType("L"+owner+";"));
		mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/Object",
				"equals", "(Ljava/lang/Object;)Z");
		mv.visitJumpInsn(Opcodes.IFNE, proceed);
		setCodeTag("");
		// must proceed with original instruction
		loadParameters(argTypes, true);
		setCodeTag("original instruction");
		mv.visitMethodInsn(opcode, owner, name, sig);
		setCodeTag("skipping inlining");
		mv.visitJumpInsn(Opcodes.GOTO, end);
		mv.visitLabel(proceed);
		setCodeTag("");
	}

	/**
	 * Leaves a Class[] on the stack with one entry per parameter type. Primitive types cannot be
	 * loaded with LDC, so their Class objects come from the wrapper's static TYPE field; for
	 * example, int gives Integer.TYPE. Object and array types are loaded as class constants.
	 */
	private void addClassArray(Type[] orig) {
		new Constant(orig.length).addCode(mv, 0);
		mv.visitTypeInsn(Opcodes.ANEWARRAY, "java/lang/Class");
		for (int i = 0; i < orig.length; i++) {
			mv.visitInsn(Opcodes.DUP);
			new Constant(i).addCode(mv, 0);
			Type type = orig[i];
			String wrapper = null;
			if (type.equals(Type.BYTE_TYPE)) {
				wrapper = "Byte";
			} else if (type.equals(Type.CHAR_TYPE)) {
				wrapper = "Character";
			} else if (type.equals(Type.DOUBLE_TYPE)) {
				wrapper = "Double";
			} else if (type.equals(Type.FLOAT_TYPE)) {
				wrapper = "Float";
			} else if (type.equals(Type.INT_TYPE)) {
				wrapper = "Integer";
			} else if (type.equals(Type.LONG_TYPE)) {
				wrapper = "Long";
			} else if (type.equals(Type.SHORT_TYPE)) {
				wrapper = "Short";
			} else if (type.equals(Type.BOOLEAN_TYPE)) {
				wrapper = "Boolean";
			}
			if (wrapper == null) {
				mv.visitLdcInsn(type);
			} else {
				mv.visitFieldInsn(Opcodes.GETSTATIC, "java/lang/" + wrapper,
						"TYPE", "Ljava/lang/Class;");
			}
			// aastore
			mv.visitInsn(Opcodes.AASTORE);
		}
	}

	/**
	 * Number of local slots the arguments occupy; (JILjava/lang/Object;) gives 2 + 1 + 1 = 4.
	 */
	private int getSize(Type[] args) {
		int size = 0;
		for (Type type : args) {
			size += type.getSize();
		}
		return size;
	}

	/**
	 * Slot offset of each argument relative to firstArgOffset; for the same (J, I, Object) the
	 * result is [0, 2, 3].
	 */
	private int[] getOffsets(Type[] args) {
		int[] offsets = new int[args.length];
		int nextOffset = 0;
		for (int i = 0; i < args.length; i++) {
			offsets[i] = nextOffset;
			nextOffset += args[i].getSize();
		}
		return offsets;
	}

}
