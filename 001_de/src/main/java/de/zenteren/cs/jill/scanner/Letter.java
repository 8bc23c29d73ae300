/*
 * Chart edge labelled with a single character constituent.
 */
package de.zenteren.cs.jill.scanner;

import de.zenteren.cs.jill.chart.Edge;

public class Letter extends Edge {

  public Letter(char ch) {
    super(new CharacterConstituent(ch));
  }
}
