package de.zenteren.cs.jill.grammar;

/**
 *   a rule progress keeps track which elements are needed next.
 *   It also contains the constituents applied to it.
 *   There is a hierachy of progresses, which are specific to the rule they parse.
 *   A rule is passed to construct an instance of the rule progress.
 */
public interface RuleProgress extends Constituent {
  /** returns true if this instance incorporates no more rule elements */
  boolean isComplete();
  /** returns true if this progress has been consumed */
  boolean isConsumed();
  /** returns the instantiated rule of this progress */
  Rule getRule();
  /** tries to reduce the rule progress by one position */
  RuleProgress consume( Constituent c);
}
