/*
 * Marks an event as AFTER, optionally with the return type and the identifier naming the returned
 * value.
 */
package se.kth.inliner.syntaxtree;

import org.objectweb.asm.Type;

import se.kth.inliner.visitor.Visitor;

public class AfterEventModifier extends EventModifier {
	public Type returnType = null;
	public Identifier rvIdentifier = null;

	public AfterEventModifier(Event e, Type returnType, Identifier rvIdentifier) {
		super(e);
		this.returnType = returnType;
		this.rvIdentifier = rvIdentifier;
	}

	/**
	 * Both return-value fields stay null here.
	 */
	public AfterEventModifier(Event e)
	{
		super(e);
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public String toString() {
		return "AFTER " + event;
	}
}
