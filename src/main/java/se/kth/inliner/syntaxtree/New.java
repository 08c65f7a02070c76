/*
 * Object creation: it allocates an instance of the named class, runs the constructor whose
 * descriptor is built from the argument expressions' static types, and leaves the new reference on
 * the stack.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Invoke;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class New extends Expression {

    /**
     * Internal class name with slashes, used directly as the NEW operand and as the constructor's
     * owner.
     */
    public Identifier clazz;
    public List<Expression> arguments;

    public New(Identifier clazz, List<Expression> arguments) {
        this.clazz = clazz;
        this.arguments = arguments;
    }

    @Override
    public Object accept(Visitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public Type getType() {
        return Type.getObjectType(clazz.identifier);
    }

    @Override
    public void addCode(List<Code> code) {
        code.add(new Code() {
            @Override
            public void addCode(MethodVisitor mv, int extraLoc) {
                mv.visitTypeInsn(Opcodes.NEW, clazz.identifier);
                // DUP keeps a second copy of the fresh reference, because the constructor's
                // invokespecial consumes one copy together with the arguments.
                mv.visitInsn(Opcodes.DUP);
            }
        });
        //push arguments
        for (Expression e : arguments) {
            e.addCode(code);
        }
        // Unlike MethodCall, no reflection is used: the descriptor comes straight from the
        // arguments' static types, so they have to equal a declared constructor's parameter types
        // for the call to link.
        code.add(Invoke.invSpecial(Type.getObjectType(clazz.identifier),
            new Identifier("<init>"), Type.VOID_TYPE, getTypeArray(arguments)));
    }

    @Override
    public void addCodeT(List<Code> code, Lbl t) {
        addCode(code);
        code.add(Jump.cmpNeZero(t));

    }

    @Override
    public void addCodeF(List<Code> code, Lbl f) {
        addCode(code);
        code.add(Jump.cmpEqZero(f));
    }

}
