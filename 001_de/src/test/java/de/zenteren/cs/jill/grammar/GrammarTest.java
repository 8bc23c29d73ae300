/*
 * Tests how context-free grammars and category rules are read from XML and from Scheme. A
 * ContextFreeGrammarHandler is given a rule handler, and that handler decides how each rule
 * element is read; the result is checked through its toString.
 */
package de.zenteren.cs.jill.grammar;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.mirirex.scheme.SchemeExpressionParser;
import de.mirirex.util.Identifier;
import de.zenteren.cs.jill.Xml;
import de.zenteren.cs.jill.grammar.cat.Category;
import de.zenteren.cs.jill.grammar.cat.importer.CatRuleImporter;
import de.zenteren.cs.jill.grammar.cat.xml.CatRuleHandler;
import de.zenteren.cs.jill.grammar.cat.xml.ComplexCatRuleHandler;
import de.zenteren.cs.jill.grammar.xml.ContextFreeGrammarHandler;
import java.io.StringReader;
import java.util.HashSet;
import org.junit.Test;
import org.xml.sax.SAXParseException;

public class GrammarTest {

  /** A category grammar is read from XML, with optional symbols. */
  @Test public void loadsAGrammarFromXml() throws Exception {
    ContextFreeGrammarHandler handler = new ContextFreeGrammarHandler(new CatRuleHandler());
    Xml.parse(handler, "<grammar><rule lhs='S' rhs='NP VP'/><rule lhs='NP' rhs='Det? N'/>"
        + "<rule lhs='NP' rhs='NP2 PP'/></grammar>");
    // The optional Det? prints as (Det), and NP2 prints as NP.
    assertEquals("ContextFreeGrammar[S->NP VP,NP->(Det) N,NP->NP PP]",
        ((ContextFreeGrammar) handler.result()).toString());
  }

  @Test public void refusesAnUnknownSymbolInAConstraint() throws Exception {
    // The complex rule handler checks that every symbol named in a same constraint occurs in the
    // rule. V is not in S -> NP VP, so the parse fails with exactly this SAX message.
    ContextFreeGrammarHandler handler = new ContextFreeGrammarHandler(new ComplexCatRuleHandler());
    try {
      Xml.parse(handler, "<grammar><rule lhs='S' rhs='NP VP'>"
          + "<same symbol1='NP' path1='num' symbol2='V' path2='num'/></rule></grammar>");
      fail();
    } catch (SAXParseException expected) {
      assertEquals("The symbol \"V\" does not appear in the corresponding context free rule.",
          expected.getMessage());
    }
  }

  /** Category rules are imported from Scheme, and their categories are kept. */
  @Test public void importsRulesFromScheme() throws Exception {
    // Both rules are in one text and are read one expression after another.
    SchemeExpressionParser scheme = new SchemeExpressionParser(
        new StringReader("(CFR S (RHS NP VP)) (CFR NP (RHS (OPT Det) N))"));
    CatRuleImporter importer = new CatRuleImporter();
    // The names print lower-cased, so S becomes s.
    assertEquals("CatRule[s->np vp]", importer.parse(scheme.nextExpression()).toString());
    assertEquals("CatRule[np->(det) n]", importer.parse(scheme.nextExpression()).toString());
    Category det = importer.getCategorySymbolImporter().getCategoryImporter().getCategory(new Identifier("det"));
    assertEquals(new Category("det"), det);
    assertTrue(new HashSet(asList(new Category("det"))).contains(det));
  }
}
