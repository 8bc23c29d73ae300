/*
 * Rule constraint that checks an annotation composition term while a rule is parsed. Each call
 * simplifies the term carried in the previous state, or the rule's own term at first, and returns
 * null if simplification fails. Once the progress is complete, the term is evaluated and the
 * result stored as the progress annotation.
 */
package de.zenteren.cs.jill.semantics;

import de.zenteren.cs.jill.grammar.ConstrainedCFRProgress;
import de.zenteren.cs.jill.grammar.RuleConstraint;
import de.zenteren.cs.jill.grammar.RuleConstraintState;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

public class CompositionConstraint extends HasRepresentation implements RuleConstraint {
  CompositionTerm term;

  public CompositionConstraint(CompositionTerm t) {
    term = t;
  }

  public RuleConstraintState constrain(ConstrainedCFRProgress context,
                                       RuleConstraintState interpolated) {
    // A previous state of any other type, or null, falls back to the constraint's original term.
    CompositionTerm tt =
      (interpolated instanceof CompositionConstraintState)
        ? (((CompositionConstraintState)interpolated).term) : term;
    tt = tt.simplify(context);
    if (tt == null)
      return null;  // error.
    CompositionalAnnotation result = null;
    if (context.isComplete()) {
      result = tt.evaluate();
      context.annotate(result);
    }
    return new CompositionConstraintState(tt, result);
  }

  public Representation buildRepresentation(RepresentationContext context) {
    return term.representation(context);
  }
}
