/*
 * Shows a child between two bracket characters. The text form is open + child + close, so its
 * length is the child's length plus 2. In a drawing, only the open character picks the shape: '{'
 * gives braces, '[' gives square brackets, '|' gives bars, and any other character gives angle
 * brackets.
 */
package de.mirirex.visualization.rep;

import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.Representation;

import java.awt.Dimension;
import java.awt.Graphics;

public class BracketedRepresentation extends Representation {

  protected char open;
  protected char close;
  protected Representation rep;

  public BracketedRepresentation(char open, Representation rep, char close) {
    this.open = open;
    this.rep = rep;
    this.close = close;
  }

  public void appendTo(MultiLineString m) {
    m.append(open);
    rep.appendTo(m);
    m.append(close);
  }

  protected int calculateLength() {
    return rep.length() + 2;
  }

  /**
   * Each bracket takes an 8-pixel strip on its side. For a 40x20 box: xe=39, xe1=35, xe2=31, ye=19
   * and ym=9, so the brace tips meet the middle line at y 9.
   */
  public void draw(DrawContext g) {
    Dimension box = innerDimensions(g);
    final int x0 = 0;
    final int df = 4;
    final int off = 8;
    final int xb = x0;
    final int yb = 0;
    final int xe = box.width - 1;
    final int xe1 = xe - df;
    final int xe2 = xe - off;
    final int ye = box.height - 1;
    final int ym = ye / 2;
    final int ymd1 = ym - 2;
    final int ymd2 = ym + 2;
    Graphics gr = g.graphics;
    switch (open) {
    case '{':
      gr.drawLine(off, yb, df, ymd1);
      gr.drawLine(off, ye, df, ymd2);
      gr.drawLine(xb, ym, df, ymd1);
      gr.drawLine(xb, ym, df, ymd2);
      gr.drawLine(xe2, yb, xe1, ymd1);
      gr.drawLine(xe2, ye, xe1, ymd2);
      gr.drawLine(xe, ym, xe1, ymd1);
      gr.drawLine(xe, ym, xe1, ymd2);
      break;
    case '[':
      gr.drawLine(off, yb, xb, yb);
      gr.drawLine(off, ye, xb, ye);
      gr.drawLine(xb, yb, xb, ye);
      gr.drawLine(xe2, yb, xe, yb);
      gr.drawLine(xe2, ye, xe, ye);
      gr.drawLine(xe, yb, xe, ye);
      break;
    case '|':
      gr.drawLine(xb, yb, xb, ye);
      gr.drawLine(xe, yb, xe, ye);
      break;
    default:
      gr.drawLine(off, yb, xb, ym);
      gr.drawLine(off, ye, xb, ym);
      gr.drawLine(xe2, yb, xe, ym);
      gr.drawLine(xe2, ye, xe, ym);
      break;
    }
    // The child starts at x 8, after the left strip, plus the 2-pixel DrawContext border.
    rep.draw(new DrawContext(g, 2 * df, 0));
  }

  protected Dimension calculateInnerDimensions(DrawContext g) {
    Dimension d = rep.outerDimensions(g);
    // Adds 16 pixels, 8 for each bracket strip; the height is the child's outer height.
    return new Dimension(d.width + 2 * 4 * 2,
                         d.height);
  }
}
