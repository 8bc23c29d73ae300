/*
 * Composition term combining two subterms, simplified bottom-up against rule progress. Failures
 * propagate as null, two constants fold into one through compose, and an empty right side leaves
 * the left unchanged. evaluate computes the composed value directly from the subterms.
 */
package de.zenteren.cs.jill.semantics;

import de.zenteren.cs.jill.grammar.ConstrainedCFRProgress;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.FunctionRepresentation;
import de.mirirex.visualization.rep.ListRepresentation;

public class ComposeOperation extends CompositionTerm {
  CompositionTerm left, right;

  public ComposeOperation(CompositionTerm t1, CompositionTerm t2) {
    left = t1;
    right = t2;
  }

  /**
   * Left is simplified before right, and a null from either side ends the simplification at once.
   */
  public CompositionTerm simplify(ConstrainedCFRProgress context) {
    CompositionTerm simplified1 = left.simplify(context);
    if (simplified1 == null)
      return null;
    CompositionTerm simplified2 = right.simplify(context);
    if (simplified2 == null)
      return null;
    CompositionalAnnotation val1, val2;
    val1 = simplified1.nodeValue();
    val2 = simplified2.nodeValue();
    // An empty left makes the whole composition fail, while an unresolved left reference falls
    // through to the rebuild below.
    if (val1 == null) {
      if (simplified1 instanceof EmptyAnnotation)
        return null;   // left side is nil => error.
    } else {
      if (val2 != null) {
        CompositionalAnnotation result = val1.compose(val2);
        if (result == null)
          return null;
        return new AnnotationConstant(result);
      } else if (simplified2 instanceof EmptyAnnotation)
        return simplified1;    // val1 == 'val', val2 == nil; annotation is unchanged
    }
    // When both subterms are unchanged the same node is reused; for example, two still-unprocessed
    // references keep the original term.
    if ((simplified1 == left) && (simplified2 == right))
      return this; // no simplification took place.
    return new ComposeOperation(simplified1, simplified2);
  }

  /**
   * A null right value acts as identity, so a constant A composed with the empty term gives A,
   * while a null left value gives null.
   */
  public CompositionalAnnotation evaluate() {
    CompositionalAnnotation left_ann = left.evaluate();
    if (left_ann == null)
      return null;
    CompositionalAnnotation right_ann = right.evaluate();
    if (right_ann == null)
      return left_ann;
    return left_ann.compose(right_ann);
  }


  public Representation buildRepresentation(RepresentationContext context) {
    ListRepresentation args = new ListRepresentation(',', 2);
    args.add(left.representation(context));
    args.add(right.representation(context));
    return new FunctionRepresentation("compose", '(', args, ')');
  }
}
