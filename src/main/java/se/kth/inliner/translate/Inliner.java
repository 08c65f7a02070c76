/*
 * Rewrites a set of class files against one policy. For each file, a first pass with InfoVisitor
 * collects per-method summaries. A second pass runs ClassReader into InlineVisitor,
 * InliningInfoVisitor and a ClassWriter, and the result is written under the destination
 * directory. The written bytes are then read back together with the recorded tags to produce trace
 * logs in logDir. After all files, an HTML index of the logs and the state class from
 * SecStateGenerator are generated.
 */
package se.kth.inliner.translate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.EmptyVisitor;

import se.kth.inliner.syntaxtree.Policy;
import se.kth.inliner.translate.code.SecStateLoad;
import se.kth.inliner.visitor.TraceInlinedClassVisitor;

public class Inliner {

	public static void inlineClasses(Policy policy, File destination, Set<File> classes, File logDir) {
		PolicyCodeGenerator pcg = new PolicyCodeGenerator(policy);
		// A failure in one file is printed, and the loop moves on to the next file.
		for (File f : classes) {
			inlineClass(pcg, destination, f, logDir);
		}
		
		generateLogIndex(logDir);
		
		// create state
		SecStateGenerator.generateStateClass(destination, SecStateLoad.STATE_CLASS, policy);
	}

	private static void inlineClass(PolicyCodeGenerator pcg,
			File destination, File f, File logDir) {
		System.out.println("Processing "+f+"...");

		try {
			Map<String, MethodSummary> methodInfoMap 
				= new InfoVisitor(f).getMethodInfoMap();
			
			// COMPUTE_FRAMES recomputes the stack map frames, which the inserted branches need, and
			// with them max stack and locals, which the inserted code enlarges.
			ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
			InliningInfoVisitor infoVisitor = new InliningInfoVisitor(cw);
			InlineVisitor iv = new InlineVisitor(infoVisitor, pcg, methodInfoMap);
			FileInputStream buf = new FileInputStream(f);
			ClassReader cr;
			try {
				cr = new ClassReader(buf);
			} finally {
				buf.close();
			}
			cr.accept(iv, 0);
			
			byte[] b = cw.toByteArray();
			
			// The class's internal name contains slashes, so a class a/b/C lands in
			// destination/a/b/C.class; writeBytes creates any missing directories.
			Inliner.writeBytes(b, new File(destination.getPath(), cr
					.getClassName()+".class"));
			new ClassReader(b).accept(new TraceInlinedClassVisitor(
										new EmptyVisitor(), infoVisitor,
										logDir),
					0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void writeBytes(byte[] b, File file) {
		try {
			new File(file.getParent()).mkdirs();
			FileOutputStream os = new FileOutputStream(file);
			try {
				os.write(b);
			} finally {
				os.close();
			}
			System.out.println("Wrote "+file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Links every file in logDir and shows each name without its extension. Names ending in
	 * _unmodified appear plain and the rest bold, so Foo.html shows as bold Foo.
	 */
	private static void generateLogIndex(File logDir) {
		try {
			String[] names = logDir.list();
			PrintWriter pw = new PrintWriter(new FileWriter(new File(logDir, "index.html")));
			pw.println("<html><body>");
			for (String s:names) {
				String cl = s.substring(0,s.lastIndexOf('.'));
				String display = cl.endsWith("_unmodified")?cl:"<b>"+cl+"</b>";
				pw.println("<a href=\""+s+"\">"+display+"</a><br/>");
			}
			pw.println("</body></html>");
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
