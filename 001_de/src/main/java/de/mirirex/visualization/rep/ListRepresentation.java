/*
 * Lays out a sequence of representations. In text, they are joined by a separator character. In a
 * drawing, they are laid out with no separators drawn. If the whole list does not fit in the space
 * left on the line, each element goes on its own indented line instead.
 */
package de.mirirex.visualization.rep;

import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

public class ListRepresentation extends Representation {

    protected char separator;

    protected Vector list;

    public ListRepresentation(char separator) {
	this.separator = separator;
	this.list = new Vector();
    }

    public ListRepresentation(char separator, int initialCapacity) {
	this.separator = separator;
	this.list = new Vector(initialCapacity);
    }

    /**
     * Each element is converted through the given context, so a CoreferenceContext can label
     * shared elements.
     */
    public ListRepresentation(char separator, Object[] objects,
			      RepresentationContext context)
    {
	this(separator, objects.length);
	for (int i = 0; i < objects.length; ++i)
	    add(context.representationOf(objects[i]));
    }

    public ListRepresentation(char separator, Vector v,
			      RepresentationContext context)
    {
	this(separator, v.size());
	for (Enumeration e = v.elements(); e.hasMoreElements();)
	    add(context.representationOf(e.nextElement()));
    }

    public ListRepresentation(char separator,
			      FiniteEnumeration enumeration,
			      RepresentationContext context)
    {
	this.separator = separator;
	int initialSize = enumeration.length();
	// Presizes the Vector only when the enumeration reports a known length.
	if (initialSize == FiniteEnumeration.UNKNOWN_LENGTH)
	    list = new Vector();
	else
	    list = new Vector(initialSize);
	for (; enumeration.hasMoreElements();) {
	    add(context.representationOf(enumeration.nextElement()));
	}
    }

    public ListRepresentation(Representation r1, char separator,
			      Representation r2)
    {
	this(separator, 2);
	add(r1);
	add(r2);
    }

    public void add(Representation r) {
	list.addElement(r);
    }

    public void appendTo(MultiLineString m) {
	// The decision is made once, from the whole list's length, and covers every element. When
	// indenting, the separator is written at the end of the line before the line break.
	boolean indent = this.length() > m.remainingSpace();
	if (indent) m.indent();
	boolean first = true;
	for (Enumeration e = list.elements(); e.hasMoreElements();) {
	    if (first) {
		first = false;
	    } else {
		m.append(separator);
	    }
	    if (indent)
		m.newLine();
	    ((Representation) e.nextElement()).appendTo(m);
	}
	if (indent)
	    m.unindent();
    }

    protected int calculateLength() {
	// Counts one separator between each pair of elements. Three elements of length 2 give 2+6=8,
	// and an empty list gives -1.
	int length = this.list.size() - 1;
	for (Enumeration e = list.elements(); e.hasMoreElements();) {
	    length += ((Representation) e.nextElement()).length();
	}
	return length;
    }

    public Dimension calculateInnerDimensions(DrawContext g) {
	int width = 0;
	int height = 0;
	// Lays elements out vertically only when this object is a VectorRepresentation; otherwise
	// horizontally.
	boolean vertical = this instanceof VectorRepresentation;
	for (Enumeration e = list.elements(); e.hasMoreElements();) {
	    Dimension d = ((Representation) e.nextElement()).outerDimensions(g);
	    if (vertical) {
		width = Math.max(width, d.width);
		height += d.height;
	    } else {
		height = Math.max(height, d.height);
		width += d.width;
	    }  
	}
	return new Dimension(width, height);
    }

    public void draw(DrawContext g) {
	int x = 0;
	int y = 0;
	boolean vertical = this instanceof VectorRepresentation;
	int center = innerDimensions(g).height;
	for (Enumeration e = list.elements(); e.hasMoreElements();) {
	    Representation r = (Representation) e.nextElement();
	    Dimension d = r.outerDimensions(g);
	    int dx = d.width;
	    int dy = d.height;
	    DrawContext newContext;
	    if (vertical) {
		newContext = new DrawContext(g, 0, y);
		y = y + dy;
	    } else {
		// Horizontal elements are centred vertically. For elements of 30x20 and 50x10, the second
		// starts at x 30, y 5.
		newContext = new DrawContext(g, x, (center - dy) / 2);
		x = x + dx;
	    }
	    r.draw(newContext);
	}
    }
}
