/*
 * Read of a static field: the field's type is found by loading the named class through reflection
 * and looking up a public field, and code generation emits one GETSTATIC with that type's
 * descriptor. If the class or field cannot be found, the stack trace is printed and the process
 * exits with status -1.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class StaticField extends Expression {


    /**
     * Internal class name with slashes; it is used as-is as the GETSTATIC owner and is converted
     * to dots for Class.forName.
     */
    public Identifier classId;

    public Identifier fieldId;

    public StaticField(final Identifier classId, final Identifier fieldId) {
        this.classId = classId;
        this.fieldId = fieldId;
    }

    @Override
    public Object accept(final Visitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public Type getType() {
        try {
            // getField sees only public fields, inherited ones included, so a non-public field
            // fails the lookup and ends the process.
            return Type.getType(Class.forName(classId.identifier.replace('/', '.')).getField(fieldId.identifier).getType());
        } catch (final ClassNotFoundException e) {
            e.printStackTrace();
        } catch (final SecurityException e) {
            e.printStackTrace();
        } catch (final NoSuchFieldException e) {
            e.printStackTrace();
        }
        System.exit(-1);
        return null;
    }

    @Override
    public void addCode(final List<Code> code) {
        code.add(new Code() {
            @Override
            public void addCode(final MethodVisitor mv, final int extraLoc) {
                // The field type is resolved when the instruction is written out, not when the
                // node is added to the list, so a lookup failure surfaces at that later point.
                mv.visitFieldInsn(Opcodes.GETSTATIC, classId.identifier, fieldId.identifier, StaticField.this.getType().getDescriptor());
            }
        });
    }

    @Override
    public void addCodeT(final List<Code> code, final Lbl t) {
        // Uses the loaded field value as the tested value: the jump to t follows when it is
        // nonzero.
        addCode(code);
        code.add(Jump.cmpNeZero(t));
    }

    @Override
    public void addCodeF(final List<Code> code, final Lbl f) {
        addCode(code);
        code.add(Jump.cmpEqZero(f));
    }

}
