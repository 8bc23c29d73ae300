/*
 * Chart edge holding a raw input string. By default it is expanded with a SurfaceSplitter that has
 * no delimiters set, which yields a chain of literals split on whitespace.
 */
package de.zenteren.cs.jill.scanner;

import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.Expander;
import de.zenteren.cs.jill.lex.HasSurface;

public class Surface extends Edge implements HasSurface {
  protected static final SurfaceSplitter splitter = new SurfaceSplitter();

  public Surface(String s) {
    super(new StringConstituent(s));
  }

  public Expander getDefaultExpander() {
    return splitter;
  }

  public String getSurface() {
    return ((StringConstituent)getLabel()).getString();
  }
}
