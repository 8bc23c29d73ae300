/*
 * Constraint state whose satisfaction is a fixed flag set at construction.
 */
package de.zenteren.cs.jill.grammar;

public class SimpleRuleConstraintState extends RuleConstraintState {
	boolean satisfied;
	
	public SimpleRuleConstraintState( boolean satisfied) {
		this.satisfied = satisfied;
	}
	
	public boolean isSatisfied() { return satisfied; }
}
