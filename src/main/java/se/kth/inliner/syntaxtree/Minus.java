/*
 * Subtraction: the left operand is pushed before the right, so the instruction computes e1 - e2,
 * for example 7 and 3 give 4.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.BinOp;
import se.kth.inliner.translate.code.Code;
import se.kth.inliner.visitor.Visitor;

public class Minus extends BinExpr {

    public Minus(Expression e1, Expression e2) {
        super(e1, e2);
    }

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    public void addCode(List<Code> code) {
        e1.addCode(code);
        e2.addCode(code);
        code.add(BinOp.subtract(getType()));
    }


    /**
     * The result type comes from the left operand alone and also selects the subtract instruction.
     */
    public Type getType() {
        return e1.getType();
    }

}
