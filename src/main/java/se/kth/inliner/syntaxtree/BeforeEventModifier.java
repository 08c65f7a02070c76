/*
 * Marks an event clause whose guards run before the intercepted call; its text form prefixes the
 * event with BEFORE.
 */
package se.kth.inliner.syntaxtree;

import se.kth.inliner.visitor.Visitor;

public class BeforeEventModifier extends EventModifier {

	public BeforeEventModifier(Event e) {
		super(e);
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public String toString() {
		return "BEFORE " + event;
	}
}
