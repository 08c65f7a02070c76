package se.kth.inliner.translate;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.commons.EmptyVisitor;

/**
 * The first pass: a MethodSummary for every method of a class file, keyed by name plus
 * descriptor.
 */
public class InfoVisitor extends EmptyVisitor {

	private Map<String, MethodSummary> methodInfoMap = new HashMap<String, MethodSummary>();

	private MethodSummary current;

	public InfoVisitor(File classFile) throws IOException {
		FileInputStream in = new FileInputStream(classFile);
		try {
			new ClassReader(in).accept(this, 0);
		} finally {
			in.close();
		}
	}

	public Map<String, MethodSummary> getMethodInfoMap() {
		return methodInfoMap;
	}

	@Override
	public MethodVisitor visitMethod(int access, String name, String desc,
			String signature, String[] exceptions) {
		// Abstract and native methods get an entry too, with maxLocals 0.
		current = new MethodSummary();
		methodInfoMap.put(name + desc, current);
		return this;
	}

	@Override
	public void visitMethodInsn(int opcode, String owner, String name, String desc) {
		current.addMethodCall(owner);
	}

	@Override
	public void visitMaxs(int maxStack, int maxLocals) {
		current.maxLocals = maxLocals;
	}
}
