/*
 * Pairs a guard with its update block; EventClause runs the block of the first guard that holds.
 */
package se.kth.inliner.syntaxtree;

import se.kth.inliner.visitor.Visitable;
import se.kth.inliner.visitor.Visitor;

public class Guarded implements Visitable {
	public Expression guard;
	public Block updateBlock;

	public Guarded(Expression e, Block b) {
		guard = e;
		updateBlock = b;
	}
	
	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}
}
