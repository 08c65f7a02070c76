package se.kth.inliner;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import java_cup.runtime.Symbol;

import se.kth.inliner.parser.ConSpecLexer;
import se.kth.inliner.parser.ConSpecParser;
import se.kth.inliner.parser.sym;
import se.kth.inliner.syntaxtree.Policy;
import se.kth.inliner.translate.Inliner;
import se.kth.inliner.visitor.TypeCheckVisitor;

public class Main {

	/**
	 * The Main method is the program's entry point.
	 * It deals with commandline parsing and invocations
	 * the parser, typechecker, and the policy inliner
	 * as appropriate.
	 * 
	 * @param argv User provided command line arguments.
	 */
	public static void main(String[] argv) {
		// Parse the command line args...
		CmdArgs args = parseCmdArgs(argv);
		Policy p = null;

		// Parse the policy into a AST
		try {
			FileReader reader = new FileReader(args.policy);
			ConSpecLexer lex = new ConSpecLexer(reader);
			// The CUP parser's parse() returns the start symbol, whose value is assumed to be the
			// Policy root.
			p = (Policy)(new ConSpecParser(lex)).parse().value;
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}

		// Typecheck the policy...
		TypeCheckVisitor typeCheckVisitor = new TypeCheckVisitor();
		// p is non-null here, because any lexing or parsing exception already exited.
		if(!typeCheckVisitor.typeCheck(p)) {
			// Type checking failed, report errors and quit.
			typeCheckVisitor.printErrors();
			System.exit(-1);
		}

		// Inline the given classes, using the given inlining parameters
		Inliner.inlineClasses(p, args.dstDir, args.classFiles, args.logDir);
	}

	/**
	 * Parses program arguments. Input is given as
	 * an array of Strings.
	 * 
	 * @return A CmdArgs data structure containing the user provided inlining parameters.
	 */
	public static CmdArgs parseCmdArgs(String[] argv) {
		CmdArgs args = new CmdArgs();
		// A policy and at least one class file or directory are required, so fewer than two
		// arguments prints usage and exits with -1.
		if(argv.length < 2) {
			System.out.println("USAGE: java Main policy class1 class2 ... classN");
			System.out.println("Class names should be without the .class suffix.");
			System.out.println();
			System.exit(-1);
		}

		for(int i = 0; i < argv.length; i++) {
			// A trailing "-dst" or "-log" with no value after it is not read as a flag; it falls
			// through and is checked as a path.
			if(argv[i].equals("-dst") && i < argv.length - 1)
				args.dstDir = new File(argv[++i]);
			else if(argv[i].equals("-log") && i < argv.length - 1)
				args.logDir = new File(argv[++i]);
			else { // Ok, must be a policy file, a directory, or a single class file...
				File f = new File(argv[i]);
				if(!f.exists()) {
					System.out.println("File not found: " + f);
					System.exit(-1);
				} else if(f.isDirectory())
					addFiles(args.classFiles, f);
				else if(f.isFile()) {
					// The policy must be named before any class file or directory. Once the policy is
					// found or the set holds a class, every later plain file is taken as a class.
					if(args.policy == null && args.classFiles.isEmpty()) // No other class files should have been parsed when we find the policy
						args.policy = f;
					else
						args.classFiles.add(f);
				} else {
					System.out.println("Not a file or dir: " + f);
					System.exit(-1);
				}
			}
		}
		return args;
	}

	/**
	 * Helper function that adds all class files in File f to the Set files.
	 * Note that the function does NOT check if they provided files actually contains
	 * Java bytecode! This requires the assumption that the user actually provides
	 * Java bytecode and not e.g., text or mixed binary data! Everything that
	 * ends with ".class" is assumed to be legal Java bytecode...
	 */
	static void addFiles(Set<File> files, File f) {
		// Recurses into subdirectories and keeps only paths ending in ".class". The Set drops a
		// file reached twice by the same path.
		if(f.isDirectory())
			for(String s : f.list())
				addFiles(files, new File(f, s));
		else if(f.getPath().endsWith(".class"))
			files.add(f);
	}

	/**
	 * Simple helper function that dump a lexer's tokens to stdout.
	 * This code is reflection based and matches token ids against
	 * the constants declared in the generated sym class.
	 * 
	 * It is not really useful during normal operation, and therefore
	 * it is not invoked by default.
	 */
	static void dumpTokensAndExit(ConSpecLexer lex) throws Exception {
		Symbol symbol;
		do {
			symbol = lex.next_token();
			// Prints the name of every sym constant equal to the token id.
			for(Field f : sym.class.getFields())
				if(f.getInt(null) == symbol.sym)
					System.out.println(f.getName() + " " + (symbol.value != null ? symbol.value : ""));
		} while (symbol.sym != sym.EOF);
		System.exit(0);
	}

	/**
	 * Struct containing inlining parameters as provided by the user.
	 */
	static class CmdArgs {
		/**
		 * Both default directories are relative to the current working directory.
		 */
		File logDir = new File("logs");
		// By default, save log files in a logs folder in the current working dir.
		
		File policy = null;
		
		Set<File> classFiles = new HashSet<File>();
		
		File dstDir = new File("inlined");
		// By default, save generated class files in an inlined folder in the current working dir.
	}
}
