package se.kth.inliner.syntaxtree;

import org.objectweb.asm.Type;

import se.kth.inliner.visitor.Visitable;
import se.kth.inliner.visitor.Visitor;

/**
 * A parameter of an event, such as "string url".
 */
public class Formal implements Visitable {
	public Type type;
	public Identifier identifier;

	public Formal(Type type, Identifier identifier) {
		this.type = type;
		this.identifier = identifier;
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}
}
