/*
 * Singleton that adds no text, has length zero, draws nothing and has a 0x0 inner size.
 * ClassRepresentation uses it when no content is given.
 */
package de.mirirex.visualization.rep;

import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.Representation;

import java.awt.Dimension;

public final class EmptyRepresentation extends Representation {

  public final static EmptyRepresentation INSTANCE =
    new EmptyRepresentation();

  private EmptyRepresentation() { }

  public void appendTo(MultiLineString m) { }

  protected int calculateLength() { return 0; }

  public void draw(DrawContext g) { }

  protected Dimension calculateInnerDimensions(DrawContext g) {
    return new Dimension(0, 0);
  }
}
