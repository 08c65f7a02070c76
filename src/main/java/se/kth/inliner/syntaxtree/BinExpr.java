/*
 * Base for two-operand expressions, holding the left and right operands.
 */
package se.kth.inliner.syntaxtree;

public abstract class BinExpr extends Expression {
	public Expression e1;
	public Expression e2;

	public BinExpr(Expression e1, Expression e2) {
		this.e1 = e1;
		this.e2 = e2;
	}
}
