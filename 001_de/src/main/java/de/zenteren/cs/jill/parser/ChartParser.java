package de.zenteren.cs.jill.parser;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.ChartException;
import de.zenteren.cs.jill.chart.Contractor;
import de.zenteren.cs.jill.chart.DerivedEdge;
import de.zenteren.cs.jill.chart.RuleEdge;
import de.zenteren.cs.jill.chart.filter.ActiveEdgeFilter;
import de.zenteren.cs.jill.chart.filter.CompleteEdgeFilter;
import de.zenteren.cs.jill.grammar.ContextFreeGrammar;
import de.zenteren.cs.jill.grammar.ContextFreeRuleProgress;
import de.zenteren.cs.jill.parser.agenda.SpanningEdge;
import de.mirirex.stream.FilteredEnumeration;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A Parser that implements the Contractor interface using the agenda algorithm.
 * 
 * This implementation provides a very simple interface, the parsing strategy
 * can be customized by inserting different agenda and rule invocation 
 * instances.
 * 
 * @see Contractor
 * @see Agenda
 * @see RulePredictor
 */
public class ChartParser
extends	IncrementalParser
implements	Contractor
{

	/**
	 * The agenda used for this parser.
	 */	
	protected Agenda agenda;
	
	/**
	 * The rule predictor instance invoked after
	 * inserting a new Edge into the Chart.
	 */
	protected RulePredictor predictor;

	/**
	 * Constructs a new Parser.
	 * @param	g The grammar
	 * @param	agenda The agenda for processing the entries of the Chart. 
	 * @param	predictor The rule predictor used for starting the parsing process.
	 */
	public ChartParser( ContextFreeGrammar g, Agenda agenda,
						RulePredictor predictor )
	{
		// The grammar is stored as a Grammar. init and invokeRules cast it to ContextFreeGrammar,
		// so any other grammar fails there with a ClassCastException.
		super( g );
		this.agenda = agenda;
		this.predictor = predictor;
	}

	/**
	 * Loads the new parser state into the chart and
	 * invokes the rule instantiator.
	 * (The main loop is called after this method)
	 * @param	chart The chart to be contracted
	 * @param	initializers New edges that will be added to the chart
	 * before contraction.
	 */
	protected final void init( Chart chart, Enumeration initializers )
	{
		// The predictor seeds the agenda; parse then combines the new edges with their neighbours.
		predictor.init( chart, initializers, (ContextFreeGrammar) grammar, agenda );
	}

	/**
	 * Invokes the rules for a new edge.
	 */
	protected final void invokeRules( DerivedEdge dEdge )
	{
		predictor.invokeRules( dEdge, (ContextFreeGrammar) grammar, agenda );
	}

	/**
	 * Run the parsing process using the agenda.
	 * @param	chart The chart to be contracted
	 * @param	initializers New edges that will be added to the chart
	 * before contraction.
	 * <em>(The chart may be modified)</em>
	 * @return  It always returns <tt>null</tt>.
	 */
	public final synchronized Enumeration parse( Chart chart, Enumeration initializers ) throws ChartException
	{
		DerivedEdge dEdge;
		
		// initialize parser; the new edges are kept, since they are read twice
		Vector newEdges = new Vector();
		while ( initializers.hasMoreElements() )
		{
			newEdges.addElement( initializers.nextElement() );
		}
		init( chart, newEdges.elements() );
		// new derived edges meet the active edges already waiting before them, as in the main loop
		for ( Enumeration en = newEdges.elements(); en.hasMoreElements(); )
		{
			Object edge = en.nextElement();
			if ( edge instanceof DerivedEdge )
			{
				checkCombinations( (DerivedEdge) edge );
			}
		}
		
		// main loop
		while ( agenda.hasMoreItems() )
		{
			// process agenda item
			dEdge = (DerivedEdge) agenda.nextItem().process();
			// if new edge was inserted, invoke rules
			if ( dEdge != null )
			{
				// Spanning items for neighbouring edges are queued before the rule instantiations.
				// Edges that were subsumed never get here.
				checkCombinations( dEdge );
				invokeRules( dEdge );
			}
		}
		
		// Results remain in the chart. The return value is always null.
		return null;
	}
	
	/**
	 * Checks if an invoked rule can be combined with a compatible successor or
	 * predecessor of the antecedent.
	 */
	protected final void checkCombinations( DerivedEdge dEdge )
	{
		// Active and complete are tested independently. Each active/complete pair is tried when
		// the later of the two edges is inserted.
		if ( dEdge.isActive() )
		{
			Enumeration en = new FilteredEnumeration(
					dEdge.successors(),
					new CompleteEdgeFilter() );
			
			while ( en.hasMoreElements() )
			{
				// Assumes every active edge is a RuleEdge.
				combine( (RuleEdge) dEdge, (DerivedEdge) en.nextElement() );
			}
		}
		if ( dEdge.isComplete() )
		{
			Enumeration en = new FilteredEnumeration(
					dEdge.predecessors(),
					new ActiveEdgeFilter() );
			
			while ( en.hasMoreElements() )
			{
				combine( (RuleEdge) en.nextElement(), dEdge );
			}
		}
	}
	
	/**
	 * Modify progress and insert spanning edge i.e. add an agenda item.
	 */
	protected final void combine( RuleEdge aEdge, DerivedEdge cEdge )
	{
		ContextFreeRuleProgress newProgress =
			(ContextFreeRuleProgress) 
				aEdge.getProgress().consume( cEdge.getLabel() );
	
		// A null progress means the label could not be consumed, and nothing is queued.
		if ( newProgress != null )
		{
			// The combination goes through the agenda, so the result also passes the subsumption
			// check in process().
			agenda.addItem( new SpanningEdge(
								aEdge, cEdge,
								new RuleEdge( newProgress )
								) );
		}
	}
	
	/**
	 * Runs the event-based algorithm on the configured agenda.
	 */
	public final Enumeration contract( Chart chart ) throws ChartException
	{
		// The edges already in the chart serve as the initializers.
		return parse( chart, chart.elements() );
	}
	
	/**
	 * Runs the event-based algorithm on the configured agenda.
	 */
	public final Enumeration parse( Object input )
	{
		// Any ClassCastException raised during contraction, not only the one from the input cast,
		// is rethrown as IllegalArgumentException.
		try
		{
			return contract( (Chart) input );
		}
		catch ( ClassCastException e )
		{
			throw new IllegalArgumentException( e.toString() );
		}
	}
	
	public final Enumeration parse( Object input, Enumeration initializer )
	{
		try
		{
			// Here too, every ClassCastException from parsing becomes an IllegalArgumentException.
			return parse( (Chart) input, initializer );
		}
		catch ( ClassCastException e )
		{
			throw new IllegalArgumentException( e.toString() );
		}
	}
	
}
