package se.kth.inliner.syntaxtree;

import java.util.ArrayList;
import java.util.List;

import se.kth.inliner.translate.code.Code;
import se.kth.inliner.translate.code.Fail;
import se.kth.inliner.translate.code.Jump;
import se.kth.inliner.translate.code.Lbl;
import se.kth.inliner.visitor.Visitor;

public class EventClause {
	public EventModifier modifier;
	public List<Guarded> guarded;

	public EventClause(EventModifier eventModifier, List<Guarded> guarded) {
		this.modifier = eventModifier;
		this.guarded = guarded;
	}

	public Object accept(Visitor v) {
		return v.visit(this);
	}

	/**
	 * Guards are tried in order. The first true guard runs its update and jumps to finish.
	 */
	public List<Code> getCode() {
		List<Code> code = new ArrayList<Code>();
		Lbl finish = new Lbl();
		for(Guarded g : guarded)
		{
			Lbl next = new Lbl();
			// If the guard evaluates to false...
			g.guard.addCodeF(code, next);
			// add update block...
			g.updateBlock.addCode(code);
			// finally a quick jump to the end
			code.add(new Jump(finish));
			// Jump target when the guard is false
			code.add(next);
		}
		// Reached only when every guard is false, so it is left out after ELSE (a True guard). An
		// empty list always fails.
		if (guarded.isEmpty() || !(guarded.get(guarded.size() - 1).guard instanceof True))
			code.add(new Fail(modifier + " violated."));
		code.add(finish);
		return code;
	}
}
