/*
 * Accepts edges whose label subsumes a fixed label, taken from an edge, which is then left out, or
 * given directly; the mirror of SubsumedEdgeFilter.
 */
package de.zenteren.cs.jill.chart.filter;

import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.grammar.Constituent;
import de.mirirex.stream.Filter;

/**
 * Accepts all edges whose label subsumes a given label
 * (excluding the given edge itself).
 */

public final class SubsumingEdgeFilter implements Filter {

    //--------------------------------------------------

    Edge subsumed;
    Constituent label;

    //--------------------------------------------------

    public SubsumingEdgeFilter(Edge e)
    {
	subsumed = e;
	// The label is read once at construction.
	label = e.getLabel();
    }

    //--------------------------------------------------

    public SubsumingEdgeFilter(Constituent c)
    {
	label = c;
	// No edge is excluded, since no edge equals null.
	subsumed = null;
    }

    //--------------------------------------------------

    public boolean accept(Object o)
    {
	Edge e = (Edge)o;

        // The direction is reversed: each edge's label is the subsumer and the fixed label the
        // subsumed; exclusion is by identity only.
        return (e != subsumed
                && e.getLabel().subsumes(label));
    }

}
