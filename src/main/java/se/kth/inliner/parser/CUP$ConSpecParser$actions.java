/*
 * Turns each reduction of the ConSpec policy grammar into a syntax-tree node, so that a finished
 * parse yields one Policy object. do_action receives the number of the rule being reduced, the
 * parser's symbol stack and the index of its top element. The matching case reads the rule's
 * right-hand values from fixed offsets below the top, builds or extends a node, and wraps it in a
 * new Symbol through the owning parser's symbol factory. Sequences use left-recursive rules: an
 * empty rule creates a fresh ArrayList, and each later reduction appends to that same list and
 * passes it up, so items keep source order. Class names are joined with slashes so they can be
 * handed straight to ASM's Type.getObjectType.
 */
package se.kth.inliner.parser;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.Type;

import se.kth.inliner.syntaxtree.AfterEventModifier;
import se.kth.inliner.syntaxtree.Assignment;
import se.kth.inliner.syntaxtree.BeforeEventModifier;
import se.kth.inliner.syntaxtree.Block;
import se.kth.inliner.syntaxtree.Divide;
import se.kth.inliner.syntaxtree.Equals;
import se.kth.inliner.syntaxtree.Event;
import se.kth.inliner.syntaxtree.EventClause;
import se.kth.inliner.syntaxtree.EventModifier;
import se.kth.inliner.syntaxtree.ExceptionalEventModifier;
import se.kth.inliner.syntaxtree.Expression;
import se.kth.inliner.syntaxtree.False;
import se.kth.inliner.syntaxtree.Formal;
import se.kth.inliner.syntaxtree.GreaterThan;
import se.kth.inliner.syntaxtree.GreaterThanEquals;
import se.kth.inliner.syntaxtree.Guarded;
import se.kth.inliner.syntaxtree.Identifier;
import se.kth.inliner.syntaxtree.IdentifierExpr;
import se.kth.inliner.syntaxtree.IntegerLiteral;
import se.kth.inliner.syntaxtree.LAnd;
import se.kth.inliner.syntaxtree.LNot;
import se.kth.inliner.syntaxtree.LOr;
import se.kth.inliner.syntaxtree.LessThan;
import se.kth.inliner.syntaxtree.LessThanEquals;
import se.kth.inliner.syntaxtree.MethodCall;
import se.kth.inliner.syntaxtree.MethodCallStatement;
import se.kth.inliner.syntaxtree.Minus;
import se.kth.inliner.syntaxtree.New;
import se.kth.inliner.syntaxtree.NotEquals;
import se.kth.inliner.syntaxtree.Null;
import se.kth.inliner.syntaxtree.Plus;
import se.kth.inliner.syntaxtree.Policy;
import se.kth.inliner.syntaxtree.StateDecl;
import se.kth.inliner.syntaxtree.Statement;
import se.kth.inliner.syntaxtree.StaticField;
import se.kth.inliner.syntaxtree.StaticMethodCall;
import se.kth.inliner.syntaxtree.StringLiteral;
import se.kth.inliner.syntaxtree.This;
import se.kth.inliner.syntaxtree.Times;
import se.kth.inliner.syntaxtree.True;
import se.kth.inliner.syntaxtree.VarDecl;

/** CUP generated class containing parser actions. */
class CUP$ConSpecParser$actions {
  /**
   * Owning parser, used only to reach its symbol factory, which creates the Symbol every action
   * returns. Being final, it is fixed at construction for the life of this object.
   */
  private final ConSpecParser parser;

  /** Constructor */
  CUP$ConSpecParser$actions(ConSpecParser parser) {
    // Keeps the owning parser so each action can call its getSymbolFactory. Without it, no
    // reduction could build its result Symbol.
    this.parser = parser;
  }

