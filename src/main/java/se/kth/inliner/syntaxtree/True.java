/*
 * Boolean true literal: as a value it pushes true, and as a condition its outcome is fixed when
 * the code is generated.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Constant;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class True extends Expression {

    public True() {
    }


    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }


    public void addCode(List<Code> code) {
        code.add(new Constant(true));
    }

    /**
     * Always true, so the jump to t is unconditional.
     */
    public void addCodeT(List<Code> code, Lbl t) {
        code.add(new Jump(t));
    }

    /**
     * Never false, so nothing is emitted and control falls through to the code that follows.
     */
    public void addCodeF(List<Code> code, Lbl f) {
    }

    public Type getType() {
        return Type.BOOLEAN_TYPE;
    }

}
