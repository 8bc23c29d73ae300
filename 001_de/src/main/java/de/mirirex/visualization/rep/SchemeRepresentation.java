/*
 * Writes a list in Scheme syntax, with an optional dotted tail. When the list does not fit in the
 * space left on the line, each item after the first goes on its own line. Function lists indent
 * those lines by the default step, and plain lists by one column so they line up under the first
 * item.
 */
package de.mirirex.visualization.rep;

import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.Representation;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The <code>SchemeRepresentation</code> renders a sequence of
 * representations as a parenthesized list in LISP or Scheme notation.
 * 
 */
public class SchemeRepresentation
    extends TextRepresentation {

  Vector listItems;
  boolean falseList = false;

  boolean isFunction;

  public SchemeRepresentation() { this(false); }

  public SchemeRepresentation(boolean isFunction) {
    this(isFunction, 4);
  }

  public SchemeRepresentation(boolean isFunction, int size) {
    this(isFunction, new Vector(size));
  }

  private SchemeRepresentation(boolean isFunction, Vector list) {
    // Points the inherited rep field at this object itself.
    super(null);
    this.rep = this;
    this.isFunction = isFunction;
    this.listItems = list;
  }

  public void add(Representation r) {
    this.listItems.addElement(r);
  }


  /**
   * The tail is stored as the last item and is written after ". ".
   */
  public void setFalseTail(Representation r) {
    add(r);
    this.falseList = true;
  }

  protected int calculateLength() {
    // The 1 plus the item count covers the two parentheses and the spaces between items. Three
    // items of length 1 give 1+3+3=7, which is "(a b c)". A dotted tail adds 2 for ". ".
    int length = 1 + listItems.size();
    for (Enumeration e = listItems.elements(); e.hasMoreElements();) {
      length += ((Representation) e.nextElement()).length();
    }
    if (falseList)
      length += 2;
    return length;
  }

  public void appendTo(MultiLineString m) {
    boolean indent = length() > m.remainingSpace();
    m.append('(');
    int size = listItems.size();
    if (size > 0) {
      Representation firstRep = (Representation) listItems.firstElement();
      // Indents by one column while writing the first item, so its wrapped lines line up after the
      // "(".
      m.indent(1);
      if (size != 1) {
	boolean fun = isFunction;
	firstRep.appendTo(m);
	m.unindent(1);
	if (indent) {
	  if (fun)
	    m.indent();
	  else
	    m.indent(1);
	}
	int i = 1;
	while (i < size) {
	  if (indent)
	    m.newLine();
	  else
	    m.append(' ');
	  if (falseList && i == size - 1)
	    m.append(". ");
	  ((Representation) listItems.elementAt(i)).appendTo(m);
	  ++i;
	}
	if (indent) {
	  if (fun)
	    m.unindent();
	  else
	    m.unindent(1);
	}
      } else {
	firstRep.appendTo(m);
	m.unindent(1);
      }
    }
    m.append(')');
  }
}
