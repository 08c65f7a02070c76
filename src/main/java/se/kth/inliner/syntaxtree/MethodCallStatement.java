/*
 * Method call used as a statement: it wraps a MethodCall and, when the call returns a value,
 * discards that value, so the operand stack ends as it was before the statement.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.visitor.Visitor;

public class MethodCallStatement extends Statement {
    public MethodCall methodCall;

    public MethodCallStatement(Expression reference, Identifier method, List<Expression> arguments) {
        this.methodCall = new MethodCall(reference, method, arguments);
    }

    @Override
    public void addCode(List<Code> code) {
        methodCall.addCode(code);
        // A void call pushes nothing, so it gets no POP; popping there would underflow the operand
        // stack.
        if (methodCall.getType() != Type.VOID_TYPE)
            code.add(new Code(){
                @Override
                public void addCode(MethodVisitor mv, int extraLoc) {
                    mv.visitInsn(Opcodes.POP);
                }
            });

    }

    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }
}
