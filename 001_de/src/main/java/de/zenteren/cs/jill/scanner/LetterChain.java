/*
 * Splits a string into a chain holding one Letter edge per character, in order, and keeps the
 * whole string as its surface.
 */
package de.zenteren.cs.jill.scanner;

import de.zenteren.cs.jill.chart.Chain;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.lex.HasSurface;

public final class LetterChain extends Chain implements HasSurface {

  private String surface;

  LetterChain(String surf) {
    surface = surf;
    char[] chars = surface.toCharArray();
    for (int i = 0; i < chars.length; i++)
      appendNode(new Letter(chars[i]));
  }

  public String getSurface() {
    return surface;
  }

  /**
   * Position n must be at least 0 and below the number of stored edges; otherwise
   * IllegalArgumentException is thrown.
   */
  public Edge letter(int n) {
    if ((n >= 0) && (n < edges.size())) {
      return (Edge)edges.elementAt(n);
    } else throw new IllegalArgumentException("edge position out of bounds");
  }
}
