/*
 * Empty base type extended by StateDecl and Statement; it declares no members.
 */
package se.kth.inliner.syntaxtree;

public abstract class SyntaxTree {}