  /** Method with the actual generated action code. */
  public final java_cup.runtime.Symbol CUP$ConSpecParser$do_action(
    int                        CUP$ConSpecParser$act_num,
    java_cup.runtime.lr_parser CUP$ConSpecParser$parser,
    java.util.Stack            CUP$ConSpecParser$stack,
    int                        CUP$ConSpecParser$top)
    throws java.lang.Exception
    {
      /* Symbol object for return from actions */
      java_cup.runtime.Symbol CUP$ConSpecParser$result;

      /* select the action based on the action number */
      switch (CUP$ConSpecParser$act_num)
        {
          // Every case follows one pattern. A rule with n right-hand symbols finds its first
          // symbol at elementAt(top-(n-1)) and its last at peek(). It casts each needed value to
          // the type that symbol's own rule returned, and builds a Symbol spanning from the first
          // symbol to the last. A wrong offset reads a neighbouring symbol's value and usually
          // fails with ClassCastException.
          case 0: // Policy
            {
              Policy RESULT =null;
		// Policy spans four stack entries, top-3 through top. Only the last two are read: the
		// state-declaration list at top-1 and the event-clause list on top. The first two entries
		// only supply the span's left edge.
		int secstatedeclleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int secstatedeclright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		List<StateDecl> secstatedecl = (List<StateDecl>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		int eventclausesleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int eventclausesright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		List<EventClause> eventclauses = (List<EventClause>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		 
		// Each list comes from a rule that either creates an ArrayList or passes one up, so
		// neither argument is null, though either may be empty. A policy with no clauses still
		// yields a Policy with an empty clause list.
		Policy p = new Policy(secstatedecl, eventclauses);
		RESULT = p;
              // The number after the name is the symbol number paired with "Policy". Every rule
              // with the same left side passes the same number (all Expression rules pass 2, for
              // example), so the name and the number have to change together.
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Policy",0, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 1: // $START ::= Policy EOF 
            {
              Policy RESULT =null;
		int policyleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int policyright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// Policy sits one below the top because EOF is the last symbol of this rule. Its value is
		// returned unchanged as the start symbol's value.
		Policy policy = (Policy)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		RESULT = policy;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("$START",0, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          // Marking the parse as done after building the result stops the parse loop. The Symbol
          // returned here, whose value is the whole Policy, is what the parse ends with.
          CUP$ConSpecParser$parser.done_parsing();
          return CUP$ConSpecParser$result;

          case 2: // EventClause
            {
              EventClause RESULT =null;
		int eventmodifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int eventmodifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		// EventClause spans three entries: the event modifier at top-2 and the guarded-update list
		// on top. The middle entry is not read and only lies inside the span.
		EventModifier eventmodifier = (EventModifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int statementsleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int statementsright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		List<Guarded> statements = (List<Guarded>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// The update list may be empty, since GuardedUpdates has an empty rule. A clause with only
		// a modifier is still built, holding an empty list.
		EventClause ec = new EventClause(eventmodifier, statements);
		RESULT = ec;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("EventClause",19, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 3: // EventClauses ::= EventClauses EventClause 
            {
              List<EventClause> RESULT =null;
		int eventclausesleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int eventclausesright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// Left recursion: the list built for earlier clauses is at top-1 and the newly reduced
		// clause is on top.
		List<EventClause> eventclauses = (List<EventClause>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		int eventclauseleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int eventclauseright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		EventClause eventclause = (EventClause)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Appends in place and passes the same list up, so a single ArrayList from the empty rule
		// collects every clause. For three clauses the empty rule runs once and this rule three
		// times, yielding a list of size 3 in source order.
		eventclauses.add(eventclause);
		RESULT = eventclauses;
		
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("EventClauses",20, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 4: // EventClauses ::= 
            {
              List<EventClause> RESULT =null;
		// Empty rule: nothing was pushed for it, so no values are read. A fresh list starts each
		// sequence, so separate parses never share a list.
		RESULT = new ArrayList<EventClause>();
              // With no right-hand symbols, both span positions come from the symbol already on
              // top, which is whatever precedes the empty list.
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("EventClauses",20, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 5: // GuardedUpdate
            {
              Guarded RESULT =null;
		int guardedbinderleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int guardedbinderright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		// The guard expression is at top-2 and the body block on top. The entry between them is
		// not read.
		Expression guardedbinder = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int guardedbodyleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int guardedbodyright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Block guardedbody = (Block)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Pairs the guard with its block. Nothing is evaluated here, and the guard stays an
		// Expression tree for whoever consumes the Guarded node.
		Guarded guarded = new Guarded(guardedbinder, guardedbody);
		RESULT = guarded;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("GuardedUpdate",21, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 6: // GuardedUpdates ::= GuardedUpdates GuardedUpdate 
            {
              List<Guarded> RESULT =null;
		int guardedupdatesleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int guardedupdatesright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// The list so far is at top-1 and the new guarded update on top, so this form of the rule
		// has exactly two symbols.
		List<Guarded> guardedupdates = (List<Guarded>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		int guardedupdateleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int guardedupdateright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Guarded guardedupdate = (Guarded)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Appends in place, so updates keep the order in which they appear inside the clause.
		guardedupdates.add(guardedupdate);
		RESULT = guardedupdates;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("GuardedUpdates",22, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 7: // GuardedUpdates, unguarded body
            {
              List<Guarded> RESULT =null;
		int guardedupdatesleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int guardedupdatesright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		// Here the list is at top-2 and a bare block on top, with an unread entry at top-1. That
		// makes three symbols, unlike the two-symbol rule just above.
		List<Guarded> guardedupdates = (List<Guarded>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int guardedbodyleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int guardedbodyright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Block guardedbody = (Block)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Stores the bare body under a True guard, so every element of the list has the same
		// Guarded shape. Later code needs no special case for unguarded bodies: a clause ending in
		// a bare block gets Guarded(True, block) as its last element.
		guardedupdates.add(new Guarded(new True(), guardedbody)); 
		RESULT = guardedupdates;
               CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("GuardedUpdates",22, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 8: // GuardedUpdates ::= 
            {
              List<Guarded> RESULT =null;
		// Starts an empty update list for each clause; an EventClause with no updates keeps this
		// empty list.
		RESULT = new ArrayList<Guarded>();
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("GuardedUpdates",22, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 9: // EventModifier ::= KWBEFOREEVENT Event 
            {
              EventModifier RESULT =null;
		int beforeeventleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int beforeeventright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// Only the event on top is read. The keyword at top-1 gives the span's left edge.
		Event beforeevent = (Event)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// The before modifier carries only the event; no return value or exception is bound.
		BeforeEventModifier bem = new BeforeEventModifier(beforeevent);
		RESULT = bem;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("EventModifier",23, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 10: // EventModifier ::= KWAFTEREVENT Event 
            {
              EventModifier RESULT =null;
		int afteraloneeventleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int afteraloneeventright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// Same two-symbol shape as the before rule, but builds an after modifier through its
		// one-argument constructor, with no return binding.
		Event afteraloneevent = (Event)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		AfterEventModifier aem = new AfterEventModifier(afteraloneevent);
		RESULT = aem;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("EventModifier",23, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 11: // EventModifier ::= KWAFTEREVENT Type Identifier ARROW Event 
            {
              EventModifier RESULT =null;
		int returntypeleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).left;
		int returntyperight = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).right;
		// Five entries: the keyword at top-4, the return type at top-3, the identifier naming the
		// returned value at top-2, the arrow at top-1 and the event on top.
		Type returntype = (Type)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).value;
		int returnidentifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int returnidentifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Identifier returnidentifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int afterreturneventleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int afterreturneventright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Event afterreturnevent = (Event)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// The three-argument constructor lets the after modifier also carry the returned value's
		// ASM Type and the name bound to it. The shorter after rule builds the same class without
		// them.
		AfterEventModifier aem = new AfterEventModifier(afterreturnevent, returntype, returnidentifier);
		RESULT = aem;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("EventModifier",23, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 12: // EventModifier ::= KWAFTERTHROW Event 
            {
              EventModifier RESULT =null;
		int afterthrowaloneeventleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int afterthrowaloneeventright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// A third keyword selects the exceptional form, which wraps the event alone in an
		// ExceptionalEventModifier rather than an AfterEventModifier.
		Event afterthrowaloneevent = (Event)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		ExceptionalEventModifier eem = new ExceptionalEventModifier(afterthrowaloneevent);
		RESULT = eem;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("EventModifier",23, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 13: // Event
            {
              Event RESULT =null;
		int classidentifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)).left;
		int classidentifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)).right;
		// Event spans six entries: the class identifier at top-5, the method identifier at top-3
		// and the formal list at top-1. The entries at top-4, top-2 and top are not read; the last
		// of them fixes the span's right edge.
		Identifier classidentifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)).value;
		int identifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).left;
		int identifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).right;
		Identifier identifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).value;
		int formallistleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int formallistright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// The formal list is whatever list the entry at top-1 holds. When the empty ArgList rule
		// produced it, the Event gets a fresh empty list rather than null.
		List<Formal> formallist = (List<Formal>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		// The class identifier holds a slash-joined internal name built by the ClassId rules, so
		// the Event refers to classes in the same form ASM uses.
		Event e = new Event(classidentifier, identifier, formallist);
		RESULT = e;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Event",24, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 14: // ClassIdentifier ::= ClassId 
            {
              Identifier RESULT =null;
		int valueleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int valueright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// A ClassId reduces to a plain String. Wrapping it here makes the Identifier used for
		// class names everywhere in the tree.
		String value = (String)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		Identifier identifier = new Identifier(value);
		RESULT = identifier;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ClassIdentifier",8, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 15: // ClassId
            {
              String RESULT =null;
		int identifier1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int identifier1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		// Two name strings sit at top-2 and top, with an unread separator entry at top-1 between
		// them.
		String identifier1 = (String)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int identifier2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int identifier2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		String identifier2 = (String)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Joins with a slash to form an internal name: "a" and "B" give "a/B", which
		// Type.getObjectType accepts as is.
		String classId = identifier1+"/"+identifier2;
		RESULT =classId;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ClassId",9, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 16: // ClassId, nested class identifier
            {
              String RESULT =null;
		int identifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int identifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		// Right-recursive: the leading string at top-2 is followed by a whole ClassIdentifier on
		// top, so names of any length nest one level per rule.
		String identifier = (String)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int classidentifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int classidentifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Identifier classidentifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Prefixes the leading name and a slash to the class identifier. The right operand is an
		// Identifier object, so string concatenation takes its toString().
		String classId = identifier +"/"+classidentifier;
		RESULT =classId;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ClassId",9, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 17: // ArgList
            {
              List<Formal> RESULT =null;
		int formallistleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int formallistright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// Passes the single list value on top up unchanged. No copy is made, so later appends by
		// other rules would show through.
		List<Formal> formallist = (List<Formal>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		RESULT = formallist;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ArgList",26, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 18: // ArgList ::= 
            {
              List<Formal> RESULT =null;
		// A parameterless event gets its own fresh empty list.
		RESULT = new ArrayList<Formal>();
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ArgList",26, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 19: // ArgListRest ::= Formal 
            {
              List<Formal> RESULT =null;
		int afreeleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int afreeright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Formal afree = (Formal)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// The first formal starts a new single-element list; each further formal is appended by
		// the next rule.
		List<Formal> formals = new ArrayList<Formal>();
		formals.add(afree);
		RESULT = formals;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ArgListRest",27, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 20: // ArgListRest ::= ArgListRest COMMA Formal 
            {
              List<Formal> RESULT =null;
		int arglistrestleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int arglistrestright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		List<Formal> arglistrest = (List<Formal>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int aformalleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int aformalright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Formal aformal = (Formal)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// The COMMA at top-1 is skipped. Appending in place keeps declaration order: "int a,
		// boolean b" yields [a, b].
		arglistrest.add(aformal);
		RESULT = arglistrest;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ArgListRest",27, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 21: // Formal ::= ArgType Identifier 
            {
              Formal RESULT =null;
		int argtypeleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int argtyperight = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// The argument type is at top-1 and the parameter name on top; the result spans both.
		Type argtype = (Type)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		int identifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int identifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Identifier identifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Each formal pairs an ASM Type with its name, so event parameters can later be matched
		// against method descriptors by type.
		Formal f = new Formal(argtype, identifier);
		RESULT = f;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Formal",25, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 22: // ArgType ::= TYINT 
            {
              Type RESULT =null;
		// ArgType maps each type keyword to an ASM Type. int and boolean use the primitive
		// constants; the object and string keywords use internal class names.
		RESULT =  Type.INT_TYPE;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ArgType",18, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 23: // ArgType ::= TYBOOLEAN 
            {
              Type RESULT =null;
		RESULT = Type.BOOLEAN_TYPE;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ArgType",18, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 24: // ArgType ::= TYOBJECT 
            {
              Type RESULT =null;
		// getObjectType expects an internal name with slashes, which is why "java/lang/Object" is
		// written with slashes and not dots.
		RESULT = Type.getObjectType("java/lang/Object");
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ArgType",18, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 25: // ArgType ::= TYSTRING 
            {
              Type RESULT =null;
		RESULT = Type.getObjectType("java/lang/String");
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ArgType",18, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 26: // ArgType ::= ClassIdentifier 
            {
              Type RESULT =null;
		int classidentifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int classidentifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Identifier classidentifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Reads the Identifier's identifier field, which for a class name holds the slash-joined
		// string from the ClassId rules. A name "a/B" therefore yields the ASM object type with
		// internal name a/B.
		Type objecttype = Type.getObjectType(classidentifier.identifier);
		RESULT = objecttype;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ArgType",18, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 27: // Statement ::= Block 
            {
              Statement RESULT =null;
		int blockleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int blockright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Block block = (Block)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// A Block is itself a Statement, so a nested block goes into a statement list without any
		// wrapper.
		RESULT = block;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Statement",1, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 28: // Statement, method call
            {
              Statement RESULT =null;
		int expressionleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-6)).left;
		int expressionright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-6)).right;
		// Seven entries: the receiver expression at top-6, the method name at top-4 and the
		// argument list at top-2. The unread entries between and after them only mark positions;
		// the span runs from the receiver to the top.
		Expression expression = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-6)).value;
		int identifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)).left;
		int identifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)).right;
		Identifier identifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)).value;
		int argumentlistleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int argumentlistright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		List<Expression> argumentlist = (List<Expression>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		// Builds the statement form of a call, a separate class from the MethodCall expression.
		// Changing one leaves the other untouched.
		MethodCallStatement mcs = new MethodCallStatement(expression, identifier, argumentlist);
		RESULT = mcs;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Statement",1, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-6)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 29: // Statement ::= Identifier ASSIGNOP Expression SEMI 
            {
              Statement RESULT =null;
		int assid1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).left;
		int assid1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).right;
		Identifier assid1 = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).value;
		int assexprleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int assexprright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// The target identifier is at top-3 and the value at top-1. The SEMI on top is not read
		// but gives the span's right edge.
		Expression assexpr = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		// The target is an Identifier, not an Expression, so only simple names can be assigned.
		Assignment ass = new Assignment(assid1, assexpr);
		RESULT = ass;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Statement",1, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 30: // Statement ::= VarDecl 
            {
              Statement RESULT =null;
		int varleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int varright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// A local declaration is also a Statement and is passed up unchanged.
		VarDecl var = (VarDecl)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		RESULT = var;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Statement",1, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 31: // Statements ::= Statements Statement 
            {
              List<Statement> RESULT =null;
		int statementsleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int statementsright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// The statements so far are at top-1 and the new statement on top.
		List<Statement> statements = (List<Statement>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		int statementleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int statementright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Statement statement = (Statement)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Appends in place, so statements keep their written order inside the block.
		statements.add(statement);
		RESULT = statements;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Statements",4, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 32: // Statements ::= 
            {
              List<Statement> RESULT =null;
		// The empty rule starts each block's list, so "{}" yields a Block holding an empty list.
		RESULT = new ArrayList<Statement>();
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Statements",4, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 33: // Block ::= LCURLY Statements RCURLY 
            {
              Block RESULT =null;
		int statementsleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int statementsright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// The statements sit between the braces at top-1. The block spans from the left brace at
		// top-2 to the right brace on top.
		List<Statement> statements = (List<Statement>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		Block block = new Block(statements);
		RESULT = block;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Block",10, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 34: // SecStateDecl
            {
              List<StateDecl> RESULT =null;
		int statedeclsleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int statedeclsright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// Two entries: an unread leading entry at top-1 and the declaration list on top. The list
		// is passed up unchanged.
		List<StateDecl> statedecls = (List<StateDecl>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		RESULT = statedecls;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("SecStateDecl",14, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 35: // SecStateDecl ::= 
            {
              List<StateDecl> RESULT =null;
		// When this section is absent, Policy still receives an empty list rather than null.
		RESULT = new ArrayList<StateDecl>();
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("SecStateDecl",14, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 36: // StateDecl ::= Type Identifier ASSIGNOP InitValue SEMI 
            {
              StateDecl RESULT =null;
		int typeleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)).left;
		int typeright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)).right;
		// Type at top-4, name at top-3 and initial value at top-1. The entries at top-2 and on top
		// are not read.
		Type type = (Type)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)).value;
		int identifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).left;
		int identifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).right;
		Identifier identifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).value;
		int initvalueleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int initvalueright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		Expression initvalue = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		// Same shape as VarDecl but produces a StateDecl, the kind of declaration that
		// SecStateDecl collects into the Policy.
		StateDecl statedecl = new StateDecl(type, identifier, initvalue);
		RESULT = statedecl;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("StateDecl",12, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 37: // StateDeclList ::= StateDeclList StateDecl 
            {
              List<StateDecl> RESULT =null;
		int statedeclsleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int statedeclsright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// The declarations so far are at top-1 and the new one on top.
		List<StateDecl> statedecls = (List<StateDecl>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		int statedeclleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int statedeclright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		StateDecl statedecl = (StateDecl)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Appends in place, so state declarations keep source order, and an initial value can only
		// refer to what the tree holds before it if later code processes them in that order.
		statedecls.add(statedecl);
		RESULT = statedecls;
		
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("StateDeclList",13, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 38: // StateDeclList ::= 
            {
              List<StateDecl> RESULT =null;
		// Empty rule: a fresh list for each parse.
		RESULT = new ArrayList<StateDecl>();
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("StateDeclList",13, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 39: // VarDecl ::= Type Identifier ASSIGNOP InitValue SEMI 
            {
              VarDecl RESULT =null;
		int typeleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)).left;
		int typeright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)).right;
		Type type = (Type)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)).value;
		int identifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).left;
		int identifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).right;
		Identifier identifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).value;
		int initvalueleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int initvalueright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		// Same offsets as the StateDecl rule; only the node class differs, and that class is what
		// lets a declaration stand as a Statement inside blocks.
		Expression initvalue = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		VarDecl vardecl = new VarDecl(type, identifier, initvalue);
		RESULT = vardecl;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("VarDecl",11, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 40: // Type ::= TYINT 
            {
              Type RESULT =null;
		// Type repeats the ArgType mapping under its own symbol number, so a change to one mapping
		// has to be repeated in the other to keep declaration and parameter types alike.
		RESULT = Type.INT_TYPE;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Type",17, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 41: // Type ::= TYBOOLEAN 
            {
              Type RESULT =null;
		RESULT = Type.BOOLEAN_TYPE;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Type",17, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 42: // Type ::= TYOBJECT 
            {
              Type RESULT =null;
		// An internal name is used here as in ArgType, for the same reason.
		RESULT = Type.getObjectType("java/lang/Object");
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Type",17, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 43: // Type ::= TYSTRING 
            {
              Type RESULT =null;
		RESULT = Type.getObjectType("java/lang/String");
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Type",17, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 44: // Type ::= ClassIdentifier 
            {
              Type RESULT =null;
		int classidentifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int classidentifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Identifier classidentifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Same conversion as in ArgType: the slash-joined class name becomes an ASM object type.
		Type objectype = Type.getObjectType(classidentifier.identifier);
		RESULT = objectype;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Type",17, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 45: // InitValue ::= Expression 
            {
              Expression RESULT =null;
		int exprleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int exprright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// InitValue adds no node; the expression passes through and becomes the declaration's
		// initializer.
		RESULT = expr;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("InitValue",3, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 46: // Expression ::= Expression PLUS Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		// Binary operators share one shape: left operand at top-2, operator token at top-1 (not
		// read) and right operand on top.
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// The action does not handle precedence or grouping; it receives whatever operands the
		// parse table gathered before choosing to reduce. Operand order is kept: expr1 is always
		// the left side.
		Plus plus = new Plus(expr1,expr2);
		RESULT = plus;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 47: // Expression ::= Expression MINUS Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Order matters: a - b becomes Minus(a, b), with a as the first argument.
		Minus minus = new Minus(expr1, expr2);
		RESULT = minus;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 48: // Expression ::= Expression TIMES Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Same three-entry shape; builds a Times node from the two operands.
		Times minus = new Times(expr1, expr2);
		RESULT = minus;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 49: // Expression ::= Expression DIVIDE Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Builds a Divide node. No value is computed during parsing, so a zero divisor is just
		// another Expression node at this stage.
		Divide minus = new Divide(expr1, expr2);
		RESULT = minus;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 50: // Expression ::= LPAREN Expression RPAREN 
            {
              Expression RESULT =null;
		int exprleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int exprright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		Expression expr = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		// Parentheses produce no node. The inner expression is returned while the span widens to
		// cover both parentheses, so "(a)" and "a" give the same tree.
		RESULT = expr;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 51: // Expression ::= KWTRUE 
            {
              Expression RESULT =null;
		// A new True node per occurrence. The same class also serves as the implied guard for bare
		// update bodies.
		True t = new True(); RESULT = t;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 52: // Expression ::= KWFALSE 
            {
              Expression RESULT =null;
		// A new False node per occurrence, with no operands.
		False f = new False(); RESULT = f; 
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 53: // Expression ::= Expression AND Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Logical and over two operands. Whether the right side is skipped is up to whoever
		// evaluates LAnd, not this action.
		LAnd and = new LAnd(expr1, expr2);
		RESULT = and;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 54: // Expression ::= Expression OR Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Logical or, same shape and operand order as LAnd.
		LOr or = new LOr(expr1, expr2);
		RESULT = or;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 55: // Expression ::= NOT Expression 
            {
              Expression RESULT =null;
		int exprleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int exprright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// Unary form: the operand is on top and the NOT token at top-1 starts the span.
		Expression expr = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		LNot not = new LNot(expr);
		RESULT = not;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 56: // Expression ::= Expression EQUALS Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Comparison operators use the binary shape too, each with its own node class and operand
		// order kept: a == b becomes Equals(a, b).
		Equals eq = new Equals(expr1, expr2);
		RESULT = eq;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 57: // Expression ::= Expression NOTEQUALS Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Inequality: a != b becomes NotEquals(a, b).
		NotEquals eq = new NotEquals(expr1, expr2);
		RESULT = eq;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 58: // Expression ::= Expression LESSTHAN Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// a < b becomes LessThan(a, b); swapping the operands would invert the test.
		LessThan eq = new LessThan(expr1, expr2);
		RESULT = eq;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 59: // Expression ::= Expression GREATERTHAN Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// a > b becomes GreaterThan(a, b).
		GreaterThan eq = new GreaterThan(expr1, expr2);
		RESULT = eq;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 60: // Expression ::= Expression LTEQUALS Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// a <= b becomes LessThanEquals(a, b).
		LessThanEquals eq = new LessThanEquals(expr1, expr2);
		RESULT = eq;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 61: // Expression ::= Expression GTEQUALS Expression 
            {
              Expression RESULT =null;
		int expr1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expr1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		Expression expr1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int expr2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expr2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression expr2 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// a >= b becomes GreaterThanEquals(a, b).
		GreaterThanEquals eq = new GreaterThanEquals(expr1, expr2);
		RESULT = eq;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 62: // Expression ::= KWNULL 
            {
              Expression RESULT =null;
		// A new Null node per occurrence.
		Null n = new Null(); RESULT = n;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 63: // Expression ::= KWTHIS 
            {
              Expression RESULT =null;
		// A new This node; which object it denotes is not known while parsing.
		This t = new This(); RESULT = t;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 64: // Expression, method call
            {
              Expression RESULT =null;
		int expression1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)).left;
		int expression1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)).right;
		// Six entries: the receiver expression at top-5, the method name at top-3 and the argument
		// list at top-1. The entries at top-4, top-2 and top are not read. An empty argument list
		// arrives as the fresh list from the empty ExpressionList rule.
		Expression expression1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)).value;
		int identifier1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).left;
		int identifier1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).right;
		Identifier identifier1 = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).value;
		int methodargsleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int methodargsright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		List<Expression> methodargs = (List<Expression>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		// The receiver is a full Expression, so calls can chain, for example on the result of
		// another call.
		MethodCall mc = new MethodCall(expression1, identifier1, methodargs);
		RESULT = mc;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 65: // Expression, static method call
            {
              Expression RESULT =null;
		int identifier2left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)).left;
		int identifier2right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)).right;
		// Same offsets as the instance call, but the entry at top-5 is an Identifier naming a
		// class rather than an Expression, and the result is a StaticMethodCall.
		Identifier identifier2 = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)).value;
		int identifier3left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).left;
		int identifier3right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).right;
		Identifier identifier3 = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).value;
		int methodargsleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int methodargsright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		List<Expression> methodargs = (List<Expression>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		// Both names stay Identifiers; how the class identifier is resolved is left to whatever
		// consumes the StaticMethodCall.
		StaticMethodCall smc = new StaticMethodCall(identifier2, identifier3, methodargs);
		RESULT = smc;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-5)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 66: // Expression ::= Identifier DOT Identifier 
            {
              Expression RESULT =null;
		int identifier4left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int identifier4right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		// Two identifiers around DOT: the class at top-2 and the field on top. A lone identifier
		// is handled by the IdentifierExpr rule instead.
		Identifier identifier4 = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int identifier5left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int identifier5right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Identifier identifier5 = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		StaticField sf = new StaticField(identifier4, identifier5);
		RESULT = sf;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 67: // Expression ::= IntegerLiteral 
            {
              Expression RESULT =null;
		int valueleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int valueright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		IntegerLiteral value = (IntegerLiteral)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// The IntegerLiteral built by its own rule is already an Expression and passes through
		// unwrapped.
		RESULT = value;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 68: // Expression ::= StringLiteral 
            {
              Expression RESULT =null;
		int valueleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int valueright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		StringLiteral value = (StringLiteral)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// The StringLiteral passes through the same way.
		RESULT = value;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 69: // Expression ::= Identifier 
            {
              Expression RESULT =null;
		int idleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int idright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Identifier id = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Wraps the name so that a plain identifier can appear wherever an Expression is expected.
		IdentifierExpr e = new IdentifierExpr(id);
		RESULT = e;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 70: // Expression, object creation
            {
              Expression RESULT =null;
		int identifierleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).left;
		int identifierright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).right;
		// Five entries: the class name at top-3 and the constructor arguments at top-1. The
		// leading entry at top-4 only starts the span, so the result covers the whole creation
		// expression.
		Identifier identifier = (Identifier)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-3)).value;
		int argslistleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).left;
		int argslistright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).right;
		List<Expression> argslist = (List<Expression>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-1)).value;
		// The class is given as an Identifier, while the arguments are Expressions evaluated by
		// whatever consumes the New node.
		New n = new New(identifier, argslist);
		RESULT = n;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Expression",2, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-4)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 71: // IntegerLiteral ::= NUMBER 
            {
              IntegerLiteral RESULT =null;
		int numberleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int numberright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// The token value is cast to Integer, so NUMBER tokens have to carry an Integer; any other
		// value type throws ClassCastException here.
		Integer number = (Integer)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		IntegerLiteral l = new IntegerLiteral(number); RESULT =l;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("IntegerLiteral",15, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 72: // StringLiteral ::= STRING 
            {
              StringLiteral RESULT =null;
		int stringleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int stringright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// The token's String becomes the literal's text, exactly as the lexer delivered it.
		String string = (String)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		StringLiteral s = new StringLiteral(string); RESULT = s;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("StringLiteral",16, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 73: // Identifier ::= IDENTIFIER 
            {
              Identifier RESULT =null;
		int stringleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int stringright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// IDENTIFIER tokens carry a String. Every Identifier in the tree is created either here or
		// in the ClassIdentifier rule.
		String string = (String)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		Identifier identifier = new Identifier(string); RESULT = identifier;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("Identifier",7, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 74: // ExpressionList
            {
              List<Expression> RESULT =null;
		int expressionlistleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int expressionlistright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		// Passes the single list value on top up unchanged, without copying.
		List<Expression> expressionlist = (List<Expression>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		RESULT = expressionlist;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ExpressionList",5, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 75: // ExpressionList ::= 
            {
              List<Expression> RESULT =null;
		// No arguments: a fresh empty list, so f() yields a call with zero arguments rather than a
		// null list.
		RESULT = new ArrayList<Expression>();
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ExpressionList",5, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 76: // ExpressionListRest ::= Expression 
            {
              List<Expression> RESULT =null;
		int a1left = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int a1right = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression a1 = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// The first argument starts a new list; each further argument is appended by the next
		// rule.
		List<Expression> expressions = new ArrayList<Expression>();
		expressions.add(a1);
		RESULT = expressions;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ExpressionListRest",6, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          case 77: // ExpressionListRest ::= ExpressionListRest COMMA Expression 
            {
              List<Expression> RESULT =null;
		int expressionlistrestleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).left;
		int expressionlistrestright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).right;
		List<Expression> expressionlistrest = (List<Expression>)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)).value;
		int aleft = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).left;
		int aright = ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()).right;
		Expression a = (Expression)((java_cup.runtime.Symbol) CUP$ConSpecParser$stack.peek()).value;
		// Skips the COMMA at top-1 and appends in place, so f(x, y, z) builds [x, y, z] in call
		// order.
		expressionlistrest.add(a);
		RESULT = expressionlistrest;
              CUP$ConSpecParser$result = parser.getSymbolFactory().newSymbol("ExpressionListRest",6, ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.elementAt(CUP$ConSpecParser$top-2)), ((java_cup.runtime.Symbol)CUP$ConSpecParser$stack.peek()), RESULT);
            }
          return CUP$ConSpecParser$result;

          // Any action number the parse tables produce needs a case. A number outside 0 to 77
          // means the tables and this switch disagree, and parsing stops with this exception.
          default:
            throw new Exception(
               "Invalid action number found in internal parse table");

        }
    }
}
