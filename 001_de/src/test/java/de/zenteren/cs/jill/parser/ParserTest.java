/*
 * Parses whole sentences end to end. A grammar is read from XML rule elements, and a sentence is
 * scanned into a Chain. The lexicon adds word edges, ChartParser.parse fills the chain, and
 * spanning keeps the complete RuleEdges that cover the whole input. The tests vary the rule
 * handler, agenda and predictor, feeding words at once or one by one, agreement constraints, and
 * meanings composed through constrained rules.
 */
package de.zenteren.cs.jill.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mirirex.stream.Iterator;
import de.zenteren.cs.jill.Xml;
import de.zenteren.cs.jill.chart.Chain;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.RuleEdge;
import de.zenteren.cs.jill.feature.UnpackedFeatureStructure;
import de.zenteren.cs.jill.grammar.Annotated;
import de.zenteren.cs.jill.grammar.Annotation;
import de.zenteren.cs.jill.grammar.ConstrainedCFRProgress;
import de.zenteren.cs.jill.grammar.ContextFreeGrammar;
import de.zenteren.cs.jill.grammar.cat.Category;
import de.zenteren.cs.jill.grammar.cat.CategorySymbol;
import de.zenteren.cs.jill.grammar.cat.xml.CatRuleHandler;
import de.zenteren.cs.jill.grammar.cat.xml.ComplexCatRuleHandler;
import de.zenteren.cs.jill.grammar.cat.xml.ConstrainedCatRuleHandler;
import de.zenteren.cs.jill.grammar.xml.ContextFreeGrammarHandler;
import de.zenteren.cs.jill.grammar.xml.ContextFreeRuleHandler;
import de.zenteren.cs.jill.lex.FullFormLexicon;
import de.zenteren.cs.jill.lex.Lexicon;
import de.zenteren.cs.jill.lex.SimpleCatLexiconEntry;
import de.zenteren.cs.jill.lex.xml.FullFormLexiconHandler;
import de.zenteren.cs.jill.parser.agenda.BreadthFirstAgenda;
import de.zenteren.cs.jill.parser.agenda.DepthFirstAgenda;
import de.zenteren.cs.jill.parser.prediction.BottomUpPredictor;
import de.zenteren.cs.jill.parser.prediction.TopDownPredictor;
import de.zenteren.cs.jill.scanner.Literal;
import de.zenteren.cs.jill.scanner.Surface;
import java.util.Enumeration;
import java.util.Vector;
import org.junit.Test;

public class ParserTest {

  /**
   * Det is optional, so an NP may be a bare N.
   */
  static final String RULES = "<rule lhs='S' rhs='NP VP'/><rule lhs='NP' rhs='Det? N'/>"
      + "<rule lhs='VP' rhs='V NP'/>";

  static ContextFreeGrammar grammar(ContextFreeRuleHandler rules, String xml) throws Exception {
    ContextFreeGrammarHandler handler = new ContextFreeGrammarHandler(rules);
    Xml.parse(handler, "<grammar>" + xml + "</grammar>");
    return (ContextFreeGrammar) handler.result();
  }

  static FullFormLexicon lexicon() {
    FullFormLexicon lexicon = new FullFormLexicon();
    // The words come in surface, category pairs, and the same Category serves as both the syntax
    // and the category.
    String[] words = {"the", "Det", "dog", "N", "cat", "N", "dogs", "N", "sees", "V"};
    for (int i = 0; i < words.length; i += 2) {
      Category cat = new Category(words[i + 1]);
      lexicon.addEntry(new SimpleCatLexiconEntry(words[i], cat, cat));
    }
    return lexicon;
  }

  static ChartParser bottomUp(ContextFreeGrammar grammar) {
    return new ChartParser(grammar, new BreadthFirstAgenda(), new BottomUpPredictor());
  }

  /** The complete edges from the leading to the trailing node. */
  static Vector spanning(Chain chain) {
    Vector result = new Vector();
    for (Enumeration e = chain.elements(); e.hasMoreElements(); ) {
      Edge edge = (Edge) e.nextElement();
      // Lexical edges are not RuleEdges, and partial or shorter rule edges fail the other tests,
      // so only full parses remain.
      if (edge instanceof RuleEdge && ((RuleEdge) edge).isComplete()
          && edge.getSource() == chain.getLeadingNode() && edge.getTarget() == chain.getTrailingNode())
        result.addElement(edge);
    }
    return result;
  }

