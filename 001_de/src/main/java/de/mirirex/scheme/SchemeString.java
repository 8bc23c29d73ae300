/*
 * Wraps the characters of a Scheme string literal as an atom. Equality and hash follow the text
 * alone, so two literals with the same characters are interchangeable as keys. When drawn, the
 * string gets back the quotes that toString leaves off.
 */
package de.mirirex.scheme;

import de.mirirex.visualization.HasAtomicRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

/**
 * A string constant inside the code, such as <tt>"dog"</tt>.
 */
public final class SchemeString
  extends SchemeAtom
	implements HasAtomicRepresentation
{

  private String text;

  public SchemeString(String text) {
    this.text = text;
  }

  /**
   * Returns the text without quotes.
   */
  public String toString() { return text; }

  public boolean equals(Object obj) {
    return obj instanceof SchemeString && text.equals(((SchemeString) obj).text);
  }

  /**
   * Agrees with equals, because both depend on the text and nothing else.
   */
  public int hashCode() { return text.hashCode(); }

  public Representation buildRepresentation(RepresentationContext context) {
    return new StringRepresentation('"' + text + '"');
  }
}
