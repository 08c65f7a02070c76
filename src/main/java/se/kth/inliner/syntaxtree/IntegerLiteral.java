/*
 * An int literal of the policy language: it type-checks as int and compiles to a single Constant,
 * which chooses the shortest push instruction for the value.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Constant;
import se.kth.inliner.visitor.Visitor;

public class IntegerLiteral extends Expression {
	public Integer value;

	public IntegerLiteral(Integer value) {
		this.value = value;
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public void addCode(List<Code> code) {
		code.add(new Constant(value));
	}

	@Override
	public Type getType() {
		return Type.INT_TYPE;
	}
}
