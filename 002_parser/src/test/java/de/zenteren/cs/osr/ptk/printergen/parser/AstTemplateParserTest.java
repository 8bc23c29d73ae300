/*
 * Tests AstTemplateParser by parsing template strings and comparing the printed tree with expected
 * text. parse runs the start rule from position 0. tree also asserts that a PrinterTemplate came
 * out and returns its printed form. visitBody wraps a body in the minimal intro and one visit
 * template, then cuts away the fixed text around the body, so a test compares only the body's
 * elements.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import org.junit.Test;
import xtc.parser.Result;

public class AstTemplateParserTest
{
	static final String INTRO = "%Name Foo;\n";

	/**
	 * Printed form of an intro with only a Name clause; renaming or reordering Intro's fields
	 * changes it and breaks every expected string here.
	 */
	static final String NO_INTRO_CLAUSES =
		"Intro(name=Foo, packageName=null, implementsList=[], ctorParams=null, header=null, body=null, footer=null)";

	static Result parse( String text ) throws Exception
	{
		// The second argument is the file name that format puts at the start of error messages.
		return new AstTemplateParser( new StringReader( text ), "t.tpl" ).pAstTemplateGrammar( 0 );
	}

	static String tree( String text ) throws Exception
	{
		Result r = parse( text );
		assertTrue( r.hasValue() );
		Object value = r.semanticValue();
		assertTrue( value instanceof PrinterTemplate );
		return value.toString();
	}

	/** The body of the only visit template. */
	static String visitBody( String body ) throws Exception
	{
		String tree = tree( INTRO + "%visit(A)\n" + body );
		String head = "PrinterTemplate(intro=" + NO_INTRO_CLAUSES
			+ ", templates=NodeList(elements=[Visit(param=Parameter(type=A, name=null), eol=true, body=NodeList(elements=[";
		assertTrue( tree, tree.startsWith( head ) );
		// Drops the head and the six closing characters, so for body x the printed
		// ...[Text(text=x)]))])) leaves Text(text=x).
		return tree.substring( head.length(), tree.length() - "]))]))".length() );
	}

	/** An intro and a visit template give the tree. */
	@Test
	public void parsesATemplate() throws Exception
	{
		// The second check shows that quotes, backslashes and a closing brace inside char and
		// string literals stay in the expression instead of ending it.
		assertEquals( "PrinterTemplate(intro=" + NO_INTRO_CLAUSES
			+ ", templates=NodeList(elements=[Visit(param=Parameter(type=Node, name=n), eol=true, "
			+ "body=NodeList(elements=[Text(text=Hello ), Expr(expr= n.name()), Text(text=!)]))]))",
			tree( INTRO + "%visit(Node n)\nHello {= n.name()}!\n" ) );
		// Escapes in char and string literals
		assertEquals( "Expr(expr=c == '\\n' || c == '\\\\' ? \"\\\\\" : \"}\")",
			visitBody( "{=c == '\\n' || c == '\\\\' ? \"\\\\\" : \"}\"}" ) );
	}

	@Test
	public void readsEveryIntroClauseInOrderOnly() throws Exception
	{
		assertEquals( "PrinterTemplate(intro=Intro(name=Foo, packageName=a.b, implementsList=[X.Y, Z], "
			+ "ctorParams=NodeList(elements=[Parameter(type=int, name=a), Parameter(type=java.util.List<String>, name=b)]), "
			+ "header= int x; , body=b, footer=f), templates=NodeList(elements=[Call(name=x, eol=true, "
			+ "body=NodeList(elements=[Text(text=hi)]))]))",
			tree( INTRO + "%Package a.b;\n%Implements X.Y;\n%Implements Z;\n"
				+ "%CtorParams int a, java.util.List<String> b;\n%Header { int x; }\n%Body {b}\n%Footer {f}\n"
				+ "%call(x)\nhi\n" ) );
		// A Package clause after Header makes the parse fail, so clause order is enforced.
		assertFalse( parse( INTRO + "%Header { int x; }\n%Package a.b;\n" ).hasValue() );
	}

	@Test
	public void wrapsOnlyInstructionsAloneOnALineInIndent() throws Exception
	{
		// Only the instruction alone on its indented line becomes an Indent; {=x}, which follows
		// text on its line, stays a bare Expr.
		assertEquals( "Text(text=a), Indent(indent=  , inst=Stmt(stmt=i++;)), Newline(newline=\n), "
			+ "Text(text=b ), Expr(expr=x)",
			visitBody( "a\n  {!i++;}\nb {=x}\n" ) );
	}

	@Test
	public void nestsElifAndElse() throws Exception
	{
		// Each elif nests the rest of the chain beneath it, null fills a missing elif or else
		// slot, and an if that shares its line with text gets no Indent.
		assertEquals( "Text(text=x), NodeList(elements=[Indent(indent=  , inst=CtrlIf(cond=a)), "
			+ "NodeList(elements=[NodeList(elements=[Newline(newline=\n), Text(text=one)]), "
			+ "NodeList(elements=[Indent(indent=  , inst=CtrlElif(cond=b)), "
			+ "NodeList(elements=[NodeList(elements=[Newline(newline=\n), Text(text=two)]), null])])]), "
			+ "NodeList(elements=[Indent(indent=  , inst=CtrlElse()), NodeList(elements=[Newline(newline=\n), Text(text=three)])]), "
			+ "Indent(indent=  , inst=CtrlIfEnd())]), Newline(newline=\n), "
			+ "NodeList(elements=[CtrlIf(cond=c(d)), NodeList(elements=[NodeList(elements=[Text(text=c)]), null]), null, CtrlIfEnd()])",
			visitBody( "x\n  {if (a)}\none\n  {elif (b)}\ntwo\n  {else}\nthree\n  {/if}\n{if (c(d))}c{/if}\n" ) );
	}

	@Test
	public void setsTheBodyOfACallAsItsContent() throws Exception
	{
		// The nodes between the call tag and its end tag become the CtrlCall's content, and the
		// spaces around x are dropped from the target.
		assertEquals( "NodeList(elements=[CtrlCall(target=x, content=NodeList(elements=[Text(text=in ), CtrlContent(), "
			+ "Text(text= out)])), CtrlCallEnd()])",
			visitBody( "{call : x }in {content} out{/call}\n" ) );
	}

	@Test
	public void readsEscapes() throws Exception
	{
		// %% and %{ give literal text and %tok; gives a Token, while %;, the %* *% comment and a %
		// before the newline each leave a null.
		assertEquals( "Text(text=%), Text(text= ), Text(text={), Text(text= ), Token(name=tok), Text(text= ), null, "
			+ "Text(text= ), null, Text(text= a), null, Text(text=b)",
			visitBody( "%% %{ %tok; %; %* c *% a%\nb\n" ) );
	}

	@Test
	public void formatsAParseError() throws Exception
	{
		AstTemplateParser parser = new AstTemplateParser( new StringReader( INTRO + "%visit(A)\n{= a\n" ), "t.tpl" );
		Result r = parser.pAstTemplateGrammar( 0 );
		assertFalse( r.hasValue() );
		assertTrue( parser.format( r.parseError() ).startsWith( "t.tpl:4:1: error: java code atom expected" ) );
	}
}
