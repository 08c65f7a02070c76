package se.kth.inliner.syntaxtree;

import java.util.List;

import se.kth.inliner.translate.PolicyCodeGenerator;
import se.kth.inliner.visitor.Visitable;
import se.kth.inliner.visitor.Visitor;

public class Event implements Visitable {
	public Identifier className;
	public Identifier methodName;
	public List<Formal> arguments;

	public Event(Identifier className, Identifier methodName, List<Formal> arguments) {
		this.className = className;
		this.methodName = methodName;
		this.arguments = arguments;
	}

	@Override
	public Object accept(Visitor v) {
		return v.visit(this);
	}

	@Override
	public String toString() {
		// Prints the same descriptor that matches compares against.
		return PolicyCodeGenerator.getDescriptor(className.identifier, methodName.identifier, arguments);
	}

	/**
	 * Compares a method descriptor with the descriptor of this event.
	 *
	 * @param event String representation of an event
	 * @return True if the provided event matches this.
	 */
	public boolean matches(String event) {
		// Exact string match against the descriptor built from the formals.
		return PolicyCodeGenerator.getDescriptor(className.identifier, methodName.identifier, arguments).equals(event);
	}

	/**
	 * Determines whether
	 * the provided cls.method(args) matches this event.
	 */
	public boolean matches(String cls, String method, Object[] args) {
		// Only matches if getDescriptor builds the same string from runtime args as from formals.
		return matches(PolicyCodeGenerator.getDescriptor(cls, method, args));
	}
}
