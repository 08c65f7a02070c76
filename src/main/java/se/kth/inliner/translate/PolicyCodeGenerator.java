/*
 * Answers, for a call descriptor such as java/io/File.delete(), whether any policy event clause
 * matches it and which before, after or exceptional code to insert. Each lookup scans
 * policy.eventClauses. The code lists handed out are copies with jumps to the immediately
 * following instruction removed. getDescriptor builds the strings these lookups match against.
 */
package se.kth.inliner.translate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import se.kth.inliner.syntaxtree.AfterEventModifier;
import se.kth.inliner.syntaxtree.BeforeEventModifier;
import se.kth.inliner.syntaxtree.EventClause;
import se.kth.inliner.syntaxtree.ExceptionalEventModifier;
import se.kth.inliner.syntaxtree.Formal;
import se.kth.inliner.syntaxtree.Policy;
import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Jump;

public class PolicyCodeGenerator {

	Policy policy;

	
	public PolicyCodeGenerator(Policy p) {
		this.policy = p;
	}

	public boolean isSecurityRelevant(String descriptor) {
		for (EventClause ec : policy.eventClauses) {
			if (ec.modifier.event.matches(descriptor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects into a HashSet, so the iteration order over several matching clauses is not fixed.
	 */
	private Set<EventClause> getClausesFor(String descriptor) {
		Set<EventClause> clauses = new HashSet<EventClause>();
		for (EventClause ec : policy.eventClauses) {
			if (ec.modifier.event.matches(descriptor)) {
				clauses.add(ec);
			}
		}
		return clauses;
	}

	/**
	 * Returns the code of the first matching before clause found, or null when none matches; with
	 * more than one match, the choice follows the set's iteration order. getAfterCode and
	 * getExceptionalCode work the same way for their modifiers.
	 */
	public List<Code> getBeforeCode(String descriptor) {
		for (EventClause ec : getClausesFor(descriptor)) {
			if (ec.modifier instanceof BeforeEventModifier) {
				return removeNopGotos(ec.getCode());
			}
		}
		return null;
	}

	public List<Code> getAfterCode(String descriptor) {
		for (EventClause ec : getClausesFor(descriptor)) {
			if (ec.modifier instanceof AfterEventModifier) {
				return removeNopGotos(ec.getCode());
			}
		}
		return null;
	}
	
	public List<Code> getExceptionalCode(String descriptor) {
		for (EventClause ec : getClausesFor(descriptor)) {
			if (ec.modifier instanceof ExceptionalEventModifier) {
				return removeNopGotos(ec.getCode());
			}
		}
		return null;
	}

	/**
	 * Joins owner, name and the toString of each type: "java/io/File", "renameTo" and one type
	 * Ljava/io/File; give java/io/File.renameTo(Ljava/io/File;). An empty className leaves out
	 * both the owner and the dot.
	 */
	public static String getDescriptor(String className, String name,
			Object[] types) {
		StringBuffer sb = new StringBuffer();
		if (className.length() > 0) {
			sb.append(className);
			sb.append('.');
		}
		sb.append(name);
		sb.append('(');
		for (Object type : types) {
			sb.append(type);
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Formats a list of formal parameters through the array overload, using each Formal's type
	 * field.
	 */
	public static String getDescriptor(String className, String name,
			List<Formal> types) {
		Object[] args = new Object[types.size()];
		for (int i = 0; i < args.length; i++) {
			args[i] = types.get(i).type;
		}
		return getDescriptor(className, name, args);
	}

	/**
	 * Removes every GOTO whose target is the instruction directly
	 * following it. A conditional jump stays, since it takes its operands
	 * off the stack.
	 * 
	 * @param code
	 *            the list of Code instructions
	 * @return a copy of the list without such jumps
	 */
	static List<Code> removeNopGotos(List<Code> code) {
		// de facto copying
		code = new ArrayList<Code>(code);
		// Walks backwards so nextCode is always the element after thisCode. An empty list yields
		// an empty copy.
		ListIterator<Code> iter = code.listIterator(code.size());				
		Code nextCode = null;
		if (iter.hasPrevious()) {
			nextCode = iter.previous();
		}
		while (iter.hasPrevious()) {
			Code thisCode = iter.previous();
			if (thisCode instanceof Jump) {
				Jump jump = (Jump) thisCode;
				// The comparison is by identity, since a jump's target is a Code object in the
				// same list. nextCode is not advanced after a removal, so [goto C, goto C, C]
				// shrinks to [C].
				if (jump.target == nextCode && jump.isGoto()) {					
					iter.remove();
					continue;
				}
			}
			nextCode = thisCode;
		}
		return code;
	}

}
