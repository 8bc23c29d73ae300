/*
 * Complex constituent that also carries an annotation. It shows the annotation after the syntax.
 */
package de.zenteren.cs.jill.grammar;

import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ConcatenatedRepresentation;

public class AtdComplexConstituent
  extends ComplexConstituent implements Annotated {
  
  protected Annotation annotation;
  
  public AtdComplexConstituent( Subsumeable syntax, Annotation annotation) {
    super( syntax);
    this.annotation = annotation;
  }
  
  public Annotation getAnnotation() {
    return annotation;
  }
  
  /**
   * Appends the annotation's default representation in parentheses to the syntax representation,
   * giving the form syntax(annotation).
   */
  public Representation buildRepresentation(RepresentationContext ctxt) {
    return new ConcatenatedRepresentation(super.buildRepresentation(ctxt),
      new BracketedRepresentation('(', RepresentationContext.defaultRepresentationOf(annotation), ')'));
  }
}
