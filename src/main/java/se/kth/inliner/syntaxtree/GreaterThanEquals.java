/*
 * Greater-or-equal test used only in branches: addCodeT jumps when e1 >= e2, and addCodeF jumps on
 * the negation, e1 < e2.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class GreaterThanEquals extends BinExpr {
	public GreaterThanEquals(Expression e1, Expression e2) {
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

		code.add(Jump.cmpGe(branch, e1.getType()));
	}

	@Override
	public void addCodeF(List<Code> code, Lbl branch) {
		e1.addCode(code);
		e2.addCode(code);

		// For example, with e1 = 3 and e2 = 3 the less-than test does not hold, so no jump is
		// taken and the true path continues.
		code.add(Jump.cmpLt(branch, e1.getType()));
	}

	@Override
	public Type getType() {
		return Type.BOOLEAN_TYPE;
	}
}
