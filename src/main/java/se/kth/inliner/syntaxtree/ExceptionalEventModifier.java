/*
 * Marks an event clause for intercepted calls that throw; its text form prefixes the event with
 * EXCEPTIONAL, as FrontEndTest checks.
 */
package se.kth.inliner.syntaxtree;

import se.kth.inliner.visitor.Visitor;

public class ExceptionalEventModifier extends EventModifier {

	public ExceptionalEventModifier(Event e) {
		super(e);
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public String toString() {
		return "EXCEPTIONAL " + event;
	}
}
