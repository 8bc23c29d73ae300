/*
 * Composition term for an absent optional annotation: it simplifies to itself and evaluates to
 * null. ComposeOperation treats it as identity on the right side but as failure on the left side.
 */
package de.zenteren.cs.jill.semantics;

import de.zenteren.cs.jill.grammar.ConstrainedCFRProgress;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

public class EmptyAnnotation extends CompositionTerm {

  public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

  /**
   * Outside this package only the shared INSTANCE is available.
   */
  EmptyAnnotation() { /* nothing */ }

  public CompositionalAnnotation evaluate() {
    return null;
  }

  public CompositionTerm simplify(ConstrainedCFRProgress context) {
    return this;
  }

  public Representation buildRepresentation(RepresentationContext context) {
    return new StringRepresentation("<NIL>");
  }
}
