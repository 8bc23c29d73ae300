/*
 * Accepts an edge only when it starts at the leading node of its own superchart.
 */
package de.zenteren.cs.jill.chart.filter;

import de.zenteren.cs.jill.chart.Edge;
import de.mirirex.stream.Filter;

/**
 * Accept only (super) leading edges.
 */

public final class LeadingEdgeFilter implements Filter {

    //--------------------------------------------------

    public boolean accept(Object o)
    {
	Edge e = (Edge)o;
        // Nodes are compared by identity, not by equals.
        return (e.getSource() == e.getSuperchart().getLeadingNode());
    }
}
