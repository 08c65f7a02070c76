/*
 * Sits in an ASM visitor chain and passes every event on unchanged while it builds an HTML page in
 * memory. visit opens the page, each visitMethod adds a heading and a table, each instruction adds
 * a row, and visitEnd closes the page and writes it out. A method's tags are looked up by name
 * plus descriptor and consumed by position, so they must have been recorded once per instruction,
 * in the same order these callbacks fire.
 */
package se.kth.inliner.visitor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.util.AbstractVisitor;

import se.kth.inliner.translate.InliningInfoVisitor;

/**
 * Reads an inlined class and writes an HTML page into the log folder that lists every method's
 * instructions, each beside the code tag recorded for it while inlining ("" for original code).
 * The page of a class without inlined code is named with the suffix _unmodified.
 */
public class TraceInlinedClassVisitor extends ClassAdapter {

	private InliningInfoVisitor info;

	private File logDir;

	private String className;

	/**
	 * Grows across the whole class and is written to disk only once, in visitEnd.
	 */
	private StringBuilder page = new StringBuilder();

	public TraceInlinedClassVisitor(ClassVisitor cv, InliningInfoVisitor info, File logDir) {
		super(cv);
		this.info = info;
		this.logDir = logDir;
	}

	@Override
	public void visit(int version, int access, String name, String signature,
			String superName, String[] interfaces) {
		// Example: the internal name se/kth/A becomes se.kth.A, which is used both for the heading
		// and for the file name.
		className = name.replace('/', '.');
		page.append("<html><body><h1>").append(className).append("</h1>\n");
		super.visit(version, access, name, signature, superName, interfaces);
	}

	@Override
	public MethodVisitor visitMethod(int access, String name, String desc,
			String signature, String[] exceptions) {
		page.append("<h2>").append(escape(name + desc)).append("</h2>\n<table>\n");
		// Null when no tags were recorded for this method; every row then gets an empty tag.
		final List<String> tags = info.getTags().get(name + desc);
		return new MethodAdapter(super.visitMethod(access, name, desc, signature, exceptions)) {

			// Position of the next instruction within this method; each method's adapter starts
			// again at 0.
			private int index = 0;

			// One row per instruction, in the order InliningInfoMethodVisitor tagged them.
			private void row(int opcode, Object operands) {
				// Instructions past the end of the tag list also get an empty tag, so the number
				// of tags need not match the number of instructions.
				String tag = tags != null && index < tags.size() ? tags.get(index) : "";
				index++;
				page.append("<tr><td>").append(escape(tag)).append("</td><td>")
						.append(AbstractVisitor.OPCODES[opcode]).append(' ')
						.append(escape(String.valueOf(operands))).append("</td></tr>\n");
			}

			@Override
			public void visitInsn(int opcode) {
				// The row is added before the event is passed on, so rows follow the order of the
				// calls; labels and frames are not overridden and so take no row and no tag.
				row(opcode, "");
				super.visitInsn(opcode);
			}

			@Override
			public void visitIntInsn(int opcode, int operand) {
				row(opcode, operand);
				super.visitIntInsn(opcode, operand);
			}

			@Override
			public void visitVarInsn(int opcode, int var) {
				row(opcode, var);
				super.visitVarInsn(opcode, var);
			}

			@Override
			public void visitTypeInsn(int opcode, String type) {
				row(opcode, type);
				super.visitTypeInsn(opcode, type);
			}

			@Override
			public void visitFieldInsn(int opcode, String owner, String name, String desc) {
				row(opcode, owner + "." + name + " " + desc);
				super.visitFieldInsn(opcode, owner, name, desc);
			}

			@Override
			public void visitMethodInsn(int opcode, String owner, String name, String desc) {
				row(opcode, owner + "." + name + desc);
				super.visitMethodInsn(opcode, owner, name, desc);
			}

			@Override
			public void visitJumpInsn(int opcode, Label label) {
				// The operand shown is the Label's toString text, not a bytecode offset.
				row(opcode, label);
				super.visitJumpInsn(opcode, label);
			}

			@Override
			public void visitLdcInsn(Object cst) {
				row(Opcodes.LDC, cst);
				super.visitLdcInsn(cst);
			}

			@Override
			public void visitIincInsn(int var, int increment) {
				row(Opcodes.IINC, var + " " + increment);
				super.visitIincInsn(var, increment);
			}

			@Override
			public void visitTableSwitchInsn(int min, int max, Label dflt, Label[] labels) {
				row(Opcodes.TABLESWITCH, min + ".." + max);
				super.visitTableSwitchInsn(min, max, dflt, labels);
			}

			@Override
			public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels) {
				// Only the number of keys is shown, not the keys themselves.
				row(Opcodes.LOOKUPSWITCH, keys.length + " keys");
				super.visitLookupSwitchInsn(dflt, keys, labels);
			}

			@Override
			public void visitMultiANewArrayInsn(String desc, int dims) {
				row(Opcodes.MULTIANEWARRAY, desc + " " + dims);
				super.visitMultiANewArrayInsn(desc, dims);
			}

			@Override
			public void visitEnd() {
				page.append("</table>\n");
				super.visitEnd();
			}
		};
	}

	@Override
	public void visitEnd() {
		page.append("</body></html>\n");
		// The suffix depends on whether inlining modified any method of this class.
		String suffix = info.getModifiedMethods().isEmpty() ? "_unmodified" : "";
		try {
			// The result of mkdirs is not checked; if the folder is still missing, FileWriter
			// throws the IOException that is caught below.
			logDir.mkdirs();
			FileWriter out = new FileWriter(new File(logDir, className + suffix + ".html"));
			try {
				out.write(page.toString());
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A write error is printed rather than thrown, so the class still reaches the next
			// visitor.
			e.printStackTrace();
		}
		super.visitEnd();
	}

	private static String escape(String s) {
		// & is replaced first so that the entities added for < and > are not escaped a second
		// time: a<b&c becomes a&lt;b&amp;c.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
