/*
 * Wraps one character as a grammar constituent whose equality and subsumption are both plain
 * character comparison, so 'a' subsumes only another 'a'.
 */
package de.zenteren.cs.jill.scanner;

import de.zenteren.cs.jill.grammar.Constituent;
import de.mirirex.subsumtion.Bottom;
import de.mirirex.subsumtion.Subsumeable;

final class CharacterConstituent implements Constituent {
  private char ch;

  CharacterConstituent(char ch) {
    this.ch = ch;
  }

  public boolean equals(Object obj) {
    if (obj instanceof CharacterConstituent)
      return ((CharacterConstituent)obj).ch == ch;
    return false;
  }

  public boolean subsumes(Subsumeable subsumeable) {
    return equals(subsumeable);
  }

  public Subsumeable makeBottom() {
    return new Bottom(CharacterConstituent.class);
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException ce) {
      throw new InternalError();
    }
  }

  /**
   * Printing x gives 'x' in single quotes, which sets it apart from string constituents shown in
   * double quotes.
   */
  public String toString() {
    return "'" + ch + "'";
  }
}
