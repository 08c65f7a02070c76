package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.LocalVarLoad;
import se.kth.inliner.visitor.Visitor;

public class This extends Expression {

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    /**
     * The receiver of the intercepted call, which lies one slot below its first argument.
     */
    public void addCode(List<Code> code) {
        code.add(new LocalVarLoad(-1, getType()));
    }

    /**
     * Always typed as Object, so calls on this resolve against java.lang.Object.
     */
    public Type getType() {
        return Type.getObjectType("java/lang/Object");
    }

}
