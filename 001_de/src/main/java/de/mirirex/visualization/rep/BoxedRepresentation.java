/*
 * Text form is "BOX[...]". The drawing is a rectangle 2 pixels larger than the child's outer size.
 * The child is drawn 1 pixel inside the rectangle, plus the DrawContext border.
 */
package de.mirirex.visualization.rep;

import de.mirirex.visualization.Representation;

import java.awt.Dimension;

public class BoxedRepresentation extends FunctionRepresentation {

  Representation rep;

  public BoxedRepresentation(Representation rep) {
    super("BOX", '[', rep, ']');
    this.rep = rep;
  }

  public void draw(DrawContext g) {
    Dimension box = innerDimensions(g);
    g.graphics.drawRect(0, 0, box.width - 1, box.height - 1);
    rep.draw(new DrawContext(g, 1, 1));
  }

  protected Dimension calculateInnerDimensions(DrawContext g) {
    Dimension d = rep.outerDimensions(g);
    return new Dimension(d.width + 2,
			 d.height + 2);
  }
}
