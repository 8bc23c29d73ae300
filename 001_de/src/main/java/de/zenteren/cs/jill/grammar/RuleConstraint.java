/*
 * Checks a progress against a constraint, given the previous state.
 */
package de.zenteren.cs.jill.grammar;

public interface RuleConstraint {
	RuleConstraintState constrain( ConstrainedCFRProgress progress, RuleConstraintState previous);
}
