/*
 * Holds feature values as a flat array that is fixed once built and replaced, not changed, by
 * later steps. Subclasses provide only the Scheme functor and any further behavior.
 * transformElements and doClone build their results from the superclass clone, while the final
 * clone copies the array but shares its elements.
 */
package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeListHead;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.stream.ArrayEnumeration;
import de.mirirex.stream.FiniteEnumeration;

import java.util.Vector;

/**
 * This class represents collection values
 * (such as disjunctions).
 * 
 */

public abstract class FeatureValueCollection extends TerminalFeatureValue {
	
    /**
     * The elements of the collection, as an array.
     */
    FeatureValue[] elements;
	
    // **************************************
	
    /**
     * Builds a collection from the given array of elements.
     */
    protected FeatureValueCollection(FeatureValue[] s) {
	elements = s;
    }

    /**
     * Builds an empty collection.
     */
    protected FeatureValueCollection() {
	this(new FeatureValue[0]);
    }

    /**
     * If something needs building of collections with
     * Vectors. <b>Caution</b> The vector must contain only FeatureValues,
     * which is not enforced by the compiler.
     */
    protected FeatureValueCollection(Vector v) {
	// Vector.copyInto throws ArrayStoreException if any element is not a FeatureValue, so a wrong
	// Vector fails here rather than later.
	this(new FeatureValue[v.size()]);
	v.copyInto(elements);
    }

    /**
     * The argument is ignored and an empty collection is built.
     */
    protected FeatureValueCollection(int dummy) {
	this();
    }

    // **************************************

    public final FiniteEnumeration elements() {
	return new ArrayEnumeration(elements);
    }
	
    /**
     * The target array needs at least size() slots, or arraycopy throws.
     */
    public final void copyInto(Object[] array) {
	System.arraycopy(elements, 0, array, 0, elements.length);
    }
	
    public final int size() {
	return elements.length;
    }

    public final boolean isEmpty() {
	return elements.length == 0;
    }

    // **************************************

    protected FeatureValue transformElements(FeatureAction action) {
	FeatureValue[] me = elements;
	FeatureValue[] nf = null;
	// Walks from the last element to the first and allocates a new array only at the first element
	// whose transform returns a different object. The unchanged tail is copied, and lower slots
	// are written directly. With status 2 the loop stops at that element, so lower-indexed
	// elements keep their old values.
	for (int i = me.length - 1; i >= 0; i--) {
	    FeatureValue f = me[i];
	    FeatureValue fa = f.transform(action);
	    if (nf != null)
		nf[i] = fa;
	    else if (fa != f) {
		nf = new FeatureValue[me.length];
		System.arraycopy(me, 0, nf, 0, me.length);
		nf[i] = fa;
	    }
	    // status 2: stop transforming further elements
	    if (action.status == 2)
		break;
	}
	if (nf == null)
	    return this;
	else {
	    // super.clone() skips this class's clone, so its array copy is not made twice.
	    FeatureValueCollection c = (FeatureValueCollection)super.clone();
	    c.elements = nf;
	    return c;
	}
    }

    protected abstract SchemeSymbol getFunctor();

    public SchemeExpression schemeRepresentation() {
	// Builds the list from the back so the Scheme list keeps the array order. An empty collection
	// gives the functor with a null tail.
	SchemePair sc = null;
	FeatureValue[] f = elements;
	for (int i = f.length - 1; i >= 0; i--)
	    sc = new SchemePair(f[i].schemeRepresentation(), sc);
	return new SchemeListHead(getFunctor(), sc);
    }
	
    public final Object clone() {
	FeatureValueCollection fvc = (FeatureValueCollection)super.clone();
	int s = elements.length;
	FeatureValue[] f = new FeatureValue[s];
	System.arraycopy(elements, 0, f, 0, s);
	fvc.elements = f;
	return fvc;
    }

    public final void pack() {}

    /**
     * Each element goes through clone(op), so op.process runs on every nested copy, bottom-up.
     */
    protected FeatureValue doClone(FeatureValue.FeatureOperation op) {
	FeatureValueCollection c = (FeatureValueCollection)super.clone();
	FeatureValue[] f = elements;
	int length = f.length;
	FeatureValue[] nf = new FeatureValue[length];
	for (int i = 0; i < length; i++) 
	    nf[i] = f[i].clone(op);
	c.elements = nf;
	return c;
    }

}
