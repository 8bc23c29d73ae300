package de.zenteren.cs.jill.chart.filter;

import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.Node;
import de.mirirex.stream.Filter;

/**
 * Accepts all edges ending where a given edge starts.
 */

public final class PrecedingEdgeFilter implements Filter {

    //--------------------------------------------------

    private Node target;

    //--------------------------------------------------

    public PrecedingEdgeFilter(Edge e)
    { this.target = e.getSource(); }

    //--------------------------------------------------

    public boolean accept(Object o)
    { return ((Edge)o).getTarget() == target; }

}
