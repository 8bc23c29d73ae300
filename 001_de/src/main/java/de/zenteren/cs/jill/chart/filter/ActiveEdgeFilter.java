package de.zenteren.cs.jill.chart.filter;

import de.zenteren.cs.jill.chart.DerivedEdge;
import de.mirirex.stream.filter.ClassFilter;

/**
 * Accepts only active derived edges.
 */

public final class ActiveEdgeFilter extends ClassFilter {

    //--------------------------------------------------

    public ActiveEdgeFilter()
    {
      // The class is looked up on the first construction and cached after that. Two threads
      // constructing at once may both look it up, but both get the same Class.
      super(derivedEdgeClass != null? derivedEdgeClass :
	      (derivedEdgeClass = classForName("de.zenteren.cs.jill.chart.DerivedEdge")));
    }

    /**
     * Shared by every instance of this filter.
     */
    static Class derivedEdgeClass;

    //--------------------------------------------------

    public boolean accept(Object o)
    { return super.accept(o) && ((DerivedEdge)o).isActive(); }

    //--------------------------------------------------

    static Class classForName(String name)
    {
	// The cast in accept relies on super.accept returning false for anything that is not a
	// DerivedEdge.
	try {
	    return Class.forName(name);
	}
	catch (ClassNotFoundException ex) {
	    // Turns the checked exception into an Error, so the constructor needs no throws clause.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    //--------------------------------------------------

}
