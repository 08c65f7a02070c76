package se.kth.inliner.syntaxtree;

import java.util.List;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class IfElse extends Statement {
	public Expression condition;
	public Statement statementTrue;
	public Statement statementFalse;

	public IfElse(Expression condition, Statement strueBranch, Statement sfalseBranch) {
		this.condition = condition;
		this.statementTrue = strueBranch;
		this.statementFalse = sfalseBranch;
	}

	public IfElse(Expression condition, Statement strueBranch) {
		this(condition, strueBranch, null);
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public void addCode(List<Code> code) {
		// If the condition is false..
		Lbl noJump = new Lbl();
		// A false condition jumps past the true block, which must be non-null.
		condition.addCodeF(code, noJump);
		// add the true block
		statementTrue.addCode(code);

		if(statementFalse != null) {
			// In order to avoid executing the false branch..
			Lbl skipFalse = new Lbl();
			// Without this jump, the true block would fall into the false block.
			code.add(new Jump(skipFalse));
			// Add target for the jump out of the true block...
			code.add(noJump);
			// add the false block
			statementFalse.addCode(code);
			code.add(skipFalse);
		} else {
			// With no else, the false target sits right after the true block.
			code.add(noJump);
		}
	}
}
