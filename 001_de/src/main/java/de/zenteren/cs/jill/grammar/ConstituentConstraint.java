/*
 * Base for rule constraints over a fixed set of rule symbol positions. It reads the annotations at
 * those positions from a progress once every one of them has been processed.
 */
package de.zenteren.cs.jill.grammar;

import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ListRepresentation;

public abstract
class ConstituentConstraint extends HasRepresentation implements RuleConstraint {
  ContextFreeRuleSymbol[] pos;
  
  public ConstituentConstraint( ContextFreeRuleSymbol[] pos) {
    this.pos = pos;
  }
  
  /** returns the annotations of the referenced positions */
  protected Object[] getAnnotations( ConstrainedCFRProgress progress) {
    if( !isApplicable( progress))
      return null;
    
    ContextFreeRuleSymbol[] spos = pos;
    Object[] args = new Object[spos.length];
    // Fills the array from the last index down. For two positions it sets args[1] first, then
    // args[0].
    for( int i = spos.length; i-- > 0; ) {
      Annotation annotation = progress.getAnnotation( spos[i]);
      if( annotation == null)
        return null;
      args[i] = annotation;
    }
    return args;
  }
  
  /**
   * True only when every referenced position is processed; with no positions it is true.
   */
  protected boolean isApplicable( ConstrainedCFRProgress progress) {
    for( int i = pos.length; i-- > 0; )
      if( !progress.isProcessed( pos[i]))
        return false;
    return true;
  }
  
  /**
   * Shows the positions comma-separated inside parentheses.
   */
  public Representation buildRepresentation( RepresentationContext ctxt) {
    return new BracketedRepresentation( '(',
      new ListRepresentation( ',', pos, ctxt), ')');
  }
  
	/** constrains the progress of a cf parser in accordance with this constraint */
  public abstract RuleConstraintState constrain( ConstrainedCFRProgress progress, RuleConstraintState previous);
}
