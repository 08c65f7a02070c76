/*
 * Common base for event modifiers, holding the event they qualify.
 */
package se.kth.inliner.syntaxtree;

import se.kth.inliner.visitor.Visitable;

public abstract class EventModifier implements Visitable {
	public Event event;

	public EventModifier(Event event) {
		this.event = event;
	}
}
