package de.mirirex.scheme;

import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.SchemeRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * SchemePair is a Scheme pair
 * 
 * @see SchemeExpressionParser
 */
public class SchemePair extends SchemeExpression {

  protected SchemeExpression car;
  protected SchemeExpression cdr;

  SchemePair() { }

  public SchemePair(SchemeExpression car, SchemeExpression cdr) {
    this.car = car;
    this.cdr = cdr;
  }

  /**
   * Create a list of a bunch of Java objects by representing
   * them through an array of SchemeRepresentables.
   */
  public SchemePair(SchemeRepresentable[] list) {
    int len = list.length;
    // A list needs at least one element, since this pair itself holds the first one.
    if (len <= 0) throw new IllegalArgumentException("arg list.length == 0");
    initList(list);
  }

	public SchemePair(FiniteEnumeration list) {
		int len = list.length();
		if (len == 0) throw new IllegalArgumentException("arg list.length() == 0");
		SchemeRepresentable[] l = new SchemeRepresentable[len];
		for (int i = 0; i < len; i++) {
			// Takes exactly length() elements; each must implement SchemeRepresentable or the cast
			// fails.
			l[i] = (SchemeRepresentable) list.nextElement();
		}
		initList(l);
	}

  private final void initList(SchemeRepresentable[] list) {
    SchemePair pair = null;
    // Builds the tail back to front and stops before index 0; for [a, b, c] it makes (b . (c .
    // null)) and this pair becomes (a . that).
    for (int i = list.length; --i > 0;) {
      pair = new SchemePair(list[i].schemeRepresentation(), pair);
    }
    car = list[0].schemeRepresentation();
    cdr = pair;
  }

  /**
   * Returns the first item of the pair.
   */
  public SchemeExpression car() { return car; }

  /**
   * Returns the second item of the pair.
   */
  public SchemeExpression cdr() { return cdr; }

  /**
   * Combines half of the car's and half of the cdr's hash code.
   */
  public final int hashCode() {
    SchemeExpression car = car();
    SchemeExpression cdr = cdr();
    int left = (car == null ? 0 : car.hashCode());
    int right = (cdr == null ? 0 : cdr.hashCode());
    // Each half is divided before adding so the sum cannot overflow; left 7 and right 9 give 3 + 4
    // = 7.
    return (left / 2 + right / 2);
  }

  public final boolean equals(Object obj) {
    if (!(obj instanceof SchemePair)) return false;
    SchemePair p = (SchemePair) obj;
    SchemeExpression car = car();
    // Null parts compare equal only to null parts, matching the 0 used for null in hashCode.
    if (car != null) {
      if (!car.equals(p.car())) return false;
    } else {
      if (p.car() != null) return false;
    }
    SchemeExpression cdr = cdr();
    if (cdr != null) {
      return cdr.equals(p.cdr());
    } else {
      return (p.cdr() == null);
    }
  }

  /**
   * Returns whether this SchemePair is a chain of pairs being in turn
   * pairs, terminated by null.
   */
  public final boolean isList() {
    SchemeExpression p = this;
    try {
      while (p instanceof SchemePair) {
        p = p.cdr();
      }
    } catch (SchemeExpressionException e) {
      throw new InternalError();
    }
    return (p == null);
  }

  /**
   * Returns the length of a Scheme list, i.e. the number of chained
	 * objects. Throws if the list is delayed or not a proper list.
	 * <p>The current implementation is not safe against cyclic pair
	 * structures.
   */
  public final int listLength() throws SchemeExpressionException {
    // Counts this pair as the first element; (a b c) gives 3.
    int length = 1;
    Object p;
    // Walks the fields directly rather than through car() and cdr().
    for (p = cdr; p instanceof SchemePair; p = ((SchemePair) p).cdr) {
      length++;
    }
    // The list must end in null; a DELAYED marker or any other tail throws.
    if (p == DelayedSchemePair.DELAYED) {
      throw new SchemeExpressionException("delayed list", this);
    } else if (p != null) {
      throw new SchemeExpressionException("not a proper list", this);
    } else {
      return length;
    }
  }

  /**
   * Creates an enumeration of all items of this list when viewed
   * as Scheme list. The enumeration ends at the first cdr that is
   * not a pair.
   */
  public final Enumeration listItems() {
    return new ListEnumeration(this);
  }

  public Representation buildRepresentation(RepresentationContext context) {
    return makeRepresentation(context, new SchemeRepresentation(false));
  }

  final Representation makeRepresentation(RepresentationContext context, SchemeRepresentation rep) {
    for (SchemePair p = this; p != null; ) {
      SchemeExpression car = p.car;
      // A null car is the empty list and is shown as "()".
      if (car == null) {
        rep.add(new StringRepresentation("()"));
      } else {
        rep.add(p.car.representation(context));
      }
      SchemeExpression cdr = p.cdr;
      if (cdr instanceof SchemePair) {
        p = (SchemePair) p.cdr;
      } else {
        // A non-pair, non-null cdr is a dotted tail and is shown as the false tail; a null cdr
        // simply ends the list.
        if (cdr != null) {
          rep.setFalseTail(cdr.representation(context));
        }
        break;
      }
    }
    return rep;
  }

  private final static class ListEnumeration implements Enumeration {
    SchemePair pos;

    ListEnumeration(SchemePair start) {
      pos = start;
    }

    public boolean hasMoreElements() {
      return (pos != null);
    }

    public Object nextElement() {
      if (pos == null) {
        throw new NoSuchElementException();
      } else {
        Object result = pos.car();
        SchemeExpression next = pos.cdr();
        // A dotted tail ends the enumeration without being returned; a null car is returned as
        // null.
        if (next instanceof SchemePair) {
          pos = (SchemePair) next;
        } else {
          pos = null;
        }
        return result;
      }
    }
  }
}
