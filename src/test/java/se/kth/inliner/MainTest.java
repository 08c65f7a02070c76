/*
 * Runs se.kth.inliner.Main in a JVM of its own, working in a temporary folder, and checks its exit
 * codes, its output and the files it writes. A run without -dst or -log writes to inlined and logs
 * in the working folder. A run with them writes only to the folders they name.
 */
package se.kth.inliner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command line, as a user gives it.
 */
public class MainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void commandLine() throws Exception {
		File dir = tmp.getRoot();
		String policy = Inlining.write(new File(dir, "policy.txt"), FrontEndTest.SAMPLE).getPath();
		String fixtures = Inlining.FIXTURES.getPath();

		// Neither an empty argument list nor a policy alone names any class, so both must print
		// the usage line.
		for (String[] args : new String[][] { {}, { policy } }) {
			Inlining i = Inlining.main(dir, args);
			assertEquals(255, i.exitCode);
			assertTrue(i.output, i.output.startsWith("USAGE: java Main policy class1 class2 ... classN"));
		}

		Inlining missing = Inlining.main(dir, policy, "nothere.class");
		assertEquals(255, missing.exitCode);
		assertEquals("File not found: nothere.class\n", missing.output);

		Inlining run = Inlining.main(dir, policy, fixtures);
		assertEquals(run.output, 0, run.exitCode);
		for (String name : new String[] { "Caller", "OtherCaller", "Subclass", "Target" })
			assertTrue(name, new File(dir, "inlined/se/kth/inliner/fixture/" + name + ".class").isFile());
		// SecState goes to the root of the output folder, outside the fixture package.
		assertTrue(new File(dir, "inlined/SecState.class").isFile());
		assertTrue(new File(dir, "logs/index.html").isFile());

		assertEquals(0, Inlining.main(dir, "-dst", "out", "-log", "trace", policy,
				new File(Inlining.FIXTURES, "Caller.class").getPath()).exitCode);
		assertTrue(new File(dir, "out/se/kth/inliner/fixture/Caller.class").isFile());
		// Only the one class named on the command line is written, though the fixture folder holds
		// more.
		assertEquals(1, new File(dir, "out/se/kth/inliner/fixture").list().length);
		assertTrue(new File(dir, "trace/se.kth.inliner.fixture.Caller_unmodified.html").isFile());
	}
}