  static Vector parse(ChartParser parser, Lexicon lexicon, String sentence) {
    Chain chain = (Chain) new Surface(sentence).expand();
    Iterator.iterate(chain.elements(), lexicon);
    parser.parse(chain);
    return spanning(chain);
  }

  /** A sentence gives a spanning S edge; an optional symbol may be left out. */
  @Test public void parsesASentence() throws Exception {
    ChartParser parser = bottomUp(grammar(new CatRuleHandler(), RULES));
    assertEquals("[RuleEdge[0->5:S->NP VP .]]", parse(parser, lexicon(), "the dog sees the cat").toString());
    // Without agreement, "dogs sees cat" parses: both Det slots may be left out, and the spanning
    // edge is 0->3.
    assertEquals("[RuleEdge[0->3:S->NP VP .]]", parse(parser, lexicon(), "dogs sees cat").toString());
  }

  @Test public void findsNoSentenceOutsideTheGrammar() throws Exception {
    ChartParser parser = bottomUp(grammar(new CatRuleHandler(), RULES));
    // After the first NP there is no V, so no VP can form and nothing spans the input.
    assertEquals(0, parse(parser, lexicon(), "the dog the cat").size());
  }

  /** Words appended one at a time give the same S edge, under both agendas and predictors. */
  @Test public void parsesIncrementally() throws Exception {
    ContextFreeGrammar grammar = grammar(new CatRuleHandler(), RULES);
    RulePredictor[] predictors = {
        new BottomUpPredictor(), new TopDownPredictor(new CategorySymbol(new Category("S")))};
    // i runs from 0 to 3. An even i takes the breadth-first agenda, and i / 2 picks the predictor,
    // so all four combinations of agenda and predictor are run.
    for (int i = 0; i < 4; i++) {
      ChartParser parser = new ChartParser(grammar,
          i % 2 == 0 ? (Agenda) new BreadthFirstAgenda() : new DepthFirstAgenda(), predictors[i / 2]);
      FullFormLexicon lexicon = lexicon();
      Chain chain = null;
      Edge last = null;
      for (String word : "the dog sees the cat".split(" ")) {
        // The first word builds the chain, whose one literal edge becomes the end of the chain.
        if (chain == null) {
          chain = (Chain) new Surface(word).expand();
          last = (Edge) chain.elements().nextElement();
        } else {
          Edge literal = new Literal(word);
          // Each later word is added as a Literal after the current last edge.
          chain.appendEdge(last, literal);
          last = literal;
        }
        // analyze adds the word's lexical edges parallel to the literal.
        lexicon.analyze(last);
        Vector added = new Vector();
        // parallels also yields the literal itself, which is left out, so only the new lexical
        // edges are handed to parse.
        for (Enumeration e = last.parallels(); e.hasMoreElements(); ) {
          Object edge = e.nextElement();
          if (edge != last) added.addElement(edge);
        }
        parser.parse(chain, added.elements());
      }
      // The run index in the message tells which combination failed.
      assertEquals("run " + i, "[RuleEdge[0->5:S->NP VP .]]", spanning(chain).toString());
    }
  }

  /**
   * Each same element ties the num values at two symbols of a rule, for example NP and VP in S.
   */
  static final String AGREEMENT =
      "<rule lhs='S' rhs='NP VP'><same symbol1='NP' path1='num' symbol2='VP' path2='num'/></rule>"
      + "<rule lhs='NP' rhs='Det N'><same symbol1='NP' path1='num' symbol2='N' path2='num'/>"
      + "<same symbol1='Det' path1='num' symbol2='N' path2='num'/></rule>"
      + "<rule lhs='VP' rhs='V NP'><same symbol1='VP' path1='num' symbol2='V' path2='num'/></rule>";

  static String entry(String surface, String cat, String num) {
    return "<entry surface='" + surface + "' cat='" + cat + "'><struct><feature name='num'>"
        + num + "</feature></struct></entry>";
  }

