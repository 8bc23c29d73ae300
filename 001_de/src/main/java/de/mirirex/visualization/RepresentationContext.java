/*
 * Default strategy for building representations: it asks the object to build itself against this
 * context. Because representationOf goes through Representable.representation, any override of
 * buildRepresentation in a subclass takes effect for nested values too. Values that are not
 * Representable, including null, become their String.valueOf text.
 */
package de.mirirex.visualization;

import de.mirirex.visualization.rep.StringRepresentation;

public class RepresentationContext {

  public Representation buildRepresentation(Representable r) {
    return r.buildRepresentation(this);
  }

  public final Representation representationOf(Representable r) {
    return r.representation(this);
  }

  public final Representation representationOf(Object o) {
    if (o instanceof Representable) {
      Representable r = (Representable) o;
      return r.representation(this);
    }
    return new StringRepresentation(String.valueOf(o));
  }

  public final static Representation defaultRepresentationOf(Object o) {
    if (o instanceof Representable) {
      Representable r = (Representable) o;
      return r.representation(r.makeDefaultContext());
    }
    return new StringRepresentation(String.valueOf(o));
  }
}
