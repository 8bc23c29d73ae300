package de.zenteren.cs.jill.grammar;

/**
 * A context-free rule that carries a constraint.
 */
public interface ConstrainedContextFreeRule extends ContextFreeRule {
	/** returns the constraint linked with this rule */
	RuleConstraint getConstraint();
}
