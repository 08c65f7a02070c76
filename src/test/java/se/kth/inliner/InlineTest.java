/*
 * Each test inlines the fixture classes with a small policy through Inlining.inline and then calls
 * fixture methods by reflection. The security state is read with state and fixture fields with
 * field. The checks show when each kind of clause runs relative to the intercepted call, how
 * guards are chosen or fail, and that a single SecState class is shared by every caller.
 */
package se.kth.inliner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Inlines the fixtures with a policy and runs the inlined classes.
 */
public class InlineTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Shared event text for the fixture's use(int) method; each test puts BEFORE or AFTER in front
	 * of it.
	 */
	private static final String USE = "se.kth.inliner.fixture.Target.use(int n)\nPERFORM\n";

	@Test
	public void beforeRunsTheFirstGuardThatHoldsOrStopsTheCall() throws Throwable {
		final Inlining i = Inlining.inline(tmp.getRoot(), "SCOPE Session\nSECURITY STATE\n"
				+ "  int calls = 0;\n  int big = 0;\n  int other = 0;\n"
				+ "BEFORE " + USE
				+ "  n > 100 -> { big = big + 1; }\n"
				+ "  calls < 2 -> { calls = calls + 1; }\n"
				+ "BEFORE se.kth.inliner.fixture.Target.name(string s)\nPERFORM\n"
				+ "  s == null -> { }\n"
				+ "  ELSE { other = other + 1; }\n"
				+ "BEFORE se.kth.inliner.fixture.Target.fail(string why)\nPERFORM\n"
				+ "  why == null -> { }\n"
				+ "  ELSE { other = other + 10; }\n");
		final Object t = i.newFixture("Target");

		// 200 satisfies the first guard, n > 100, so only big changes; calls stays 0 because no
		// later guard is tried once one holds.
		assertEquals(400, i.call("use", t, 200));
		assertEquals(1, i.state("big"));
		assertEquals(0, i.state("calls"));
		assertEquals(2, i.call("use", t, 1));
		assertEquals(4, i.call("use", t, 2));
		assertEquals(2, i.state("calls"));
		// The state's calls counts passes through the second guard, while the fixture's own calls
		// field counts real executions: 3 after three calls to use.
		assertEquals(3, Inlining.field(t, "calls"));

		// On a fourth, small call, n > 100 and calls < 2 both fail and there is no ELSE, so Fail
		// throws before use runs.
		SecurityException e = assertThrows(SecurityException.class, () -> i.call("use", t, 3));
		assertEquals("BEFORE se/kth/inliner/fixture/Target.use(I) violated.", e.getMessage());
		assertEquals("the call does not happen", 3, Inlining.field(t, "calls"));

		assertEquals("null!", i.call("name", t, null));
		assertEquals(0, i.state("other"));
		assertEquals("x!", i.call("name", t, "x"));
		assertEquals(1, i.state("other"));
		// The ELSE of fail's clause adds 10, taking other from 1 to 11.
		assertEquals("ELSE on a call inside a try", "caught", i.call("failOrCatch", t, "x"));
		assertEquals(11, i.state("other"));
	}

	@Test
	public void afterRunsOnTheReturnedValueAndPassesItOn() throws Throwable {
		final Inlining i = Inlining.inline(tmp.getRoot(), "SCOPE Session\nSECURITY STATE\n"
				+ "  int last = 0;\n  int names = 0;\n"
				+ "AFTER int r -> " + USE
				+ "  r < 100 -> { last = r + n; }\n"
				+ "AFTER se.kth.inliner.fixture.Target.name(string s)\nPERFORM\n"
				+ "  true -> { int five = 5; names = names + five; }\n");
		final Object t = i.newFixture("Target");

		// use(21) returns 42; the AFTER clause sees r = 42 and n = 21 and sets last to 63.
		assertEquals(42, i.call("use", t, 21));
		assertEquals(63, i.state("last"));

		// use(60) returns 120, which is not below 100, so the clause fails after the call has
		// already run.
		SecurityException e = assertThrows(SecurityException.class, () -> i.call("use", t, 60));
		assertEquals("AFTER se/kth/inliner/fixture/Target.use(I) violated.", e.getMessage());
		assertEquals("the call happened first", 2, Inlining.field(t, "calls"));
		assertEquals(63, i.state("last"));

		assertEquals("a local does not take the returned value's slot", "a!", i.call("name", t, "a"));
		assertEquals(5, i.state("names"));
	}

	@Test
	public void exceptionalRunsWhenTheCallThrowsAndRethrows() throws Throwable {
		final Inlining i = Inlining.inline(tmp.getRoot(), "SCOPE Session\nSECURITY STATE\n"
				+ "  int thrown = 0;\n"
				+ "EXCEPTIONAL se.kth.inliner.fixture.Target.fail(string why)\nPERFORM\n"
				+ "  why.length() < 10 -> { thrown = thrown + 1; }\n");
		final Object t = i.newFixture("Target");

		// With null, fail returns normally, so the EXCEPTIONAL clause does not run.
		i.call("fail", t, null);
		assertEquals(0, i.state("thrown"));

		// The clause runs first, and then the original exception is thrown on unchanged.
		IllegalStateException e = assertThrows(IllegalStateException.class, () -> i.call("fail", t, "boom"));
		assertEquals("boom", e.getMessage());
		assertEquals(1, i.state("thrown"));
		assertEquals("caught", i.call("failOrCatch", t, "boom"));
		assertEquals("runs before the caller's own catch", 2, i.state("thrown"));

		// "a long reason" has 13 characters and fails length < 10, so a SecurityException is
		// thrown in place of the original exception.
		SecurityException s = assertThrows(SecurityException.class, () -> i.call("fail", t, "a long reason"));
		assertEquals("EXCEPTIONAL se/kth/inliner/fixture/Target.fail(Ljava/lang/String;) violated.",
				s.getMessage());
	}

	@Test
	public void oneSecurityStateStartsAtItsDeclaredValuesAndIsShared() throws Throwable {
		Inlining i = Inlining.inline(tmp.getRoot(), "SCOPE Session\nSECURITY STATE\n"
				+ "  int count = 7;\n  boolean flag = true;\n  string label = \"start\";\n"
				+ "  object nothing = null;\n"
				+ "  java.lang.StringBuilder trail = new java.lang.StringBuilder(label);\n"
				+ "BEFORE " + USE + "  flag -> { count = count + 1; }\n"
				+ "AFTER " + USE + "  true -> { count = count * 10; }\n");
		// The state class lands in the unnamed package at the root of the inlined folder.
		assertTrue(new File(tmp.getRoot(), "inlined/SecState.class").isFile());
		assertEquals(7, i.state("count"));
		assertEquals(true, i.state("flag"));
		assertEquals("start", i.state("label"));
		assertNull(i.state("nothing"));
		// trail is built from label, which already holds "start", so label's initializer has run
		// by then.
		assertEquals("start", i.state("trail").toString());

		Object t = i.newFixture("Target");
		i.call("use", t, 1);
		// BEFORE adds 1 to give 8, then AFTER multiplies by 10 to give 80.
		assertEquals(80, i.state("count"));
		i.callIn("OtherCaller", "use", t, 1);
		// A call from another class sees the same state: (80 + 1) * 10 = 810.
		assertEquals(810, i.state("count"));
	}

	@Test
	public void policyCodeRunsAsWritten() throws Throwable {
		final Inlining i = Inlining.inline(tmp.getRoot(), "SCOPE Session\nSECURITY STATE\n"
				+ "  int number = 0;\n  boolean truth = false;\n  string text = \"\";\n"
				+ "  object receiver = null;\n"
				+ "  java.lang.StringBuilder trail = new java.lang.StringBuilder();\n"
				+ "BEFORE se.kth.inliner.fixture.Target.name(string s)\nPERFORM\n"
				+ "  s == null -> { truth = true; }\n"
				+ "  s != null && !(s.length() > 5) || false -> {\n"
				+ "    int k = (20 - 2) / 3 * 2 + 1000;\n"
				+ "    number = java.lang.Math.max(k, s.length()) - 100000;\n"
				+ "    {\n"
				+ "      boolean small = s.length() <= 5 && s.length() >= 1 && s.length() < 6;\n"
				+ "      truth = small && java.lang.Integer.MAX_VALUE > number;\n"
				+ "    }\n"
				+ "    text = new java.lang.StringBuilder(s).toString().concat(\"?\");\n"
				+ "    receiver = this;\n"
				+ "    trail.append(s).append(java.util.Arrays.asList(s.split(\"b\")));\n"
				+ "    (java.lang.System.out).println(new java.lang.StringBuilder(text).append(k).toString());\n"
				+ "  }\n"
				+ "BEFORE se.kth.inliner.fixture.Target.join(string s, int n)\nPERFORM\n"
				+ "  n == s.length() -> { int twice = n + n; number = twice; }\n"
				+ "AFTER se.kth.inliner.fixture.Target.join(string s, int n)\nPERFORM\n"
				+ "  n > 5 || true -> { number = number + 1; }\n");
		final Object t = i.newFixture("Target");

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// For "abc" the second guard holds: k = 18 / 3 * 2 + 1000 = 1012, and the printed line
			// is text, "abc?", followed by k.
			assertEquals("abc!", i.call("name", t, "abc"));
		} finally {
			System.setOut(out);
		}
		assertEquals("abc?1012", printed.toString().trim());
		// max(1012, 3) is 1012, and 100000 is then subtracted from it.
		assertEquals(1012 - 100000, i.state("number"));
		assertEquals(true, i.state("truth"));
		assertEquals("abc?", i.state("text"));
		assertSame(t, i.state("receiver"));
		// Splitting "abc" on "b" gives [a, c].
		assertEquals("abc[a, c]", i.state("trail").toString());

		// "toolong" has 7 characters, so both guards are false and Fail throws.
		assertThrows(SecurityException.class, () -> i.call("name", t, "toolong"));
		assertEquals("ab2", i.call("join", t, "ab", 2));
		// join("ab", 2): the BEFORE clause sets number to 2 + 2 = 4, and the AFTER clause adds 1.
		assertEquals(5, i.state("number"));
	}

	@Test
	public void callsThePolicyDoesNotNameAndOverridesRunAsBefore() throws Throwable {
		final Inlining i = Inlining.inline(tmp.getRoot(), "SCOPE Session\nSECURITY STATE\n"
				+ "  int checked = 0;\n"
				+ "BEFORE " + USE + "  checked < 1 -> { checked = checked + 1; }\n"
				+ "BEFORE java.lang.Object.equals(object o)\nPERFORM\n  false -> { }\n");
		Object sub = i.newFixture("Subclass");
		// Subclass's calls to use leave checked at 0, so they do not pass through the guard.
		assertEquals(-5, i.call("use", sub, 5));
		assertEquals(-6, i.call("use", sub, 6));
		assertEquals(0, i.state("checked"));

		final Object t = i.newFixture("Target");
		assertEquals(10, i.call("use", t, 5));
		assertEquals(1, i.state("checked"));
		// checked is now 1, so the only guard fails.
		assertThrows(SecurityException.class, () -> i.call("use", t, 5));
		final Object foreign = i.newFixture("other.Foreign");
		assertThrows("a private method is no override", SecurityException.class, () -> i.call("use", foreign, 5));

		// parse is not named by the policy and runs unchanged.
		assertEquals(42, i.call("parse", "41"));
		assertEquals("ab7", i.call("join", t, "ab", 7));
	}
}
