package se.kth.inliner.syntaxtree;

import se.kth.inliner.visitor.Visitor;

/**
 * A loop statement that the visitors name; no production of the grammar builds it.
 */
public class SimpleFor extends Statement {

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}
}
