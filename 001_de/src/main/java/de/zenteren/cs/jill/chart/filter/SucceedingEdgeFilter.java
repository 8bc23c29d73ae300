package de.zenteren.cs.jill.chart.filter;

import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.Node;
import de.mirirex.stream.Filter;

/**
 * Accepts all edges starting where a given edge ends.
 */

public final class SucceedingEdgeFilter implements Filter {

    //--------------------------------------------------

    private Node source;

    //--------------------------------------------------

    public SucceedingEdgeFilter(Edge e)
    { this.source = e.getTarget(); }

    //--------------------------------------------------

    public boolean accept(Object o)
    { return ((Edge)o).getSource() == source; }

}
