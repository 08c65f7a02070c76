/*
 * Inlines every fixture with a policy that marks Target.use exceptional when n > 0, then reads the
 * HTML trace that the run leaves in dir/logs. Each class gets a page. Classes the run changed keep
 * their plain name, and the others get the _unmodified suffix. The caller's page lists the
 * instructions the inliner added, each tagged with its role. The index links to every page.
 */
package se.kth.inliner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The trace logs that a run leaves in its log folder.
 */
public class TraceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(tmp.getRoot(), "logs/" + name).toPath()), "UTF-8");
	}

	@Test
	public void aPagePerClassWithTaggedInstructionsAndAnIndex() throws Exception {
		Inlining.inline(tmp.getRoot(), "SCOPE Session\n"
				+ "EXCEPTIONAL se.kth.inliner.fixture.Target.use(int n)\nPERFORM\n  n > 0 -> { }\n");
		// File.list gives no fixed order, so the names are sorted before comparing.
		String[] pages = new File(tmp.getRoot(), "logs").list();
		Arrays.sort(pages);
		String p = "se.kth.inliner.fixture.";
		// Only Caller and OtherCaller call Target.use in a way the policy touches. Foreign, in a
		// subpackage, still gets its own page.
		assertEquals(Arrays.asList("index.html", p + "Caller.html", p + "OtherCaller.html",
				p + "Subclass_unmodified.html", p + "Target_unmodified.html", p + "other.Foreign_unmodified.html"),
				Arrays.asList(pages));

		String caller = read(p + "Caller.html");
		assertTrue(caller, caller.contains("<h2>use(Lse/kth/inliner/fixture/Target;I)I</h2>"));
		// The argument is stored before the callee, since the callee lies below it on the operand
		// stack. The "check actual class" step starts with ICONST_1.
		assertTrue(caller.contains("<tr><td></td><td>ILOAD 1</td></tr>\n"
				+ "<tr><td>store argument 0 (type I)</td><td>ISTORE 3</td></tr>\n"
				+ "<tr><td>store callee</td><td>ASTORE 2</td></tr>\n"
				+ "<tr><td>check actual class</td><td>ICONST_1 </td></tr>"));
		// The original virtual call is kept in the output.
		assertTrue(caller.contains("<tr><td>original instruction</td><td>"
				+ "INVOKEVIRTUAL se/kth/inliner/fixture/Target.use(I)I</td></tr>"));
		// The exceptional branch ends in a throw.
		assertTrue(caller.contains("<td>exceptional se/kth/inliner/fixture/Target.use</td><td>ATHROW </td>"));
		assertTrue(read(p + "Target_unmodified.html").contains("<h2>name(Ljava/lang/String;)Ljava/lang/String;</h2>"));

		String index = read("index.html");
		// The index shows modified classes in bold and unmodified ones in plain text.
		assertTrue(index, index.contains("<a href=\"" + p + "Caller.html\"><b>" + p + "Caller</b></a><br/>"));
		assertTrue(index.contains("<a href=\"" + p + "Target_unmodified.html\">" + p + "Target_unmodified</a><br/>"));
	}
}
