/*
 * Command-line driver that loads a context-free grammar and a full-form lexicon from two XML
 * files, expands the sentence in the third argument into a chain and applies the lexicon to the
 * chain's elements. It then runs a chart parser with a breadth-first agenda and bottom-up
 * prediction over the chain. Finally it prints each complete derived edge spanning the whole
 * chain, or a notice when there is none.
 */
package example;

import de.mirirex.stream.Iterator;
import de.mirirex.xml.ErrorPrinter;
import de.zenteren.cs.jill.chart.Chain;
import de.zenteren.cs.jill.chart.DerivedEdge;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.grammar.ContextFreeGrammar;
import de.zenteren.cs.jill.grammar.cat.xml.ComplexCatRuleHandler;
import de.zenteren.cs.jill.grammar.xml.ContextFreeGrammarHandler;
import de.zenteren.cs.jill.lex.FullFormLexicon;
import de.zenteren.cs.jill.lex.xml.FullFormLexiconHandler;
import de.zenteren.cs.jill.parser.ChartParser;
import de.zenteren.cs.jill.parser.agenda.BreadthFirstAgenda;
import de.zenteren.cs.jill.parser.prediction.BottomUpPredictor;
import de.zenteren.cs.jill.scanner.Surface;

import java.io.FileReader;
import java.io.Reader;
import java.util.Enumeration;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;

/**
 * Parses a sentence with a grammar and a full-form lexicon read from XML.
 * Arguments: the grammar file, the lexicon file and the sentence.
 */
public final class SentenceExample {

  /**
   * Reads one XML file with a SAX parser that drives the given handler. The reader is closed even
   * when parsing throws, and ErrorPrinter receives the parser's warnings and errors.
   */
  static void read(String file, DocumentHandler handler) throws Exception {
    Parser parser = SAXParserFactory.newInstance().newSAXParser().getParser();
    parser.setDocumentHandler(handler);
    parser.setErrorHandler(new ErrorPrinter());
    try (Reader in = new FileReader(file)) {
      parser.parse(new InputSource(in));
    }
  }

  public static void main(String[] args) throws Exception {
    ContextFreeGrammarHandler grammarHandler = new ContextFreeGrammarHandler(new ComplexCatRuleHandler());
    read(args[0], grammarHandler);
    ContextFreeGrammar grammar = (ContextFreeGrammar) grammarHandler.result();
    FullFormLexiconHandler lexiconHandler = new FullFormLexiconHandler();
    read(args[1], lexiconHandler);
    FullFormLexicon lexicon = lexiconHandler.result();

    Chain chain = (Chain) new Surface(args[2]).expand();
    // Runs before parse, so the parser receives the chain after the lexicon has been applied to
    // its elements.
    Iterator.iterate(chain.elements(), lexicon);
    new ChartParser(grammar, new BreadthFirstAgenda(), new BottomUpPredictor()).parse(chain);

    boolean found = false;
    for (Enumeration e = chain.elements(); e.hasMoreElements(); ) {
      Edge edge = (Edge) e.nextElement();
      // Only a complete derived edge running from the chain's leading node to its trailing node
      // covers the whole sentence; all other edges are skipped.
      if (edge instanceof DerivedEdge && ((DerivedEdge) edge).isComplete()
          && edge.getSource() == chain.getLeadingNode() && edge.getTarget() == chain.getTrailingNode()) {
        System.out.println(edge);
        found = true;
      }
    }
    if (!found) {
      System.out.println("no complete edge spans \"" + args[2] + "\"");
    }
  }
}
