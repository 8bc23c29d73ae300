/*
 * Records the partly simplified term and, once evaluated, its result; the constraint counts as
 * satisfied only when that result is non-null.
 */
package de.zenteren.cs.jill.semantics;

import de.zenteren.cs.jill.grammar.RuleConstraintState;

public class CompositionConstraintState extends RuleConstraintState {
  CompositionTerm term;
  CompositionalAnnotation result;

  public CompositionConstraintState(CompositionTerm t, CompositionalAnnotation res) {
    term = t;
    result = res;
  }

  public final boolean isSatisfied() {
    return result != null;
  }
}
