/*
 * Accepts edges whose label is subsumed by a fixed label, either taken from an edge, which is then
 * left out, or given directly.
 */
package de.zenteren.cs.jill.chart.filter;

import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.grammar.Constituent;
import de.mirirex.stream.Filter;

//--------------------------------------------------
/**
 * Accepts all edges whose label is subsumed by a given label
 * (excluding the given edge itself).
 */

public final class SubsumedEdgeFilter implements Filter {

    //--------------------------------------------------

    Edge subsuming;
    Constituent label;

    //--------------------------------------------------

    public SubsumedEdgeFilter(Edge e)
    {
	subsuming = e;
	// The label is copied once, so later relabelling of the edge does not change the filter.
	label = e.getLabel();
    }

    
    //--------------------------------------------------

    public SubsumedEdgeFilter(Constituent c)
    {
	label = c;
	// No edge is excluded, since no edge equals null.
	subsuming = null;
    }

    
    //--------------------------------------------------

    public boolean accept(Object o)
    {
	Edge e = (Edge)o;

        // Exclusion is by identity: a distinct edge with an equal label still passes if label
        // subsumes it; the fixed label is the subsumer here.
        return (e != subsuming
                && label.subsumes(e.getLabel()));
    }

}
