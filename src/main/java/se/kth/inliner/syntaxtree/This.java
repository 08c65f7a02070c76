package se.kth.inliner.syntaxtree;

import org.objectweb.asm.Type;

import se.kth.inliner.visitor.Visitor;

public class This extends Expression {

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    /**
     * Always typed as Object, so calls on this resolve against java.lang.Object.
     */
    public Type getType() {
        return Type.getObjectType("java/lang/Object");
    }

}
