/*
 * Checks the policy front end on its own: the tokens from ConSpecLexer, the trees from
 * ConSpecParser and the messages from TypeCheckVisitor. Two runs of Inlining.main also show that a
 * syntax error or a type error stops the tool with exit code 255. Text goes from the lexer to the
 * parser, and the resulting tree is checked through its public fields.
 */
package se.kth.inliner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import java_cup.runtime.Symbol;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.asm.Type;

import se.kth.inliner.parser.ConSpecLexer;
import se.kth.inliner.parser.ConSpecParser;
import se.kth.inliner.parser.sym;
import se.kth.inliner.syntaxtree.AfterEventModifier;
import se.kth.inliner.syntaxtree.BeforeEventModifier;
import se.kth.inliner.syntaxtree.EventClause;
import se.kth.inliner.syntaxtree.ExceptionalEventModifier;
import se.kth.inliner.syntaxtree.Policy;
import se.kth.inliner.syntaxtree.StateDecl;
import se.kth.inliner.syntaxtree.True;
import se.kth.inliner.visitor.TypeCheckVisitor;

/**
 * The policy language: lexing, parsing and type checking.
 */
public class FrontEndTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A well-typed policy used by typeRules: the BEFORE guard lets at most two deletions through,
	 * and when delete returns false the AFTER clause's ELSE lowers the count again.
	 */
	static final String SAMPLE = "SCOPE Session\nSECURITY STATE\n  int deletions = 0;\n\n"
			+ "BEFORE java.io.File.delete()\nPERFORM\n"
			+ "  deletions < 2 -> { deletions = deletions + 1; }\n\n"
			+ "AFTER boolean deleted -> java.io.File.delete()\nPERFORM\n"
			+ "  deleted -> { }\n  ELSE { deletions = deletions - 1; }\n";

	static Policy parse(String policy) throws Exception {
		// parse returns a java_cup Symbol whose value holds the root Policy.
		return (Policy) new ConSpecParser(new ConSpecLexer(new StringReader(policy))).parse().value;
	}

	@Test
	public void parsesEveryForm() throws Exception {
		// SECURITY and STATE separated by spaces and a newline still form one keyword, as the
		// lexer test also shows.
		Policy p = parse("SCOPE Session\nSECURITY  \n STATE\n"
				+ "  int i = 1;\n  boolean b = true;\n  object o = null;\n  string s = \"x\";\n"
				+ "  java.lang.StringBuilder sb = new java.lang.StringBuilder();\n"
				+ "BEFORE a.B.m(int n, boolean f, object p, string q, java.io.File file)\nPERFORM\n"
				+ "  n > 1 -> { i = n; }\n  f -> { }\n  ELSE { }\n"
				+ "AFTER a.B.m()\nPERFORM\n"
				+ "AFTER int r -> a.B.m()\nPERFORM\n  r == 0 -> { }\n"
				+ "EXCEPTIONAL a.B.m()\nPERFORM\n");

		List<String> types = new ArrayList<String>();
		for (StateDecl d : p.stateDeclarations)
			types.add(d.identifier + " " + d.type);
		// State types print as JVM descriptors: int is I, boolean is Z, object is java/lang/Object
		// and string is java/lang/String.
		assertEquals("[i I, b Z, o Ljava/lang/Object;, s Ljava/lang/String;, sb Ljava/lang/StringBuilder;]",
				types.toString());

		List<EventClause> clauses = p.eventClauses;
		assertEquals(4, clauses.size());
		assertTrue(clauses.get(0).modifier instanceof BeforeEventModifier);
		// The event prints with its class in internal form and only the argument descriptors, with
		// no return type.
		assertEquals("BEFORE a/B.m(IZLjava/lang/Object;Ljava/lang/String;Ljava/io/File;)",
				clauses.get(0).modifier.toString());
		assertEquals(3, clauses.get(0).guarded.size());
		assertTrue("ELSE is an always-true guard", clauses.get(0).guarded.get(2).guard instanceof True);

		AfterEventModifier plain = (AfterEventModifier) clauses.get(1).modifier;
		// An AFTER clause without a name binds no return value, so rvIdentifier is null.
		assertNull(plain.rvIdentifier);
		// A clause may have no guards at all.
		assertTrue(clauses.get(1).guarded.isEmpty());
		AfterEventModifier bound = (AfterEventModifier) clauses.get(2).modifier;
		assertEquals("r", bound.rvIdentifier.identifier);
		assertEquals(Type.INT_TYPE, bound.returnType);
		assertTrue(clauses.get(3).modifier instanceof ExceptionalEventModifier);
		assertEquals("EXCEPTIONAL a/B.m()", clauses.get(3).modifier.toString());
	}

	@Test
	public void aSyntaxErrorIsReportedAndExits() throws Exception {
		Inlining i = Inlining.main(tmp.getRoot(), Inlining.write(tmp.newFile(),
				"SCOPE Session\nBEFORE a.B.m() PERFORM\n  true -> { x = ; }\n").getPath(),
				Inlining.FIXTURES.getPath());
		// A syntax error ends the run with the same exit code, 255, that the type error test
		// expects.
		assertEquals(255, i.exitCode);
		assertTrue(i.output, i.output.contains("Syntax error"));
	}

	private static String tokens(String text) throws Exception {
		ConSpecLexer lex = new ConSpecLexer(new StringReader(text));
		StringBuilder sb = new StringBuilder();
		// Each token kind is turned back into its name by scanning the public int constants of the
		// generated sym class for a matching value.
		for (Symbol s = lex.next_token(); s.sym != sym.EOF; s = lex.next_token())
			for (java.lang.reflect.Field f : sym.class.getFields())
				if (f.getInt(null) == s.sym)
					sb.append(f.getName()).append(s.value != null ? "=" + s.value : "").append(' ');
		return sb.toString().trim();
	}

	@Test
	public void theLexerTellsClassDotsFromMemberDots() throws Exception {
		// The expected strings show which dots the lexer marks MEMBER_DOT: the one before a member
		// name, even when spaces surround it or it follows a closing parenthesis.
		assertEquals("IDENTIFIER=java DOT IDENTIFIER=io DOT IDENTIFIER=File MEMBER_DOT IDENTIFIER=delete LPAREN RPAREN",
				tokens("java.io.File.delete()"));
		assertEquals("LPAREN IDENTIFIER=a DOT IDENTIFIER=B MEMBER_DOT IDENTIFIER=out RPAREN MEMBER_DOT IDENTIFIER=p LPAREN",
				tokens("(a.B . out) .p ("));
		assertEquals("NEW IDENTIFIER=a DOT IDENTIFIER=B LPAREN IDENTIFIER=s RPAREN MEMBER_DOT IDENTIFIER=m LPAREN",
				tokens("new a.B(s).m("));
		// Line comments are dropped, string literal values lose their quotes, and SECURITY and
		// STATE on separate lines form one token.
		assertEquals("SECURITY_STATE INTEGER_LITERAL=12 STRING_LITERAL=a b RIGHTARROW LESS_THAN_EQUALS LOGICAL_NOT NOT_EQUALS",
				tokens("SECURITY\n\tSTATE 12 // comment\n\"a b\" -> <= ! !="));
		RuntimeException e = assertThrows(RuntimeException.class, () -> tokens("int x\n  # y"));
		// Lines and columns count from 1: the # is the third character of the second line.
		assertEquals("Illegal character '#' at line 2, column 3", e.getMessage());
	}

	private static List<String> errors(String policy) throws Exception {
		TypeCheckVisitor v = new TypeCheckVisitor();
		final List<String> errors = new ArrayList<String>();
		java.io.PrintStream err = System.err;
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// System.err is swapped for a buffer because the error lines are read back from it; the
		// finally restores it even if parsing throws.
		System.setErr(new java.io.PrintStream(out, true));
		try {
			if (!v.typeCheck(parse(policy)))
				v.printErrors();
		} finally {
			System.setErr(err);
		}
		// Only lines that start with Error. are kept, which drops the count line that printErrors
		// also writes.
		for (String line : out.toString().split("\n"))
			if (line.startsWith("Error."))
				errors.add(line);
		return errors;
	}

	@Test
	public void anIllTypedPolicyIsReportedAndExits() throws Exception {
		Inlining i = Inlining.main(tmp.getRoot(), Inlining.write(tmp.newFile(), "SCOPE Session\n"
				+ "SECURITY STATE\n  int a = 1 + true;\n  int a = 2;\n"
				+ "BEFORE a.B.m(int n)\nPERFORM\n  n + 1 -> { a = missing; }\n").getPath(),
				Inlining.FIXTURES.getPath());
		assertEquals(255, i.exitCode);
		// The errors come in tree order: the state declarations first, then the guard, then the
		// body. The unknown variable also gives the assignment a null type, which produces the
		// last message.
		assertEquals("5 errors found:\n"
				+ "Error. + cannot be applied to I, Z.\n"
				+ "Error. a already defined.\n"
				+ "Error. ->: Boolean expression required, found I.\n"
				+ "Error. Unknown variable: missing.\n"
				+ "Error. Incompatible types in assignment: I, null.\n", i.output);
	}

	@Test
	public void typeRules() throws Exception {
		assertTrue(errors(SAMPLE).isEmpty());
		String head = "SCOPE Session\nSECURITY STATE\n  string s = null;\n  int i = 0;\n"
				+ "BEFORE a.B.m(java.io.File f, int n)\nPERFORM\n";
		assertTrue("null and any two objects compare and assign",
				errors(head + "  f == s -> { s = null; object o = f; }\n").isEmpty());
		// The message already ends with a full stop, so each collected line ends in two.
		assertEquals("[Error. == cannot be applied to I, Z..]", errors(head + "  i == true -> { }\n").toString());
		assertEquals("[Error. Incompatible types in assignment: I, Ljava/lang/String;.]",
				errors(head + "  true -> { i = s; }\n").toString());
		assertTrue("locals end with their block", errors(head + "  true -> { { int k = 1; } i = k; }\n")
				.contains("Error. Unknown variable: k."));
		// An unknown variable has the type null, so one bad name produces follow-up errors in
		// every expression that uses it: three unknown-variable reports here, one for each guard.
		assertEquals("[Error. Unknown variable: x., Error. == cannot be applied to null, I.., Error. Unknown variable: x., "
				+ "Error. Invalid method call., Error. ! cannot be applied to \"null\"., Error. Unknown variable: x., "
				+ "Error. ->: Boolean expression required, found null.]",
				errors(head + "  x == 1 -> { }\n  !x.isEmpty() -> { }\n  x -> { }\n").toString());
		assertEquals("[Error. Variable already defined: n.]",
				errors("SCOPE Session\nBEFORE a.B.m(int n, int n)\nPERFORM\n").toString());
		// A return value name that clashes with a formal is an error.
		assertFalse(errors("SCOPE Session\nAFTER int i -> a.B.m(int i)\nPERFORM\n").isEmpty());
	}
}
