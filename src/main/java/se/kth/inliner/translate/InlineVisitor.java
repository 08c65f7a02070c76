/*
 * Pairs each method with its summary, looked up by name plus descriptor, and wraps the downstream
 * method visitor in an InlineMethodVisitor so that calls inside the method are rewritten.
 */
package se.kth.inliner.translate;

import java.util.Map;

import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;

class InlineVisitor extends ClassAdapter {
	
	ClassVisitor infoVisitor;

	PolicyCodeGenerator pcg;

	Map<String, MethodSummary> methodInfoMap;

	public InlineVisitor(ClassVisitor infoVisitor, PolicyCodeGenerator pcg,
			Map<String, MethodSummary> methodInfoMap) {
		super(infoVisitor);
		this.infoVisitor = infoVisitor;
		this.pcg = pcg;
		this.methodInfoMap = methodInfoMap;
	}

	@Override
	public MethodVisitor visitMethod(int access, String name, String desc,
			String signature, String[] exceptions) {
		MethodSummary minfo = methodInfoMap.get(name+desc);
		// The downstream visitor is created first, so when cv is an InliningInfoVisitor the
		// rewritten instructions pass through its tag recording.
		MethodVisitor mv = this.cv.visitMethod(access, name, desc, signature, exceptions);
		return new InlineMethodVisitor(mv, pcg, minfo);
	}
}
