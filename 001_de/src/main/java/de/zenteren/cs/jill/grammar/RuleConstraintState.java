/*
 * Result of checking a rule constraint. It is satisfied or pending, while failure is represented
 * by null.
 */
package de.zenteren.cs.jill.grammar;

import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

public abstract class RuleConstraintState extends HasRepresentation {
	public static final RuleConstraintState SATISFIED = new SimpleRuleConstraintState( true);
	public static final RuleConstraintState PENDING = new SimpleRuleConstraintState( false);
	/**
	 * Because FAILED is null, callers must test for null before calling isSatisfied.
	 */
	public static final RuleConstraintState FAILED = null;
	
	public abstract boolean isSatisfied();
	
	/**
	 * Only the satisfied and pending texts exist, since a failed state is never an object.
	 */
	public Representation buildRepresentation( RepresentationContext ctxt) {
		return isSatisfied() ? new StringRepresentation( "SATISFIED") :
			new StringRepresentation( "PENDING");
	}
}
