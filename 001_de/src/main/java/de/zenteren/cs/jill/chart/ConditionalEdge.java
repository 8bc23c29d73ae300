package de.zenteren.cs.jill.chart;

import de.zenteren.cs.jill.grammar.Constituent;

/** Superclass of all edges that may or might not be active. This class holds
    the <i>sleep</i> property which is used by some parsers.
*/
public class ConditionalEdge extends Edge {
  /** the <i>sleep</i> property. */
  private boolean sleeping;
  
  protected ConditionalEdge(final Constituent label) { super(label); }
  protected ConditionalEdge(final Constituent label, boolean sleeping) {
    super(label);
    this.sleeping = sleeping;
  }

  public final boolean isSleeping() { return sleeping; }

  /** 
     Sets the <i>sleep</i> property. A sleeping edge must only be
     spanned by nested edges when another edge spanning the same nodes
     is appended to the chart.
  */
  public final void sleep(final boolean flag) { sleeping = flag; }
  /** sets the <i>sleep</i> property. Equivalent to <code>sleep(true)</code>. */
  public final void sleep() { sleeping = true; }
  /** resets the <i>sleep</i> property. Equivalent to <code>sleep(false)</code>. */
  public final void wakeUp() { sleeping = false; }
}