  /** Agreement keeps the S edge with the unified DAG, and a clash prunes it. */
  @Test public void parsesWithAgreement() throws Exception {
    FullFormLexiconHandler lexiconHandler = new FullFormLexiconHandler();
    Xml.parse(lexiconHandler, "<lexicon>"
        + entry("the", "Det", "<or><symbol value='sg'/><symbol value='pl'/></or>")
        + entry("dog", "N", "<symbol value='sg'/>") + entry("dogs", "N", "<symbol value='pl'/>")
        + entry("cat", "N", "<symbol value='sg'/>") + entry("sees", "V", "<symbol value='sg'/>")
        + "</lexicon>");
    FullFormLexicon lexicon = lexiconHandler.result();
    ChartParser parser = bottomUp(grammar(new ComplexCatRuleHandler(), AGREEMENT));
    Vector edges = parse(parser, lexicon, "the dog sees the cat");
    assertEquals(1, edges.size());
    // All whitespace is removed so that the check does not depend on how the DAG is laid out when
    // printed.
    String edge = edges.firstElement().toString().replaceAll("\\s+", "");
    assertTrue(edge, edge.startsWith("RuleEdge[0->5:S->NPVP.(")
        && edge.contains("NP:[num:sg]") && edge.contains("VP:[num:sg]"));
    // dogs makes the subject NP plural, while sees is sg, so the S constraint fails and no
    // spanning edge is left.
    assertEquals(0, parse(parser, lexicon, "the dogs sees the cat").size());
  }

  /** A meaning of the test's own: composing f with a gives f(a). */
  static final class Term implements de.zenteren.cs.jill.semantics.CompositionalAnnotation {
    final String text;

    Term(String text) { this.text = text; }

    public de.zenteren.cs.jill.semantics.CompositionalAnnotation compose(
        de.zenteren.cs.jill.semantics.CompositionalAnnotation argument) {
      // The cast expects the argument to be a Term. Composing f with a gives the text f(a).
      return new Term(text + "(" + ((Term) argument).text + ")");
    }

    public String toString() { return text; }
  }

  static final class Word extends SimpleCatLexiconEntry implements Annotated {
    final Annotation meaning;

    Word(String surface, String cat, Annotation meaning) {
      // The syntax is an empty packed structure, and the meaning is given through Annotated.
      super(surface, new UnpackedFeatureStructure().pack(), new Category(cat));
      this.meaning = meaning;
    }

    public Annotation getAnnotation() { return meaning; }
  }

  /** Constrained rules compose the meanings of the words, a trailing optional one too. */
  @Test public void composesMeanings() throws Exception {
    ChartParser parser = bottomUp(grammar(new ConstrainedCatRuleHandler(),
        "<rule lhs='S' rhs='NP VP'><compose><annotation symbol='VP'/><annotation symbol='NP'/></compose></rule>"
        + "<rule lhs='NP' rhs='Det N'><compose><annotation symbol='N'/><annotation symbol='Det'/></compose></rule>"
        + "<rule lhs='VP' rhs='V NP?'><compose><annotation symbol='V'/><annotation symbol='NP'/></compose></rule>"));
    FullFormLexicon lexicon = new FullFormLexicon();
    // The words come in threes: surface, category and meaning text.
    String[] words = {"the", "Det", "the", "a", "Det", "a", "dog", "N", "dog", "cat", "N", "cat",
        "sees", "V", "see"};
    for (int i = 0; i < words.length; i += 3)
      lexicon.addEntry(new Word(words[i], words[i + 1], new Term(words[i + 2])));
    Vector edges = parse(parser, lexicon, "the dog sees a cat");
    assertEquals(1, edges.size());
    // Working up the tree: dog(the) and cat(a) come from the NPs, the VP gives see(cat(a)), and
    // the S applies that to dog(the).
    assertEquals("see(cat(a))(dog(the))",
        ((ConstrainedCFRProgress) ((RuleEdge) edges.firstElement()).getProgress()).getAnnotation().toString());
    // With the optional NP left out, the VP keeps V's meaning see, so the S gives see(dog(the)).
    edges = parse(parser, lexicon, "the dog sees");
    assertEquals("see(dog(the))",
        ((ConstrainedCFRProgress) ((RuleEdge) edges.firstElement()).getProgress()).getAnnotation().toString());
  }
}
