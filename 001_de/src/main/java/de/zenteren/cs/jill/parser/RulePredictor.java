package de.zenteren.cs.jill.parser;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.DerivedEdge;
import de.zenteren.cs.jill.grammar.ContextFreeGrammar;

import java.util.Enumeration;

/**
 * Interface that may be used for implementing a rule that instantiates other
 * rules. It may be used for generalize the grammar handling to the handling of
 * grammars with rules.  
 *
 * Usage: When the RulePredictor for a parser type was created it should be 
 * initialized with the init method, which then in turn instantiate further 
 * rules into the Chart if necessary.<br>
 * After adding a new edge to the Chart, a Parser should call invokeRules to
 * launch the instantiation of rules depending on this edge.
 */
public interface RulePredictor
{

	/**
	 * Adds rule instantiations for all new edges (rule targets) and rules
	 * that already exist in the grammar.
	 * 
	 * @param	chart the chart that may be modified
	 * @param	ingoingEdges an enumeration of the initial elements
	 * @param	grammar The rule storage used to get rules.
	 * @param	agenda This agenda should be used for adding new edges. 
	 */
	void init( Chart chart, Enumeration ingoingEdges, ContextFreeGrammar grammar, Agenda agenda );
	
	/**
	 * Instantiates all rules with target equal to the label of the passed edge.
	 * @param	edge The edge that may trigger the instantiation of other rules.
	 * @param	grammar The rule storage used to get rules.
	 * @param	agenda This agenda should be used for adding new edges.
	 */
	void invokeRules( DerivedEdge edge, ContextFreeGrammar grammar, Agenda agenda );
	
}
