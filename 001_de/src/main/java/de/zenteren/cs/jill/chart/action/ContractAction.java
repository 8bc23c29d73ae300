/*
 * Applied to an edge, contracts the edge's subchart with the stored contractor and inserts every
 * resulting edge into the edge's superchart beside it, by passing the contracted stream through an
 * InsertAction.
 */
package de.zenteren.cs.jill.chart.action;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.ChartException;
import de.zenteren.cs.jill.chart.Contractor;
import de.zenteren.cs.jill.chart.Edge;
import de.mirirex.stream.Action;
import de.mirirex.stream.Iterator;

/**
 * ...represents a contraction: the edges obtained by contracting
 * an edge's subchart are inserted parallel to that edge
 */

public final class ContractAction implements Action {

    //--------------------------------------------------

    private Contractor contractor;

    //--------------------------------------------------

    public ContractAction(Contractor contractor)
    { this.contractor = contractor; }

    /**
     * Stores a null contractor, which contract receives unchanged.
     */
    public ContractAction() { this(null); }

    //--------------------------------------------------

    public boolean action(Object o) throws ChartException
    {
        Edge e = (Edge)o;

        Chart subchart = e.getSubchart();
        // An edge without a subchart is left alone and still reported as handled.
        if (subchart == null)
            return true;

        Iterator.iterate(subchart.contract(contractor),
                         new InsertAction(e));

        return true;
    }
}
