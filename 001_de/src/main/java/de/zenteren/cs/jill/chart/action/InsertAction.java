/*
 * Adds each edge it receives to the superchart of a fixed edge, spanning that edge's endpoints;
 * ContractAction uses it to place contracted edges next to the edge they came from.
 */
package de.zenteren.cs.jill.chart.action;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.Edge;
import de.mirirex.stream.Action;

/**
 * Action that inserts edges parallel to a given edge into its superchart.
 */

public final class InsertAction implements Action {

    //--------------------------------------------------

    private Edge parallel;
    private Chart superchart;

    //--------------------------------------------------

    public InsertAction(Edge parallel) {
        this.parallel = parallel;
        // The superchart is read once here, so later changes to the edge's superchart do not reach
        // this action.
        this.superchart = parallel.getSuperchart();
    }

    //--------------------------------------------------

    public final boolean action(Object e) {
        // The fixed edge is given as both the first and the second argument of span.
        superchart.span(parallel, parallel, (Edge)e);
        return true;
    }

}
