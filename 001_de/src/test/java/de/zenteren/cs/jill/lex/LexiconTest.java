/*
 * Tests lexicon lookup, XML lexicon loading and the Trie's prefix search. A lookup scans a surface
 * into a chart and runs the lexicon over every element with Iterator.iterate. This adds one
 * complete edge for each entry of a word, parallel to its literal, and lexicalEdges then gathers
 * those edges in chart order.
 */
package de.zenteren.cs.jill.lex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import de.mirirex.stream.Iterator;
import de.zenteren.cs.jill.Xml;
import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.CompleteEdge;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.dag.Path;
import de.zenteren.cs.jill.feature.FeatureName;
import de.zenteren.cs.jill.feature.FeatureStructure;
import de.zenteren.cs.jill.feature.SymbolValue;
import de.zenteren.cs.jill.grammar.cat.Category;
import de.zenteren.cs.jill.lex.xml.FullFormLexiconHandler;
import de.zenteren.cs.jill.scanner.Surface;
import java.util.Enumeration;
import java.util.Vector;
import org.junit.Test;

public class LexiconTest {

  static Vector lexicalEdges(Chart chart) {
    Vector v = new Vector();
    // Only CompleteEdge instances are kept; in these tests that leaves the lexicon's edges, three
    // for "the saw".
    for (Enumeration e = chart.elements(); e.hasMoreElements(); ) {
      Object edge = e.nextElement();
      if (edge instanceof CompleteEdge) v.addElement(edge);
    }
    return v;
  }

  static Category cat(Edge edge) {
    // The cast expects every collected label to be a CategorizedLexiconEntry.
    return ((CategorizedLexiconEntry) edge.getLabel()).getCategory();
  }

  /** Each entry of a word becomes one parallel complete edge. */
  @Test public void looksWordsUp() {
    FullFormLexicon lexicon = new FullFormLexicon();
    lexicon.addEntry(new SimpleCatLexiconEntry("the", new Category("Det"), new Category("Det")));
    lexicon.addEntry(new SimpleCatLexiconEntry("saw", new Category("N"), new Category("N")));
    // saw has two entries, so it gives two edges over the same span, 1->2, one N and one V.
    lexicon.addEntry(new SimpleCatLexiconEntry("saw", new Category("V"), new Category("V")));
    Chart chain = new Surface("the saw").expand();
    Iterator.iterate(chain.elements(), lexicon);
    Vector edges = lexicalEdges(chain);
    assertEquals(3, edges.size());
    Edge the = (Edge) edges.elementAt(0), n = (Edge) edges.elementAt(1), v = (Edge) edges.elementAt(2);
    assertEquals("0->1 Category[Det] 1->2 Category[N] 1->2 Category[V]", the.getSource() + "->" + the.getTarget() + " " + cat(the)
        + " " + n.getSource() + "->" + n.getTarget() + " " + cat(n)
        + " " + v.getSource() + "->" + v.getTarget() + " " + cat(v));
  }

  /** A lexicon is read from XML; an or of structures gives one entry each. */
  @Test public void loadsALexiconFromXml() throws Exception {
    FullFormLexiconHandler handler = new FullFormLexiconHandler();
    // The entry holds an or of two structures, so it yields two entries and therefore two edges
    // for one word.
    Xml.parse(handler, "<lexicon><entry surface='sheep' cat='N'><struct><feature name='agr'><or>"
        + "<struct><feature name='num'><symbol value='sg'/></feature></struct>"
        + "<struct><feature name='num'><symbol value='pl'/></feature></struct>"
        + "</or></feature></struct></entry></lexicon>");
    FullFormLexicon lexicon = handler.result();
    Chart chain = new Surface("sheep").expand();
    Iterator.iterate(chain.elements(), lexicon);
    Vector edges = lexicalEdges(chain);
    assertEquals(2, edges.size());
    Path num = new Path(new Object[] {FeatureName.forName("agr"), FeatureName.forName("num")});
    // Each edge's syntax is a packed structure that carries the entry's cat and surface
    // attributes.
    FeatureStructure first = (FeatureStructure) ((LexiconEntry) ((Edge) edges.elementAt(0)).getLabel()).getSyntax();
    FeatureStructure second = (FeatureStructure) ((LexiconEntry) ((Edge) edges.elementAt(1)).getLabel()).getSyntax();
    assertEquals(new Category("N"), first.getCategory());
    assertEquals("sheep", first.getSurface());
    assertEquals(SymbolValue.forName("sg"), first.valueAtPath(num));
    assertEquals(SymbolValue.forName("pl"), second.valueAtPath(num));
  }

  /** A trie finds the stored prefixes of a string. */
  @Test public void findsPrefixesInATrie() {
    Trie trie = new Trie();
    // put gives the previous value, which is null for a new key and "1" when car is stored again.
    assertNull(trie.put("car", "1"));
    trie.put("c", "2");
    trie.put("cart", "3");
    trie.put("cat", "4");
    assertEquals("1", trie.put("car", "5"));
    assertEquals("5", trie.get("car"));
    // ca is only a prefix of stored keys and has no value of its own.
    assertNull(trie.get("ca"));
    Vector hits = new Vector();
    for (Enumeration e = trie.prefixes("carton"); e.hasMoreElements(); ) hits.addElement(e.nextElement());
    // The stored keys that are prefixes of "carton" are c, car and cart, and their values come
    // shortest first. cat does not match.
    assertEquals("[2, 5, 3]", hits.toString());
    assertFalse(trie.prefixes("dog").hasMoreElements());
  }
}
