package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class LAnd extends BinExpr {
	public LAnd(Expression e1, Expression e2) {
		super(e1, e2);
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public void addCodeT(List<Code> code, Lbl branch) {
		// if e1 is true
		Lbl notTrue = new Lbl();
		// Short-circuit: if e1 is false, e2 is skipped and control falls through without taking
		// the branch.
		e1.addCodeF(code, notTrue);

		// and e2 is true, jump to branch
		e2.addCodeT(code, branch);

		// otherwise label here for unmet conditions
		code.add(notTrue);
	}

	@Override
	public void addCodeF(List<Code> code, Lbl branch) {
		// If e1 is false, jump
		e1.addCodeF(code, branch);

		// or if e2 is false, jump
		e2.addCodeF(code, branch);
	}
	
	@Override
	public Type getType() {
		return Type.BOOLEAN_TYPE;
	}
}
