/*
 * Shows a value tagged with the simple name of a class. The name is the text after the last '.',
 * so "a.b.Foo" becomes "Foo".
 */
package de.mirirex.visualization.rep;

import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.Representation;

public class ClassRepresentation extends FunctionRepresentation {

    protected Representation inner;

    public ClassRepresentation(Class c) {
	this(c, EmptyRepresentation.INSTANCE);
    }

    public ClassRepresentation(Class c, Representation rep) {
	super(className(c), '[', rep, ']');
	this.inner = rep;
    }

    private static String className(Class c) {
	String name = c.getName();
	return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * The class name and brackets are written only into an empty MultiLineString, which means at
     * the very start of the output. Anywhere else only the inner text is written. The length
     * counts only the inner text.
     */
    public void appendTo(MultiLineString m) {
	if (m.isEmpty()) {
	    super.appendTo(m);
	} else {
	    inner.appendTo(m);
	}
    }

    protected int calculateLength() {
	return inner.length();
    }
}
