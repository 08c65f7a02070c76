/*
 * Gives each method its own tag-recording visitor. When that method's visiting ends, it files the
 * method's tag list under name plus descriptor and notes the method as modified if it made a
 * rewritten call. getTags and getModifiedMethods expose the results once the class has been
 * visited.
 */
package se.kth.inliner.translate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;

public class InliningInfoVisitor extends ClassAdapter {
	
    /**
     * Refers only to the most recently created method visitor.
     */
    InliningInfoMethodVisitor infoMethodVisitor;
    
    Map<String, List<String>> tags;
    
    /**
	 * Names of all methods modified as a result of inlining.
	 */
	Set<String> modifiedMethods;
    
	public InliningInfoVisitor(ClassVisitor cv) {
		super(cv);
		tags = new HashMap<String, List<String>>();
		modifiedMethods = new HashSet<String>();
	}
	
	public Map<String, List<String>> getTags() {
        return tags;
    }
	
	
	@Override
	public MethodVisitor visitMethod(int access, final String name,final String desc, String signature, String[] exceptions) {
		MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
		infoMethodVisitor = new InliningInfoMethodVisitor(mv) {
			
			@Override
			public void visitEnd() {
				super.visitEnd();
				// Inside the anonymous class, tags means the method visitor's own list, so the
				// outer map is named explicitly.
				InliningInfoVisitor.this.tags.put(name+desc, tags);
				if (makesSrCall) {
					modifiedMethods.add(name+desc);
				}
			}
			
		};
		return infoMethodVisitor;
	}

	
	public Set<String> getModifiedMethods() {
		return modifiedMethods;
	}


}
