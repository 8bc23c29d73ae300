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
      super(DerivedEdge.class);
    }

    //--------------------------------------------------

    // The cast relies on super.accept returning false for anything that is not a DerivedEdge.
    public boolean accept(Object o)
    { return super.accept(o) && ((DerivedEdge)o).isActive(); }

    //--------------------------------------------------

}
