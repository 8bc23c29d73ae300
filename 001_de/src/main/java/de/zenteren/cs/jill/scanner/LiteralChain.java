/*
 * Chain of literal edges whose default expander is a literal splitter.
 */
package de.zenteren.cs.jill.scanner;

import de.zenteren.cs.jill.chart.Chain;
import de.zenteren.cs.jill.chart.Expander;

public class LiteralChain extends Chain {
  protected static final LiteralSplitter splitter = new LiteralSplitter();
  public Expander getDefaultExpander() {
    return splitter;
  }
}
