package de.zenteren.cs.jill.grammar;

import de.mirirex.stream.FiniteEnumeration;

/**
 * It defines the possibile values for an instance of a type
 * <p>
 *   This interface is kind of like a helping hand.
 *   It enables the grammar to define all pases by itself.
 **/
public interface ConstituentDisjunction {
  /**
   *   An enumeration of all possibile Constituent-values this expression defines
   */
  FiniteEnumeration constituents();
}
