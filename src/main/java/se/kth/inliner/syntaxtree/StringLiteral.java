/*
 * String literal that pushes its text as a constant typed java/lang/String.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Constant;
import se.kth.inliner.visitor.Visitor;

public class StringLiteral extends Expression {

    final String string;

    public StringLiteral(String string) {
        // Interned so that equal literals share one String instance.
        this.string = string.intern();
    }

    @Override
    public String toString() {
        // Shows the text inside double quotes, so the text hi prints as "hi".
        return "\"" + string + "\"";
    }

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    public void addCode(List<Code> code) {
        code.add(new Constant(string));
    }

    @Override
    public Type getType() {
        return Type.getObjectType("java/lang/String");
    }
}
