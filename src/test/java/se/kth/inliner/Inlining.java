package se.kth.inliner;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the inliner as a user does, in a JVM of its own, and loads the classes it wrote.
 */
class Inlining {

	/** The compiled fixture classes, all of which a run inlines. */
	static final File FIXTURES = new File("target/test-classes/se/kth/inliner/fixture").getAbsoluteFile();

	static final String FIXTURE = "se.kth.inliner.fixture.";

	final int exitCode;
	final String output;
	ClassLoader loader;

	private Inlining(int exitCode, String output) {
		this.exitCode = exitCode;
		this.output = output;
	}

	/** Runs a command in dir and collects its exit code and its output, stderr included. */
	static Inlining run(File dir, String... command) throws Exception {
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return new Inlining(p.waitFor(), out.toString("UTF-8"));
	}

	/** Runs se.kth.inliner.Main in dir on the tests' class path, which holds the fixtures. */
	static Inlining main(File dir, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(java("java"), "-cp",
				System.getProperty("java.class.path"), "se.kth.inliner.Main"));
		command.addAll(Arrays.asList(args));
		return run(dir, command.toArray(new String[0]));
	}

	static String java(String tool) {
		return new File(System.getProperty("java.home"), "bin/" + tool).getPath();
	}

	static File write(File file, String text) throws Exception {
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
		return file;
	}

	/**
	 * Inlines every fixture class with the policy into dir/inlined, with logs in dir/logs, and
	 * loads the result apart from the tests' own copies of the fixtures.
	 */
	static Inlining inline(File dir, String policy) throws Exception {
		File policyFile = write(new File(dir, "policy.txt"), policy);
		File dst = new File(dir, "inlined");
		Inlining i = main(dir, "-dst", dst.getPath(), "-log", new File(dir, "logs").getPath(),
				policyFile.getPath(), FIXTURES.getPath());
		assertEquals(i.output, 0, i.exitCode);
		i.loader = new URLClassLoader(new URL[] { dst.toURI().toURL() }, null);
		return i;
	}

	Object newFixture(String name) throws Exception {
		return loader.loadClass(FIXTURE + name).newInstance();
	}

	/** Calls a static method of an inlined fixture class, rethrowing what it throws. */
	Object callIn(String className, String method, Object... args) throws Throwable {
		for (Method m : loader.loadClass(FIXTURE + className).getMethods())
			if (m.getName().equals(method))
				try {
					return m.invoke(null, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
		throw new NoSuchMethodException(method);
	}

	Object call(String method, Object... args) throws Throwable {
		return callIn("Caller", method, args);
	}

	Object state(String field) throws Exception {
		return loader.loadClass("SecState").getField(field).get(null);
	}

	static Object field(Object o, String field) throws Exception {
		return o.getClass().getField(field).get(o);
	}
}
