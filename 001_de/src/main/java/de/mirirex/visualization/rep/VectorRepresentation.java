/*
 * Exposes ListRepresentation's constructors under another type name. Every constructor passes its
 * arguments unchanged to the matching superclass constructor, and the class adds no fields or
 * methods, so all behaviour comes from ListRepresentation.
 */
package de.mirirex.visualization.rep;

import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

import java.util.Vector;

public class VectorRepresentation extends ListRepresentation{


	public VectorRepresentation(char delimiter){
		super(delimiter);
	}
	public VectorRepresentation(char delimiter,int initialCapacity){
		super(delimiter,initialCapacity);
	}

	/**
	 * The array, Vector and FiniteEnumeration overloads each take the items with a
	 * RepresentationContext and forward them as given.
	 */
	public VectorRepresentation(char delimiter, Object[] list, RepresentationContext c){
		super(delimiter,list,c);

	}
	public VectorRepresentation(char delimiter, Vector v, RepresentationContext c){
		super(delimiter,v,c);
	}
	public VectorRepresentation(char delimiter, FiniteEnumeration collection, RepresentationContext c){
		super(delimiter,collection,c);
	}

	public VectorRepresentation(Representation a,char delimiter,Representation b){
		super(a,delimiter,b);
	}
}
