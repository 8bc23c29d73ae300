package de.zenteren.cs.jill.grammar;

/**
 * A progress that can be annotated and can report per-position annotations for constraint checks.
 */
public interface ConstrainedCFRProgress extends ContextFreeRuleProgress, Annotated {
  /**
   * checks whether the constraints of the rule are satisified
   * <p>this excludes weather the complete rule is or is going to be satisified
   **/
  boolean isConstraintSatisfied();
  
  /** weather there is a constituent for the supplied position */
  boolean isProcessed( ContextFreeRuleSymbol pos);
  /** sets the argument for this rule */
  void annotate( Annotation annotation);
  /** returns a reference to an object identifying the rhs at supplied position */
  Annotation getAnnotation( ContextFreeRuleSymbol pos);
}
