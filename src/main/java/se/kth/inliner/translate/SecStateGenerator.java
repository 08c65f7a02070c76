package se.kth.inliner.translate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import se.kth.inliner.syntaxtree.Policy;
import se.kth.inliner.syntaxtree.StateDecl;
import se.kth.inliner.translate.code.Code;

/**
 * Writes the class that holds the security state: a public static field per state declaration,
 * set to its initial value by the static initializer. Every inlined class reads and writes these
 * fields, so they share one state.
 */
public class SecStateGenerator {

	public static void generateStateClass(File destination, String className, Policy policy) {
		ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
		cw.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC + Opcodes.ACC_SUPER, className, null,
				"java/lang/Object", null);

		List<Code> code = new ArrayList<Code>();
		for (StateDecl decl : policy.stateDeclarations) {
			cw.visitField(Opcodes.ACC_PUBLIC + Opcodes.ACC_STATIC, decl.identifier.identifier,
					decl.type.getDescriptor(), null, null).visitEnd();
			decl.addCode(code);
		}

		MethodVisitor mv = cw.visitMethod(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
		mv.visitCode();
		for (Code c : code) {
			c.addCode(mv, 0);
		}
		mv.visitInsn(Opcodes.RETURN);
		mv.visitMaxs(0, 0);
		mv.visitEnd();
		cw.visitEnd();

		Inliner.writeBytes(cw.toByteArray(), new File(destination, className + ".class"));
	}
}
