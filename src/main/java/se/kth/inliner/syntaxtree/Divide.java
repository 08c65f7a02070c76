/*
 * Division node: pushes e1, then e2, then a divide picked by e1's type, which is also its result
 * type.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.BinOp;
import se.kth.inliner.translate.code.Code;
import se.kth.inliner.visitor.Visitor;

public class Divide extends BinExpr {
	public Divide(Expression e1, Expression e2) {
		super(e1, e2);
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public void addCode(List<Code> code) {
		e1.addCode(code);
		e2.addCode(code);

		// e2 must be pushed last, since it is the divisor.
		code.add(BinOp.divide(getType()));
	}
	
	@Override
	public Type getType() {
		return e1.getType();
	}
}
