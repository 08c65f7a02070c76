/* Lexer of the policy language; the tokens are those of sym.java. */
package se.kth.inliner.parser;

import java_cup.runtime.Symbol;

%%

%public
%class ConSpecLexer
%cup
%unicode
%line
%column
%state NEW_CLASS

%{
	// Symbols carry the line and the column, both counted from 1.
	private Symbol symbol(int type) {
		return symbol(type, null);
	}

	private Symbol symbol(int type, Object value) {
		return new Symbol(type, yyline + 1, yycolumn + 1, value);
	}
%}

WS = [ \t\r\n\f]
Ident = [:jletter:] [:jletterdigit:]*

%%

/* After "new", every "." up to the "(" belongs to the class name. */
<NEW_CLASS> "."		{ return symbol(sym.DOT); }
<NEW_CLASS> "("		{ yybegin(YYINITIAL); return symbol(sym.LPAREN); }

<YYINITIAL> {
	/* A "." before the last name of a member reference: a method, or a field that no "." or name
	   follows. Every other "." joins the parts of a class name. */
	"." / {WS}* {Ident} {WS}* [^A-Za-z0-9_$.\ \t\r\n]	{ return symbol(sym.MEMBER_DOT); }
	"."			{ return symbol(sym.DOT); }
}

"SCOPE"			{ return symbol(sym.SCOPE); }
"Session"		{ return symbol(sym.SESSION); }
"SECURITY" {WS}+ "STATE"	{ return symbol(sym.SECURITY_STATE); }
"BEFORE"		{ return symbol(sym.BEFORE); }
"AFTER"			{ return symbol(sym.AFTER); }
"EXCEPTIONAL"	{ return symbol(sym.EXCEPTIONAL); }
"PERFORM"		{ return symbol(sym.PERFORM); }
"ELSE"			{ return symbol(sym.ELSE); }
"int"			{ return symbol(sym.INT); }
"boolean"		{ return symbol(sym.BOOLEAN); }
"object"		{ return symbol(sym.OBJECT); }
"string"		{ return symbol(sym.STRING); }
"true"			{ return symbol(sym.TRUE); }
"false"			{ return symbol(sym.FALSE); }
"null"			{ return symbol(sym.NULL); }
"this"			{ return symbol(sym.THIS); }
"new"			{ yybegin(NEW_CLASS); return symbol(sym.NEW); }

"+"				{ return symbol(sym.PLUS); }
"-"				{ return symbol(sym.MINUS); }
"*"				{ return symbol(sym.TIMES); }
"/"				{ return symbol(sym.DIVIDE); }
"="				{ return symbol(sym.ASSIGN); }
"("				{ return symbol(sym.LPAREN); }
")"				{ return symbol(sym.RPAREN); }
"{"				{ return symbol(sym.LBRACE); }
"}"				{ return symbol(sym.RBRACE); }
","				{ return symbol(sym.COMMA); }
";"				{ return symbol(sym.SEMI); }
"=="			{ return symbol(sym.EQUALS); }
"!="			{ return symbol(sym.NOT_EQUALS); }
"<"				{ return symbol(sym.LESS_THAN); }
">"				{ return symbol(sym.GREATER_THAN); }
"<="			{ return symbol(sym.LESS_THAN_EQUALS); }
">="			{ return symbol(sym.GREATER_THAN_EQUALS); }
"&&"			{ return symbol(sym.LOGICAL_AND); }
"||"			{ return symbol(sym.LOGICAL_OR); }
"!"				{ return symbol(sym.LOGICAL_NOT); }
"->"			{ return symbol(sym.RIGHTARROW); }

[0-9]+			{ return symbol(sym.INTEGER_LITERAL, Integer.valueOf(yytext())); }
\"[^\"\r\n]*\"	{ return symbol(sym.STRING_LITERAL, yytext().substring(1, yylength() - 1)); }
{Ident}			{ return symbol(sym.IDENTIFIER, yytext()); }

{WS}+			{ }
"//" [^\r\n]*	{ }

[^]				{ throw new RuntimeException("Illegal character '" + yytext() + "' at line " + (yyline + 1)
						+ ", column " + (yycolumn + 1)); }
