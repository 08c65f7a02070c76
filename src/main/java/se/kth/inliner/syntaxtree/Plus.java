/*
 * Addition: the left operand is pushed before the right, and an add instruction typed by the left
 * operand combines them, for example 2 and 3 give 5.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.BinOp;
import se.kth.inliner.translate.code.Code;
import se.kth.inliner.visitor.Visitor;

public class Plus extends BinExpr {
    public Plus(Expression e1, Expression e2) {
        super(e1, e2);
    }

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    public void addCode(List<Code> code) {
        e1.addCode(code);
        e2.addCode(code);
        code.add(BinOp.add(getType()));
    }

    /**
     * The right operand's type is not consulted.
     */
    public Type getType() {
        return e1.getType();
    }
}
