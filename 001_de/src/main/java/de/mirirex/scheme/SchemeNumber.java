/*
 * Wraps a java.lang.Number as an atom; equality and hash code come from the wrapped Number, so an
 * Integer 3 and a Double 3.0 are unequal.
 */
package de.mirirex.scheme;

import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

public class SchemeNumber extends SchemeAtom {

  private Number num;

  public SchemeNumber(int num) { this.num = new Integer(num); }
  public SchemeNumber(Number num) { this.num = num; }

  public final int intValue() { return num.intValue(); }

  public final Number toNumber() { return num; }

  public boolean equals(Object obj) {
    if (obj instanceof SchemeNumber) {
      return num.equals(((SchemeNumber) obj).num);
    } else {
      return false;
    }
  }

  public int hashCode() { return num.hashCode(); }

  public Representation buildRepresentation(RepresentationContext context) {
    // The raw Number, not this atom, goes to the context for drawing.
    return context.representationOf(num);
  }
}
