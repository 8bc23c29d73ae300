package de.zenteren.cs.jill.parser.agenda;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.parser.AgendaItem;

/**
 * A loop where the newEdge starts and ends at the front of the chart.
 */
public final class FrontLoop
extends	AgendaItem
{

	public FrontLoop( Chart c, Edge newEdge )
	{
		super( c, newEdge );
	}

	protected void insert( Chart c, Edge newEdge )
	{
		// There is no postProcess override, so neither the new edge nor a subsuming edge gets
		// further handling.
		c.loopAtFront( newEdge );
	}
	
}
