/*
 * Per-method data from the first pass: maxLocals, which InlineMethodVisitor uses as the base of
 * its scratch slots, and the set of called methods.
 */
package se.kth.inliner.translate;

import java.util.HashSet;
import java.util.Set;

public class MethodSummary {

	/**
	 * Highest slot on stack/index in localvariable
	 */
	int maxLocals;
	
	Set<String> calledMethods;
	
	public MethodSummary() {
		calledMethods = new HashSet<String>();
	}
	
	public void addMethodCall(String className) {
		calledMethods.add(className);
	}
	
}
