/*
 * Builds charts of edges by hand and through Surface expansion, then checks neighbour relations,
 * structural edits and contraction. appendEdge chains an edge after the last one, span adds an
 * edge across a run of existing edges, and loopAtSource adds an edge that starts and ends at the
 * source node of a given edge. Contraction hands each edge's subchart to a Contractor and adds the
 * edges it returns in parallel.
 */
package de.zenteren.cs.jill.chart;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.mirirex.stream.Iterator;
import de.zenteren.cs.jill.chart.action.ContractAction;
import de.zenteren.cs.jill.chart.action.ExpandAction;
import de.zenteren.cs.jill.chart.filter.LeadingEdgeFilter;
import de.zenteren.cs.jill.grammar.cat.Category;
import de.zenteren.cs.jill.scanner.Literal;
import de.zenteren.cs.jill.scanner.LiteralChain;
import de.zenteren.cs.jill.scanner.Surface;
import java.util.Enumeration;
import java.util.Vector;
import org.junit.Test;

public class ChartTest {

  static Vector list(Enumeration e) {
    Vector v = new Vector();
    while (e.hasMoreElements()) v.addElement(e.nextElement());
    return v;
  }

  /** A chart is built edge by edge and walked through its neighbours. */
  @Test public void buildsAndWalksAChain() {
    Chart chain = new LiteralChain();
    Edge the = new Literal("the"), dog = new Literal("dog"), sees = new Literal("sees");
    chain.appendEdge(the);
    // The call requires the to be the last edge; dog then starts at the target of the.
    chain.appendEdge(the, dog);
    chain.appendEdge(dog, sees);
    Edge np = new Edge(new Category("NP"));
    // np runs from the source of the to the target of dog.
    chain.span(the, dog, np);
    Edge loop = new Edge(new Category("X"));
    chain.loopAtSource(sees, loop);

    assertEquals(asList(the), list(dog.predecessors()));
    // The loop sits at the node where np ends, so it counts among np's successors and among sees's
    // predecessors.
    assertEquals(asList(sees, loop), list(np.successors()));
    assertEquals(asList(dog, np, loop), list(sees.predecessors()));
    // parallels includes the edge itself; the loop starts and ends at one node, so it is not
    // parallel to sees.
    assertEquals(asList(sees), list(sees.parallels()));
    // Only edges leaving the first node pass the filter: the and np.
    assertEquals(asList(the, np), list(chain.elements(new LeadingEdgeFilter())));

    Edge dogs = new Literal("dogs");
    chain.replace(dog, dogs);
    // replace connects the new edge to the old edge's nodes.
    assertSame(the.getTarget(), dogs.getSource());
    chain.remove(loop);
    assertEquals(asList(the, dogs, sees, np), list(chain.elements()));
  }

  @Test public void refusesToAppendAfterAnEdgeThatIsNotTheLast() {
    // Expanding the surface gives one edge per word, so the is followed by dog and is not the last
    // edge.
    Chart chain = new Surface("the dog").expand();
    Edge the = (Edge) chain.elements().nextElement();
    try {
      chain.appendEdge(the, new Literal("sees"));
      fail();
    } catch (ChartException expected) {
    }
  }

  @Test public void refusesToExpandAnEdgeTwice() {
    Edge dog = new Literal("dog");
    dog.expand();
    try {
      dog.expand();
      fail();
    } catch (ChartException expected) {
    }
  }

  /** The edges a contractor returns for a subchart go in parallel to its edge. */
  @Test public void contractsSubchartsIntoParallelEdges() {
    Chart chain = new Surface("the dog").expand();
    // Each word edge is expanded into its own subchart first, which the contractor then receives.
    Iterator.iterate(chain.elements(), new ExpandAction());
    Contractor lengths = new Contractor() {
      public Enumeration contract(Chart c) {
        Vector v = new Vector();
        // The contractor labels its edge by the number of edges in the subchart: the and dog both
        // give letter chains of three, hence L3.
        v.addElement(new Edge(new Category("L" + list(c.elements()).size())));
        return v.elements();
      }
    };
    Iterator.iterate(list(chain.elements()).elements(), new ContractAction(lengths));
    // The new edges run parallel to the words, over 0->1 and 1->2, and are listed after the word
    // edges.
    assertEquals("LiteralChain[0->1:\"the\",1->2:\"dog\",0->1:L3,1->2:L3]", chain.toString());
    assertTrue(((Edge) chain.elements().nextElement()).getSubchart().toString().startsWith("LetterChain["));
    // An enumeration derived from an unlimited one with depth 1 stays out of the subcharts.
    ((Edge) list(chain.elements()).elementAt(1)).revealSubchart();
    // Revealing one subchart does not change what the depth-1 enumeration lists.
    assertEquals(list(chain.elements()), list(new EdgeEnumeration((EdgeEnumeration) chain.elements(0), null, 1)));
  }
}
