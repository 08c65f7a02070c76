/*
 * Records, for each instruction passed downstream, the code tag current at that moment, so the tag
 * list lines up one to one with the emitted instructions in order. Callers change the tag through
 * setCodeTag before emitting a group of instructions. Labels, frames, try-catch entries and other
 * visits not overridden here add no tag. makesSrCall marks that the method contains a rewritten
 * call.
 */
package se.kth.inliner.translate;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;

class InliningInfoMethodVisitor extends MethodAdapter {
	
	/**
	 * One entry per instruction, in emission order.
	 */
	List<String> tags;
	
	/**
	 * Never null; the empty string marks instructions emitted outside any tagged group.
	 */
	String codeTag;
	
	boolean makesSrCall;
	
	public InliningInfoMethodVisitor(MethodVisitor mv) {
		super(mv);
		this.tags = new ArrayList<String>();
		this.codeTag = "";
		this.makesSrCall = false;
	}

	
	public void makesSrCall() {
		this.makesSrCall = true;
	}
	
	public void setCodeTag(String codeTag) {
		// Null is rejected so that every recorded tag is a string.
		if (codeTag == null) throw new IllegalArgumentException("tag may not be null");
		this.codeTag = codeTag;
	}
	
	private void log() {
		tags.add(codeTag);
	}
	
	@Override
	public void visitMultiANewArrayInsn(String desc, int dims) {
		log();
		super.visitMultiANewArrayInsn(desc, dims);
	}

	@Override
	public void visitFieldInsn(int opcode, String owner, String name,
			String desc) {
		log();
		super.visitFieldInsn(opcode, owner, name, desc);
	}

	@Override
	public void visitIincInsn(int var, int increment) {
		log();
		super.visitIincInsn(var, increment);
	}

	@Override
	public void visitIntInsn(int opcode, int operand) {
		log();
		super.visitIntInsn(opcode, operand);
	}

	@Override
	public void visitLdcInsn(Object cst) {
		log();
		super.visitLdcInsn(cst);
	}

	@Override
	public void visitTableSwitchInsn(int min, int max, Label dflt, Label[] labels) {
		log();
		super.visitTableSwitchInsn(min, max, dflt, labels);
	}

	@Override
	public void visitTypeInsn(int opcode, String type) {
		log();
		super.visitTypeInsn(opcode, type);
	}

	@Override
	public void visitVarInsn(int opcode, int var) {
		log();
		super.visitVarInsn(opcode, var);
	}

	@Override
	public void visitJumpInsn(int opcode, Label label) {
		log();
		super.visitJumpInsn(opcode, label);
	}

	@Override
	public void visitInsn(int opcode) {
		log();
		super.visitInsn(opcode);
	}

	@Override
	public void visitMethodInsn(int opcode, String owner, String name,
			String desc) {
		log();
		super.visitMethodInsn(opcode, owner, name, desc);
	}

	@Override
	public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels) {
		log();
		super.visitLookupSwitchInsn(dflt, keys, labels);
	}
	
}
