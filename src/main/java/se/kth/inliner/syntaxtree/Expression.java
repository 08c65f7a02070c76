/*
 * Base for expressions: addCode pushes a value, addCodeT and addCodeF emit a jump to the label
 * when the value is true or false; each throws unless overridden.
 */
package se.kth.inliner.syntaxtree;

import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitable;

public abstract class Expression extends SyntaxTree implements Visitable {
	public abstract Type getType();

	public void addCode(List<Code> code) {
		throw new UnsupportedOperationException();
	}

	public void addCodeT(List<Code> code, Lbl branch) {
		throw new UnsupportedOperationException();
	}

	public void addCodeF(List<Code> code, Lbl branch) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Collects each expression's type in list order; an empty list yields an empty array.
	 */
	static Type[] getTypeArray(List<Expression> expressions) {
		Type[] types = new Type[expressions.size()];
		for(int i = 0; i < types.length; i++)
			types[i] = expressions.get(i).getType();
		return types;
	}
}
