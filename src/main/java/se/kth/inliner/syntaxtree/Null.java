/*
 * Null literal that pushes a null constant, typed java/lang/Object, so as a method argument it
 * matches only parameters that Object is assignable to, such as Object itself.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Constant;
import se.kth.inliner.visitor.Visitor;

public class Null extends Expression {

    public Null() {}

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    public void addCode(List<Code> code) {
        code.add(new Constant(null));
    }

    public Type getType() {
        return Type.getObjectType("java/lang/Object");
    }

}
