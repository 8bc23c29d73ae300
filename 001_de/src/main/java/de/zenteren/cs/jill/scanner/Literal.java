/*
 * Chart edge for one token whose label holds its text; by default it is expanded by splitting it
 * into letters.
 */
package de.zenteren.cs.jill.scanner;

import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.Expander;
import de.zenteren.cs.jill.lex.HasSurface;

public class Literal extends Edge implements HasSurface {
  private String literal;

  public Literal(String s) {
    super(new StringConstituent(s));
  }

  public String getSurface() {
    return ((StringConstituent)getLabel()).getString();
  }

  public Expander getDefaultExpander() {
    return LiteralSplitter.splitter;
  }
}
