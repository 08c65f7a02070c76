package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.translate.code.LocalVarLoad;
import se.kth.inliner.translate.code.SecStateLoad;
import se.kth.inliner.visitor.Visitor;

public class IdentifierExpr extends Expression {
	/*
	 * In Jinline we have the notion of policy state...
	 * In order to keep track of this information, we
	 * keep also note whether a particular identifier is
	 * in the symbol table or is a part of the security state.
	 * Furthermore, if the identifier belongs to the symbol table,
	 * we also save its position in the local vars field in the
	 * Java bytecode stack.
	 */
	public Identifier identifier;
	/**
	 * These are filled in after construction. A varOffset of -1 means no slot has been assigned.
	 */
	public Type type = null;
	public boolean isSecurityState = false;
	public int varOffset = -1;

	public IdentifierExpr(Identifier id) {
		this.identifier = id;
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public void addCode(List<Code> code) {
		// Security state and local variables are loaded differently
		if(isSecurityState)
			code.add(new SecStateLoad(identifier.identifier, type));
		else
			code.add(new LocalVarLoad(varOffset, type));
	}

	@Override
	public void addCodeT(List<Code> code, Lbl branch) {
		addCode(code);
		// Booleans are ints on the JVM stack, so any non-zero value counts as true.
		code.add(Jump.cmpNeZero(branch));
	}

	@Override
	public void addCodeF(List<Code> code, Lbl branch) {
		addCode(code);
		// Jumps when the loaded value is zero.
		code.add(Jump.cmpEqZero(branch));
	}
	
	@Override
	public Type getType() {
		return type;
	}
}
