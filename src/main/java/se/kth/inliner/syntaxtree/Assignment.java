package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.translate.code.LocalVarStore;
import se.kth.inliner.translate.code.SecStateStore;
import se.kth.inliner.visitor.Visitor;

public class Assignment extends Statement {
	public IdentifierExpr id;
	public Expression e;

	public Assignment(Identifier id, Expression rhs) {
		this.id = new IdentifierExpr(id);
		this.e = rhs;
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public void addCode(List<Code> code) {
		// A non-literal boolean expression only emits jump code, so 1 or 0 is pushed by branching.
		// For x = a > b, the false path pushes 0, the true path pushes 1, and both reach one
		// store.
		if(id.getType().equals(Type.BOOLEAN_TYPE)&&!(e instanceof True) && !(e instanceof False)) {
			// Hackery to store booleans on the stack
			Lbl falseBranch = new Lbl();
			Lbl noStoreNecessary = new Lbl();
			e.addCodeF(code, falseBranch);
			// Load one on stack, jump to store...
			new True().addCode(code);
			code.add(new Jump(noStoreNecessary));
			// Otherwise load zero on stack...
			code.add(falseBranch);
			new False().addCode(code);
			code.add(noStoreNecessary);
			// Finish with a store, no matter what.
			addStore(id, code);
		} else {
			// Easier case...
			e.addCode(code);
			addStore(id, code);
		}
	}

	/**
	 * Security state is stored by name and locals by varOffset, which must already be assigned.
	 */
	private static void addStore(IdentifierExpr e, List<Code> code) {
		// id holds its type info so go ahead and add the appropriate code to set the pertinent variable...
		if(e.isSecurityState)
			code.add(new SecStateStore(e.identifier.identifier, e.type));
		else
			code.add(new LocalVarStore(e.varOffset, e.type));
	}
}
