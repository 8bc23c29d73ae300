/*
 * Composition term holding an annotation that is already known. Simplifying leaves it unchanged,
 * and both evaluation and nodeValue return the stored annotation.
 */
package de.zenteren.cs.jill.semantics;

import de.zenteren.cs.jill.grammar.ConstrainedCFRProgress;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.FunctionRepresentation;

public class AnnotationConstant extends CompositionTerm {
  CompositionalAnnotation annotation;

  public AnnotationConstant(CompositionalAnnotation ann) {
    annotation = ann;
  }

  public CompositionTerm simplify(ConstrainedCFRProgress context) {
    return this;
  }

  public CompositionalAnnotation evaluate() {
    return annotation;
  }

  /**
   * Overriding nodeValue makes this the one term kind that ComposeOperation folds directly with
   * another constant.
   */
  protected CompositionalAnnotation nodeValue() {
    return annotation;
  }

  public Representation buildRepresentation(RepresentationContext context) {
    return new FunctionRepresentation("const", '[', context.representationOf(annotation), ']');
  }
}
