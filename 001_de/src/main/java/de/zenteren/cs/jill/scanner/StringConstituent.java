/*
 * Wraps a string as a grammar constituent whose equality and subsumption are both exact string
 * comparison, so one string subsumes only an equal string.
 */
package de.zenteren.cs.jill.scanner;

import de.zenteren.cs.jill.grammar.Constituent;
import de.mirirex.subsumtion.Bottom;
import de.mirirex.subsumtion.Subsumeable;

final class StringConstituent implements Constituent {
  private String str;

  StringConstituent(String s) {
    str = s;
  }

  String getString() {
    return str;
  }

  public boolean subsumes(Subsumeable subsumeable) {
    return equals(subsumeable);
  }

  public Subsumeable makeBottom() {
    return new Bottom(StringConstituent.class);
  }

  public boolean equals(Object obj) {
    if (obj instanceof StringConstituent)
      return ((StringConstituent)obj).str.equals(str);
    return false;
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }

  /**
   * Double quotes set string constituents apart from single-quoted character ones; for example, ab
   * prints as "ab".
   */
  public String toString() {
    return "\"" + str + "\"";
  }
}
