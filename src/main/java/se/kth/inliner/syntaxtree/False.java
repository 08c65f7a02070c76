/*
 * Constant false: as a value it pushes false, and in branching code it never takes the true jump
 * and always takes the false one.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Constant;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class False extends Expression{
	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	/**
	 * Used when False is assigned, since Assignment only routes non-constant booleans through
	 * branching code.
	 */
	@Override
	public void addCode(List<Code> code) {
		code.add(new Constant(false));
	}

	@Override
	public void addCodeT(List<Code> code, Lbl branch) {
		// a false expression cannot jump
		return;
	}

	@Override
	public void addCodeF(List<Code> code, Lbl branch) {
		// unconditional jump to false branch
		code.add(new Jump(branch));
	}
	
	@Override
	public Type getType() {
		return Type.BOOLEAN_TYPE;
	}
}
