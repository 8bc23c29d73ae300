/*
 * Turns a Surface edge into a LiteralChain with one Literal per token. Tokens are split on the
 * given delimiter characters, or on StringTokenizer's default whitespace when no delimiter string
 * was given.
 */
package de.zenteren.cs.jill.scanner;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.Expander;

import java.util.StringTokenizer;

public final class SurfaceSplitter implements Expander {
  private String delim;

  public SurfaceSplitter() {
    this(null);
  }

  public SurfaceSplitter(String s) {
    delim = s;
  }

  /**
   * Any edge that is not a Surface fails with a ClassCastException.
   */
  public Chart expand(Edge edge) { return split((Surface)edge); }

  protected LiteralChain split(Surface surface) {
    LiteralChain result = new LiteralChain();
    StringTokenizer tokenizer;
    String str = surface.getSurface();
    if (delim == null)
      tokenizer = new StringTokenizer(str);
    else
      tokenizer = new StringTokenizer(str, delim);
    // Runs of delimiters give no empty tokens, so "a  b" yields two literals and an empty surface
    // yields an empty chain.
    while (tokenizer.hasMoreTokens())
      result.appendNode(new Literal(tokenizer.nextToken()));
    return result;
  }
}
