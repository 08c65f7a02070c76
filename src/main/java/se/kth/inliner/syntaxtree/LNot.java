/*
 * Logical negation that emits no instruction of its own: a jump taken when the NOT is true is the
 * operand's jump when it is false, and the reverse, so the labels are simply handed over with the
 * sense flipped.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class LNot extends Expression {

    public Expression e;

    public LNot(Expression e) {
        this.e = e;
    }


    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    public void addCodeT(List<Code> code, Lbl t) {
        //flip t & f
        e.addCodeF(code, t);

    }

    public void addCodeF(List<Code> code, Lbl f) {
        //flip t & f
        e.addCodeT(code, f);
    }

    public Type getType() {
        return Type.BOOLEAN_TYPE;
    }

}
