/*
 * Accepts edges that share both endpoints with an edge given at construction, so that edge itself
 * is accepted too.
 */
package de.zenteren.cs.jill.chart.filter;

import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.Node;
import de.mirirex.stream.Filter;

/**
 * Accepts all edges parallel to a given edge (including the given edge itself).
 */

public final class ParallelEdgeFilter implements Filter {

    //--------------------------------------------------

    private Node source;
    private Node target;

    //--------------------------------------------------

    public ParallelEdgeFilter(Edge e)
    {
	source = e.getSource();
	// Only the endpoints are kept, not the edge, so they are fixed at this moment.
	target = e.getTarget();
    }

    //--------------------------------------------------

    public boolean accept(Object o)
    {
	Edge e = (Edge)o;
        // Both ends are compared by reference: the same source with another target, or the
        // reverse, is rejected.
        return e.getSource() == source && e.getTarget() == target;
    }

}
