/*
 * Compiles the example Cleanup program with javac for release 8, inlines its classes with the
 * example policy and runs the result from the inlined folder. Cleanup deletes three temporary
 * files, so the expected output is two successful deletions followed by the SecurityException
 * raised by the BEFORE clause on File.delete.
 */
package se.kth.inliner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The example that the README starts: compiled, inlined and run from the inlined folder.
 */
public class ExampleTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void theExampleShowsTwoDeletionsAndThenTheViolation() throws Exception {
		File dir = tmp.getRoot();
		File example = new File("example").getAbsoluteFile();
		String classes = new File(dir, "classes").getPath();
		assertEquals(0, Inlining.run(dir, Inlining.java("javac"), "--release", "8", "-d", classes,
				new File(example, "src/example/Cleanup.java").getPath()).exitCode);
		assertEquals(0, Inlining.main(dir, new File(example, "policy.txt").getPath(), classes).exitCode);

		Inlining run = Inlining.run(dir, Inlining.java("java"), "-cp", "inlined", "example.Cleanup");
		// The SecurityException is not caught in main, so the JVM reports it on the output and
		// exits with status 1.
		assertEquals(1, run.exitCode);
		String[] lines = run.output.split("\n");
		// The temporary file name has a generated number between its prefix and suffix, so only
		// its shape is matched.
		assertTrue(run.output, lines[0].matches("Deleting cleanup\\d+\\.tmp: true"));
		assertTrue(lines[1].matches("Deleting cleanup\\d+\\.tmp: true"));
		assertEquals("Exception in thread \"main\" java.lang.SecurityException: "
				+ "BEFORE java/io/File.delete() violated.", lines[2]);
	}
}
