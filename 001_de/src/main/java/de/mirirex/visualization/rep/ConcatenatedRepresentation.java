/*
 * Joins two representations side by side or one above the other. In text, the right part follows
 * the left. An optional single space goes between them, written only while the line has room left,
 * but always counted in the length. In a drawing, a 2-pixel gap separates the parts.
 */
package de.mirirex.visualization.rep;

import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.Representation;

import java.awt.Dimension;

public class ConcatenatedRepresentation extends Representation {

    public final static int HORIZONTAL = 0;

    public final static int VERTICAL = 1;

    Representation left;

    Representation right;

    int direction;

    boolean printGap;

    public ConcatenatedRepresentation(Representation left,
				      Representation right)
    {
	this(left, right, HORIZONTAL);
    }

    public ConcatenatedRepresentation(Representation left,
				      Representation right,
				      boolean printGap)
    {
	this(left, right, HORIZONTAL, printGap);
    }

    public ConcatenatedRepresentation(Representation left,
				      Representation right,
				      int direction)
    {
	this(left, right, direction, true);
    }

    public ConcatenatedRepresentation(Representation left,
				      Representation right,
				      int direction,
				      boolean printGap)
    {
	this.left = left;
	this.right = right;
	this.direction = direction;
	this.printGap = printGap;
    }

    protected int calculateLength() {
	int length = left.length() + right.length();
	if (printGap)
	    length += 1;
	return length;
    }

    public void appendTo(MultiLineString m) {
	left.appendTo(m);
	if (printGap) {
	    if (m.remainingSpace() > 0) {
		m.append(' ');
	    }
	}
	right.appendTo(m);
    }

    public void draw(DrawContext g) {
	Dimension ldim = left.innerDimensions(g);
	Dimension rdim = right.innerDimensions(g);
	if (direction == HORIZONTAL) {
	    // The combined height is used to centre each part vertically. For example, heights 20 and
	    // 10 put the shorter part at y 5.
	    int center = innerDimensions(g).height;
	    left.draw(new DrawContext(g, 0, (center - ldim.height) / 2, false));
	    // The right part starts after the left part's width plus the 2-pixel gap. The child
	    // contexts add no further border.
	    right.draw(new DrawContext(g, ldim.width + g.getBorder(),
				       (center - rdim.height) / 2, false));
	} else {
	    left.draw(new DrawContext(g, 0, 0, false));
	    right.draw(new DrawContext(g, 0, ldim.height + g.getBorder(),
				       false));
	}
    }

    protected Dimension calculateInnerDimensions(DrawContext g) {
	Dimension ldim = left.innerDimensions(g);
	Dimension rdim = right.innerDimensions(g);
	if (direction == HORIZONTAL) {
	    // Horizontal size example: parts of 30x12 and 20x16 give 52x16.
	    return new Dimension(ldim.width + rdim.width
				 + g.getBorder(),
				 Math.max(ldim.height, rdim.height));
	} else {
	    return new Dimension(Math.max(ldim.width, rdim.width),
				 ldim.height + rdim.height
				 + g.getBorder());
	}
    }
}
