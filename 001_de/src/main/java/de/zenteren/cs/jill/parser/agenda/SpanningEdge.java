package de.zenteren.cs.jill.parser.agenda;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.parser.AgendaItem;

/**
 * A spanning edge combines two edges to a new edge "spanning" the both of them.
 */
public class SpanningEdge
extends	AgendaItem
{

	/**
	 * The first spanned edge.
	 * 
	 * Example: <code>NP -&gt; ART . NN</code>
	 */
	Edge first;

	/**
	 * The last spanned edge.
	 * 
	 * Example: <code>NN -&gt; Mann .</code>
	 */
	Edge last;
	
	/**
	 * Creates a new parse event to combine first and last i.e. span first
	 * and last.
	 * 
	 * Example: <code>NP -&gt; ART NN .</code>
	 * 
	 * @param	first the first spanned edge.
	 * @param	last the last spanned edge.
	 * @param	newEdge the spanning edge.
	 */
	public SpanningEdge( Edge first, Edge last, Edge newEdge )
	{
		// The chart is taken from the first spanned edge.
		super( first.getSuperchart(), newEdge );
		this.first = first;
		this.last = last;
	}
	
	/**
	 * Creates a new parse event spanning a single edge.
	 * 
	 * @param	last the spanned edge.
	 * @param	newEdge the spanning edge.
	 */
	public SpanningEdge( Edge last, Edge newEdge )
	{
		super( last.getSuperchart(), newEdge );
		// Spanning a single edge: first and last are the same object, so insert spans from it to
		// itself and postProcess calls adopt on it twice.
		this.last = this.first = last;
	}
	
	protected void insert( Chart c, Edge newEdge )
	{
		c.span( first, last, newEdge );
	}
	
	protected void postProcess( Edge newEdge )
	{
		// Both spanned edges adopt the result, or each parallel edge that subsumes it.
		first.adopt( newEdge );
		last.adopt( newEdge );
	}

}
