/*
 * Inequality comparison: it pushes the left and then the right operand and emits one conditional
 * jump, choosing the comparison by the left operand's type.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class NotEquals extends BinExpr {

    public NotEquals(Expression e1, Expression e2) {
        super(e1, e2);
    }

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    public void addCodeT(List<Code> code, Lbl t) {
        e1.addCode(code);
        e2.addCode(code);
        code.add(Jump.cmpNe(t, e1.getType()));
    }

    /**
     * The false case is emitted as the opposite test, equality, so the jump to f is taken when e1
     * and e2 compare equal; only e1's type selects the instruction.
     */
    public void addCodeF(List<Code> code, Lbl f) {
        e1.addCode(code);
        e2.addCode(code);
        code.add(Jump.cmpEq(f, e1.getType()));
    }

    public Type getType() {
        return Type.BOOLEAN_TYPE;
    }

}
