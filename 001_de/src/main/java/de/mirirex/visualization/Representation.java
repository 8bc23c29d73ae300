/*
 * Abstract base of a tree of representations that can be rendered as text through a
 * MultiLineString or drawn with AWT. Subclasses supply the length, the text, the inner size and
 * the drawing. The base class caches the length and both sizes on first request, so each is
 * computed once per object. The outer size adds a 2-pixel border on every side. DrawContext
 * applies that border by translating the graphics origin before a child is drawn.
 */
package de.mirirex.visualization;

import de.mirirex.util.MultiLineString;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public abstract class Representation {

    public final String toString() {
	return toString(new MultiLineString());
    }

    public final String toString(int width) {
	return toString(new MultiLineString(width));
    }

    protected final String toString(MultiLineString m) {
	appendTo(m);
	return m.toString();
    }

    //
    // Length
    //

    private int length = -1;

    /**
     * Returns the length of the representation when the latter is viewed as
     * a <code>String</code>. 
     *
     * @return
     *   the length.
     * 
     */
    public final int length() {
	// A negative value means the length is not computed yet; the field starts at -1.
	if (length < 0)
	    length = calculateLength();
	return length;
    }

    /**
     * Calculates the length in aspect of representation transformed into a
     * <code>String</code>. This method should be implemented in a subclass.
     *
     * @return
     *   the calculated length.
     * 
     */
    protected abstract int calculateLength();

    /**
     * Appends a string representation to the end of a specified multiline
     * string.
     * 
     * @param m the multiline string to append.
     * 
     */
    public abstract void appendTo(MultiLineString m);

    //
    // Drawing
    //
    
    public final static int INFINITE_WIDTH = 0;

    private Dimension innerDimensions = null;
    private Dimension outerDimensions = null;

    public final Dimension innerDimensions(DrawContext g) {
	if (innerDimensions == null)
	    innerDimensions = calculateInnerDimensions(g);
	return innerDimensions;
    }

    public final Dimension outerDimensions(DrawContext g) {
	if (outerDimensions == null) {
	    // The inner size is copied so the cached inner size is not changed. The 4 is BORDER 2 on
	    // each side, so an inner 30x12 gives 34x16.
	    outerDimensions = new Dimension(innerDimensions(g));
	    outerDimensions.width += 4;
	    outerDimensions.height += 4;
	}
	return outerDimensions;
    }

    protected abstract Dimension calculateInnerDimensions(DrawContext g);

    public abstract void draw(DrawContext g);

    public Component component() {
	return new RepresentationCanvas(this);
    }

    protected final static class DrawContext {

	public Graphics graphics;
	
	public FontMetrics metrics;

	final static int BORDER = 2;

	/**
	 * Used only for the top-level Graphics: it shifts the origin by the border in place, without
	 * creating a copy.
	 */
	DrawContext(Graphics g) {
	    g.translate(BORDER, BORDER);
	    this.graphics = g;
	    this.metrics = g.getFontMetrics();
	}

	public DrawContext(DrawContext g, int x, int y) {
	    this(g, x, y, true);
	}

	/**
	 * Creates a child Graphics so its translation does not move the parent. With border set, the
	 * origin moves a further 2 pixels, so an offset of (8,0) becomes (10,2).
	 */
	public DrawContext(DrawContext g, int x, int y,
			   boolean border)
	{
	    int b = border ? BORDER : 0;
	    this.graphics = g.graphics.create();
	    this.graphics.translate(x + b, y + b);
	    this.metrics = g.metrics;
	}

	public int getBorder() { return BORDER; }
	
    }
    
    static final class RepresentationCanvas extends Canvas {

	private final Representation representation;

	/**
	 * Measures the representation with the real font once the peer exists, because getGraphics
	 * only works then. If a size was cached earlier, it must match the new one or an Error is
	 * thrown. It also fills in the outer size that getPreferredSize reads, then disposes the
	 * temporary graphics.
	 */
	public void addNotify() {
	    synchronized (getTreeLock()) {
		super.addNotify();
		DrawContext g = new DrawContext(getGraphics());
		Dimension inner = representation.calculateInnerDimensions(g);
		if (representation.innerDimensions == null) {
		    representation.innerDimensions = inner;
		}
		else {
		    if (!inner.equals(representation.innerDimensions))
			throw new Error("newly calculated dimensions conflicting "
					+ "with previously calculated dimensions "
					+ "for this external representation");
		}
		representation.outerDimensions(g);
		g.graphics.dispose();
	    }
	}

	/**
	 * Reports zero size until addNotify has measured the representation.
	 */
	public Dimension getPreferredSize() {
	    return representation.outerDimensions == null
		? new Dimension(0, 0)
		: representation.outerDimensions;
	}

	public Dimension getMinimumSize() {
	    return getPreferredSize();
	}

	public void paint(Graphics g) {
	    representation.draw(new DrawContext(g));
	}
	
	RepresentationCanvas(Representation r) { representation = r; }
    }
}
