/*
 * Short-circuit OR over two boolean operands, compiled only as conditional jumps to a label the
 * caller supplies.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class LOr extends BinExpr {


    public LOr(Expression e1, Expression e2) {
        super(e1, e2);
    }

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }


    public void addCodeT(List<Code> code, Lbl t) {
        //Short circuit if e1 is true
        e1.addCodeT(code, t);
        e2.addCodeT(code, t);
    }

    /**
     * Control reaches f only when both operands are false: if e1 is true it jumps to the fresh
     * label t2, which sits after e2's test, so e2 is skipped and control continues past the whole
     * OR.
     */
    public void addCodeF(List<Code> code, Lbl f) {
        Lbl t2 = new Lbl();
        e1.addCodeT(code, t2);
        e2.addCodeF(code, f);
        code.add(t2);
    }

    public Type getType() {
        return Type.BOOLEAN_TYPE;
    }
}
