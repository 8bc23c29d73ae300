package de.zenteren.cs.jill.grammar;

import de.mirirex.stream.Filter;

/** a filter that selects context free rules left corner subsumed somehow by the supplied constituents */
public class LeftCornerMatcher implements Filter {
  public final Constituent subsumant;
  
  public LeftCornerMatcher( Constituent subsumant) { this.subsumant = subsumant; }
  
  /**
   * Throws ClassCastException for elements that are not ContextFreeRule.
   */
  public boolean accept( Object obj) {
    return ((ContextFreeRule)obj).leftCornerSubsumes( subsumant);
  }
}
