/*
 * Base of composition terms, which simplify against rule progress and evaluate to an annotation;
 * by default a term reports no constant node value.
 */
package de.zenteren.cs.jill.semantics;

import de.zenteren.cs.jill.grammar.ConstrainedCFRProgress;
import de.mirirex.visualization.HasRepresentation;

public abstract class CompositionTerm extends HasRepresentation {
  public abstract CompositionTerm simplify(ConstrainedCFRProgress context);

  public abstract CompositionalAnnotation evaluate();

  protected CompositionalAnnotation nodeValue() {
    return null;
  }
}
