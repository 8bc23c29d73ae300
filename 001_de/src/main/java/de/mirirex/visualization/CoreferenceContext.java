/*
 * Builds representations as its superclass does, but also finds objects that are reached more than
 * once and tags them with numbered labels. It keeps a table for the life of the context, keyed by
 * object identity. On the first visit it stores a pending label. On a later visit it numbers that
 * label and returns a boxed number in the object's place. Objects that implement
 * HasAtomicRepresentation skip this tracking.
 */
package de.mirirex.visualization;

import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.rep.BoxedRepresentation;
import de.mirirex.visualization.rep.ConcatenatedRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;

import java.awt.Dimension;
import java.util.Hashtable;

public class CoreferenceContext extends RepresentationContext {

  private Hashtable objects = new Hashtable();
  private int coreferenceCount = 0;

  public CoreferenceContext() {
    super ();
  }

  /**
   * A repeat visit returns the boxed number at once. A first visit builds the full representation
   * and then hands it to the label. If the object was reached again while its own representation
   * was being built, the label is already numbered by then, and the number is put in front.
   */
  public synchronized Representation buildRepresentation(Representable r) {
    if (r instanceof HasAtomicRepresentation) {
      return super.buildRepresentation(r);
    } else {
      Representation labelOrCoref = checkCoreference(r);
      if (labelOrCoref instanceof Coreference)
	return labelOrCoref;
      Representation objRep =
      super.buildRepresentation(r);
      ((ReferenceLabel) labelOrCoref).setRepresentation(objRep);
      return labelOrCoref;
    }
  }

  protected Representation buildRepresentationWithoutCoreference(Representable r) {
    return super.buildRepresentation(r);
  }

  /**
   * The first call for an object stores a ReferenceLabel. The second call numbers that label from
   * the shared counter and replaces the entry with a Coreference. Later calls return that same
   * Coreference. For example, an object reached three times is shown once in full with label 1,
   * then twice as a box holding 1.
   */
  private synchronized Representation checkCoreference(Representable r) {
    Reference lookup = new Reference(r);
    Representation entry = (Representation) objects.get(lookup);
    if (entry == null) {
      entry = new ReferenceLabel();
      objects.put(lookup, entry);
    }
    else
      if (entry instanceof ReferenceLabel) {
	int label = ++coreferenceCount;
	((ReferenceLabel) entry).setLabel(label);
	entry = new Coreference(label);
	objects.put(lookup, entry);
      }
    return entry;
  }

  /**
   * Wraps the key so the Hashtable compares objects by identity. Two distinct objects that are
   * equal still get separate entries.
   */
  private static class Reference {
    Object obj;
    Reference(Object o) { obj = o; }
    public boolean equals(Object o2) { return obj == ((Reference) o2).obj; }
    public int hashCode() { return System.identityHashCode(obj); }
  }

  private static class ReferenceLabel extends Representation {
    private int label;
    private Representation rep;
    /**
     * Can be called before or after setRepresentation. If the representation is already stored, it
     * is rewrapped at once as the boxed number followed by the representation.
     */
    void setLabel(int label) {
      if (rep != null) {
	if (this.label != 0)
	  throw new Error("label is already set");

	if (label != 0)
	  constructRepresentation(rep, label);
      }
      this.label = label;
    }
    void setRepresentation(Representation rep) {
      if (label != 0)
	constructRepresentation(rep, label);
      else
	this.rep = rep;
    }
    private void constructRepresentation(Representation rep,
					 int label) {
      this.rep =
	new ConcatenatedRepresentation(new BoxedRepresentation(new StringRepresentation(String.valueOf(label))), rep);
    }
    protected int calculateLength() { return rep.length(); }
    public void appendTo(MultiLineString m) { rep.appendTo(m); }
    protected Dimension calculateInnerDimensions(DrawContext g) {
      return rep.innerDimensions(g);
    }
    public void draw(DrawContext g) { rep.draw(g); }
  }

  static class Coreference extends BoxedRepresentation {
    Coreference(int c) { super(new StringRepresentation(Integer.toString(c))); }
  }
}
