package de.zenteren.cs.jill.grammar;

import de.mirirex.stream.FilteredEnumeration;

import java.util.Enumeration;

/**
 * A ContextFreeGrammar is a derivation system that allows rules of the context-free type.
 **/
public class ContextFreeGrammar extends Grammar {
  /**
   * Returns an enumeration of all rules matching left corner.
   *
   * @param leftCorner the subsumant returned rules must subsume somehow
   */
  public Enumeration matchLeftCorners( Constituent leftCorner) {
    // Filters lazily, so rules are tested only as the enumeration is read.
    return new FilteredEnumeration( rules(), new LeftCornerMatcher( leftCorner));
  }
}
