package de.zenteren.cs.jill.parser.agenda;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.parser.AgendaItem;

/**
 * A loop where the newEdge starts and ends at the source of
 * the given edge.
 */
public final class SourceLoop
extends AgendaItem
{
	
	/**
	 * An Edge that provides the context of the loop.
	 */
	protected Edge edge;
	
	public SourceLoop( Edge edge, Edge newEdge )
	{
		// The chart is taken from the context edge, so both edges belong to that chart.
		super( edge.getSuperchart(), newEdge );
		this.edge = edge;
	}
	
	protected void insert( Chart c, Edge newEdge )
	{
		c.loopAtSource( edge, newEdge );
	}
	
	protected void postProcess( Edge newEdge )
	{
		// The context edge adopts either the inserted edge or each parallel edge that subsumes it.
		edge.adopt( newEdge );
	}

}
