/*
 * Equality test that only generates branching code: addCodeT jumps to the label when the operands
 * are equal, addCodeF when they differ; plain addCode is inherited and throws.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class Equals extends BinExpr {
	public Equals(Expression e1, Expression e2) {
		super(e1, e2);
	}
	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public void addCodeT(List<Code> code, Lbl branch) {
		e1.addCode(code);
		e2.addCode(code);

		// The comparison kind follows e1's type, so both operands must share it.
		code.add(Jump.cmpEq(branch, e1.getType()));
	}

	@Override
	public void addCodeF(List<Code> code, Lbl branch) {
		e1.addCode(code);
		e2.addCode(code);

		code.add(Jump.cmpNe(branch, e1.getType()));
	}

	@Override
	public Type getType() {
		return Type.BOOLEAN_TYPE;
	}
}
