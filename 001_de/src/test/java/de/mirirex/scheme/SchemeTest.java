/*
 * Round-trips Scheme text through SchemeExpressionParser and its lazy variant and checks the
 * printed forms. read drains a parser until eof. print writes () for null, since the empty list is
 * read as null. TEXT covers a definition, a comment, a dotted pair, the empty list, empty and
 * spaced strings, a number, a pair whose cdr is the empty list, and a symbol.
 */
package de.mirirex.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Vector;
import org.junit.Test;

public class SchemeTest {

  static final String TEXT = "(define (f x) (+ x 1)) ; a comment\n(a . b) () \"\" \"s t\" 42 (a . ()) sym";

  static Vector read(SchemeExpressionParser parser) throws Exception {
    Vector expressions = new Vector();
    while (!parser.eof()) expressions.addElement(parser.nextExpression());
    return expressions;
  }

  static String print(SchemeExpression expression) {
    return expression == null ? "()" : expression.defaultRepresentation().toString();
  }

  /** Scheme text is read and printed back. */
  @Test public void readsAndPrintsScheme() throws Exception {
    Vector expressions = read(new SchemeExpressionParser(new StringReader(TEXT)));
    StringBuffer printed = new StringBuffer();
    for (int i = 0; i < expressions.size(); i++) printed.append(print((SchemeExpression) expressions.elementAt(i))).append(' ');
    // The comment vanishes, and (a . ()) prints as the proper list (a).
    assertEquals("(define (f x) (+ x 1)) (a . b) () \"\" \"s t\" 42 (a) sym ", printed.toString());
    assertEquals(new SchemeString(""), expressions.elementAt(3));
    // The symbol read as sym equals SchemeSymbol("SYM"), so case does not tell symbols apart.
    assertEquals(new SchemeSymbol("SYM"), expressions.elementAt(7));
    // A second read gives equal expressions with matching hash codes, or the HashSet would not
    // contain them.
    assertTrue(new HashSet(read(new SchemeExpressionParser(new StringReader(TEXT)))).containsAll(expressions));
    // At width 10 the definition breaks after its operator, with each later element on its own
    // line, indented by one space.
    assertEquals("(define\n (f x)\n (+ x 1))", ((SchemeExpression) expressions.firstElement()).defaultRepresentation().toString(10));
  }

  /** The lazy parser gives the same expressions. */
  @Test public void readsSchemeLazily() throws Exception {
    assertEquals(read(new SchemeExpressionParser(new StringReader(TEXT))),
        read(new LazySchemeExpressionParser(new StringReader(TEXT))));
    SchemeExpressionParser lazy = new LazySchemeExpressionParser(new StringReader("(a . ()) b"));
    SchemeExpression first = lazy.nextExpression();
    assertEquals(new SchemeSymbol("a"), first.car());
    // A dotted empty list leaves the cdr null, as with the eager parser.
    assertNull(first.cdr());
    assertEquals(new SchemeSymbol("b"), lazy.nextExpression());
    assertTrue(lazy.eof());
  }

  @Test public void refusesAnUnterminatedString() throws Exception {
    try {
      read(new SchemeExpressionParser(new StringReader("(a \"bc\n)")));
      fail();
    } catch (IOException expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains("unterminated string"));
    }
  }

  @Test(timeout = 10000) public void refusesAMissingBracket() throws Exception {
    try {
      // The outer list is never closed, so the parser must raise an error instead of waiting for
      // more input; the timeout guards against waiting.
      read(new SchemeExpressionParser(new StringReader("(a (b c)")));
      fail();
    } catch (SchemeSyntaxException expected) {
    }
    SchemeExpressionParser noBracket = new SchemeExpressionParser(new StringReader("a b"));
    // On text with no opening bracket, the skip runs to the end of the input.
    noBracket.skipOpeningBracket();
    assertTrue(noBracket.eof());
  }
}
