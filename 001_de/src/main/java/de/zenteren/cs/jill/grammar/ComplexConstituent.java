/*
 * Constituent whose subsumption behaviour comes entirely from the Subsumeable syntax it wraps.
 */
package de.zenteren.cs.jill.grammar;

import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

/**
 * The ComplexConstituent represents a constituent with substance.
 * <p>It contains the subsumable syntax of the constituent.
 */
public class ComplexConstituent
  extends HasRepresentation implements SpecifiesSyntax {
  
  protected Subsumeable syntax;
  
  public ComplexConstituent( Subsumeable syntax) {
    this.syntax = syntax;
  }
  
  public Subsumeable getSyntax() { return syntax; }
  
  /**
   * Subsumption is decided by the wrapped syntax, not by the constituent itself.
   */
  public boolean subsumes( Subsumeable sub) {
    return syntax.subsumes( sub);
  }
  
  public Subsumeable makeBottom() {
    return syntax.makeBottom();
  }
  
  /**
   * Copies only the field reference, so the clone shares the same syntax object. The checked
   * CloneNotSupportedException is turned into an unchecked InternalError, so callers need no
   * handler.
   */
  public Object clone() {
    try {
      return super.clone();
    }
    catch( CloneNotSupportedException e) {
      throw new InternalError();
    }
  }
  
  public Representation buildRepresentation(RepresentationContext ctxt) {
    return RepresentationContext.defaultRepresentationOf(syntax);
  }
}
