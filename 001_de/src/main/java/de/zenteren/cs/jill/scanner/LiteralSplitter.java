/*
 * Expands a Literal edge into a LetterChain of its characters and rejects any other edge type with
 * a ChartException naming that edge.
 */
package de.zenteren.cs.jill.scanner;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.ChartException;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.Expander;

public final class LiteralSplitter implements Expander {
  /**
   * Shared instance that Literal returns as its default expander.
   */
  public static final LiteralSplitter splitter = new LiteralSplitter();

  public Chart expand(Edge edge) throws ChartException {
    if (edge instanceof Literal) {
      Literal lit = (Literal)edge;
      return new LetterChain(lit.getSurface());
    }
    throw new ChartException("edge is required to implement class " + Literal.class.getName() + ": " + edge);
  }
}
