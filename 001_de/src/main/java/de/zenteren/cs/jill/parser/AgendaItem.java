package de.zenteren.cs.jill.parser;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.filter.SubsumingEdgeFilter;
import de.mirirex.stream.FilteredEnumeration;

import java.util.Enumeration;

/**
 * Base class for all AgendaItems.
 * 
 * This class provides the conversion of a pair of 
 * Edges into a single one (to be exact into the newEdge passed to its constructor).
 * The insertion of this edge into the parse Chart is done by the method
 * {@link #insert(Chart, Edge)}, which will be called by the main processing
 * loop in {@link #process()}.
 * The method {@link #postProcess(Edge)} is called for every parallel edge
 * subsuming <em>newEdge</em>, or for <em>newEdge</em> itself if there is
 * none. By default the method does nothing. This can be
 * customized by subclassing.  
 *
 * @see #insert(Chart, Edge)
 * @see #process()
 * @see #postProcess(Edge)
 */
public abstract class AgendaItem
{
	
	/**
	 * The parse chart.
	 */
	private Chart chart;
	
	/**
	 * The edge that should be created.
	 */
	private Edge newEdge;

	/**
	 * This constructor can be used for initializing the data structure and
	 * assigning additional parameters that may be required by
	 * {@link #postProcess(Edge) postProcess} later.
	 * 
	 * It should only be called within the subclass constructors.
	 * The class simply assigns the parameters to local variables valid over the lifecycle 
	 * of the object. They may be accessed by the method 
	 * {@link #process() process}.
	 * 
	 * @param	chart the chart to be loaded with the new edge.
	 * @param	newEdge the new edge to be created.
	 * 
	 * @see #process()
	 */
	public AgendaItem( Chart chart, Edge newEdge )
	{
		// Both are kept until process(), which passes them to insert and postProcess.
		this.chart = chart;
		this.newEdge = newEdge;
	}
	
	/**
	 * This method processes the agenda item and inserts "newEdge".
	 * 
	 * It returns the newly inserted edge. <tt>null</tt> will be returned if
	 * there is at least one parallel edge in the chart subsuming "newEdge";
	 * in that case "newEdge" is removed from the chart again.
	 * 
	 * @see #insert(Chart, Edge) insert
	 * @see #postProcess(Edge) postProcess
	 */
	public Edge process()
	{
		// insert new edge
		insert( chart, newEdge );
		// test for subsumption and remove redundant edges from chart
		Enumeration en = new FilteredEnumeration( newEdge.parallels(), new SubsumingEdgeFilter( newEdge ) );
		// Subsumption is checked after insert, against the parallels of newEdge, so insert must
		// already have placed newEdge in the chart.
		if ( en.hasMoreElements() )
		{
			// this edge is obsolete
			chart.remove( newEdge );

			// A do-while loop is used because hasMoreElements has already returned true. Each
			// subsuming edge is post-processed in place of newEdge.
			do
			{
				// post-process the ones already existing
				postProcess( (Edge) en.nextElement() );
			}
			while ( en.hasMoreElements() );
			
			/*
			 * We must return null, because the usual case is 
			 * "edge_a => edge_b => newEdge". 
			 * edge_b would already exist and cause the same chain of events. 
			 * We would continue to successively converting edge_a into 
			 * edge_b and so on (means: we wouldn't find a fixed point).
			 */
			return null;
		}
		// there are no subsuming parallel edges
		postProcess( newEdge );
		// Only a returned edge leads ChartParser to check combinations and invoke rules. A null
		// return ends the chain.
		return newEdge;
	}
	
	/**
	 * All modifications of the chart must be done here, e.g. inserting 
	 * newEdge in the chart, loop-checking, creation of new edges.
	 * 
	 * @param	chart the chart to be modified
	 * @param	newEdge the edge with progress describing the modification
	 * 
	 * @see #process()
	 * @see #postProcess(Edge)
	 */
	protected abstract void insert( Chart chart, Edge newEdge );
	
	/**
	 * This is the default implementation of all event handlers for newly added 
	 * edges of the the agenda item.
	 * 
	 * By default nothing will be done here. In other subclasses, for example
	 * spanning rules, it can be used to establish interaction with other edges.
	 * 
	 * @see #process()
	 * @see #insert(Chart, Edge)
	 */
	protected void postProcess( Edge newEdge )
	{
		// by default, do nothing
	}

}
