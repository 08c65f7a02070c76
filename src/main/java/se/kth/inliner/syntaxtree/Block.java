/*
 * A braced sequence of statements: its code is each statement's code appended in order to one
 * shared list, so nested blocks end up as a single instruction stream.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.visitor.Visitor;

public class Block extends Statement {
	public List<Statement> statements;

	public Block(List<Statement> statements) {
		this.statements = statements;
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	/**
	 * The statements' code, in order.
	 */
	@Override
	public void addCode(List<Code> code) {
		for(Statement statement : statements)
			statement.addCode(code);
	}
}
