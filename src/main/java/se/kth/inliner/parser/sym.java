/*
 * Integer ids for the ConSpec lexer's tokens, compared against Symbol.sym when tokens are read
 * from ConSpecLexer. Main.dumpTokensAndExit reflects over these public fields to print a token's
 * name, so each value must stay distinct: the ids here run from 0 through 44 with no repeats,
 * giving exactly one name per token.
 */
package se.kth.inliner.parser;

public class sym {
	public static final int OBJECT = 30;

	public static final int NULL = 25;

	public static final int LOGICAL_OR = 21;

	public static final int BEFORE = 32;

	public static final int FALSE = 24;

	public static final int IDENTIFIER = 43;

	public static final int RPAREN = 8;

	public static final int TIMES = 4;

	public static final int PLUS = 2;

	public static final int DOT = 11;

	public static final int TRUE = 23;

	public static final int LESS_THAN_EQUALS = 18;

	public static final int INTEGER_LITERAL = 41;

	/**
	 * Zero marks end of input; the token dump loop stops after printing this id.
	 */
	public static final int EOF = 0;

	public static final int SESSION = 39;

	/**
	 * Id 1 is reserved for error; the reflective dump prints field names verbatim, so renaming any
	 * constant changes its output.
	 */
	public static final int error = 1;

	public static final int PERFORM = 35;

	public static final int LOGICAL_AND = 20;

	public static final int GREATER_THAN_EQUALS = 19;

	public static final int AFTER = 33;

	public static final int LESS_THAN = 16;

	public static final int LBRACE = 9;

	public static final int RIGHTARROW = 36;

	public static final int LPAREN = 7;

	public static final int BOOLEAN = 29;

	public static final int SEMI = 13;

	public static final int DIVIDE = 5;

	public static final int GREATER_THAN = 17;

	public static final int LOGICAL_NOT = 22;

	public static final int COMMA = 12;

	public static final int THIS = 26;

	public static final int MINUS = 3;

	public static final int EXCEPTIONAL = 34;

	public static final int INT = 28;

	public static final int STRING_LITERAL = 42;

	public static final int EQUALS = 14;

	public static final int NOT_EQUALS = 15;

	public static final int NEW = 37;

	public static final int SCOPE = 38;

	public static final int SECURITY_STATE = 40;

	public static final int STRING = 31;

	public static final int ELSE = 27;

	public static final int ASSIGN = 6;

	public static final int RBRACE = 10;

	public static final int MEMBER_DOT = 44;
}
