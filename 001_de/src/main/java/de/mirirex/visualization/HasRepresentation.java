/*
 * Base class for objects that can describe themselves as a Representation. Each representation
 * request goes through the context, so subclasses of RepresentationContext can step in before
 * buildRepresentation runs. Text output renders the default-context representation. It is wrapped
 * in a ClassRepresentation unless it already is one, so the top level shows the simple class name.
 */
package de.mirirex.visualization;

import de.mirirex.visualization.rep.ClassRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;

public abstract class HasRepresentation implements Representable {

  public final Representation representation(RepresentationContext context) {
    return context.buildRepresentation(this);
  }

  public final Representation defaultRepresentation() {
    return representation(makeDefaultContext());
  }

  public abstract Representation buildRepresentation(RepresentationContext context);

  /**
   * Width 0 means no line-width limit, because toStringWithWidth then uses the width-less
   * MultiLineString.
   */
  public String toString() { return toStringWithWidth(0); }

  public String toString(int width) {
    if (width <= 0)
      throw new IllegalArgumentException("arg width <= 0");

    return toStringWithWidth(width);
  }
  
  private final String toStringWithWidth(int width) {
    Representation r = representation(makeDefaultContext());
    if (!(r instanceof ClassRepresentation))
      r = new ClassRepresentation(getClass(), r);

    return width <= 0 ? r.toString() : r.toString(width);
  }
  
  public RepresentationContext makeDefaultContext() {
      return new RepresentationContext();
  }

  /**
   * Non-representable objects fall back to their own toString; a null argument fails on that call.
   */
  public final static Representation defaultRepresentationOf(Object o) {
    if (o instanceof Representable) {
      Representable r = (Representable) o;
      return r.representation(r.makeDefaultContext());
    }
    return new StringRepresentation(o.toString());
  }
}
