/*
 * Shows the String.valueOf text of any value, so null shows as "null". Its inner size is the
 * text's pixel width plus 2 by the font height plus 2. The text is drawn with its baseline at the
 * ascent, which puts its top at y 0.
 */
package de.mirirex.visualization.rep;

import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.Representation;

import java.awt.Dimension;
import java.awt.FontMetrics;

public class StringRepresentation
  extends Representation{

  protected String str;

  public StringRepresentation(Object o) {
    str = String.valueOf(o);
  }

  public void appendTo(MultiLineString m) {
    m.append(str);
  }

  protected int calculateLength() {
    return str.length();
  }

  protected Dimension calculateInnerDimensions(DrawContext g) {
    FontMetrics m = g.metrics;
    // 2 pixels of padding in each dimension
    return new Dimension(m.stringWidth(str) + 2,
			 m.getHeight() + 2);
  }

  public void draw(DrawContext g) {
    g.graphics.drawString(str,
			  0,
			  g.metrics.getAscent());
  }
}
