package de.zenteren.cs.jill.grammar;

import de.mirirex.stream.FiniteEnumeration;

/** an enumeration that ensures constituent values */
public abstract class CFRSymbolEnumeration implements FiniteEnumeration {
  /** it is possible retrieve the next element from this enumeration */
  public abstract boolean hasMoreElements();
  /** returns the next element of this enumeration */
  public final Object nextElement() { return nextSymbol(); }
  /** returns the next symbol of this enumeration */
  public abstract ContextFreeRuleSymbol nextSymbol();
  /** returns the number of elements remaining in the enumeration */
  public abstract int length();
}
