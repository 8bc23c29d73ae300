/*
 * Wraps one character as an atom; the parser builds it for tokens that are not numbers, words or
 * strings, such as the dot. Equality compares the characters and drawing shows the character as
 * text.
 */
package de.mirirex.scheme;

import de.mirirex.visualization.HasAtomicRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

/**
 * A special character inside the code. May be used for syntax
 * only at the moment.
 */
public final class SchemeSpecialCharacter
  extends SchemeAtom
	implements HasAtomicRepresentation
{
	
  private char ch;

  public SchemeSpecialCharacter(char ch) { this.ch = ch; }

  public boolean equals(Object obj) {
    if (obj instanceof SchemeSpecialCharacter) {
      return this.ch == ((SchemeSpecialCharacter) obj).ch;
    } else {
      return false;
    }
  }

  /**
   * The character code is the hash, so '.' hashes to 46.
   */
  public int hashCode() { return ch; }

  public final char getCharacter() { return ch; }

  public Representation buildRepresentation(RepresentationContext context) {
    return new StringRepresentation(String.valueOf(ch));
  }
}
