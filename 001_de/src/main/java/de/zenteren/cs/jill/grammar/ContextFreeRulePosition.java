package de.zenteren.cs.jill.grammar;

import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.FunctionRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;
import de.mirirex.visualization.rep.TextRepresentation;

/** The specific position within a context free rule. */
public class ContextFreeRulePosition extends HasRepresentation {
  /**
   * 0 means the LHS, and 1 and above are RHS symbols in order.
   */
  private int pos;
  
  public ContextFreeRulePosition() { pos = 0; }
  
  /**
   * Negative positions are rejected, so every instance is either LHS or RHS.
   */
  public ContextFreeRulePosition( int pos) {
    if( pos < 0)
      throw new IllegalArgumentException( "pos < 0");
    this.pos = pos;
  }
  
  /** returns true if this instance represents the LHS */
  public boolean isLHS() { return pos == 0; }
  /** returns true if this instance represents the RHS */
  public boolean isRHS() { return pos > 0; }
  
  /** returns true if this position occurs before the argument */
  public boolean isLeftOf( ContextFreeRulePosition position) {
    return pos < position.pos;
  }
  
  /** returns true if this position occurs after the argument */
  public boolean isRightOf( ContextFreeRulePosition position) {
    return pos > position.pos;
  }
  
  /** returns a position one place after this instance */
  public ContextFreeRulePosition successor() {
    // No upper bound is checked; the caller compares against the rule's last position.
    return new ContextFreeRulePosition( pos + 1);
  }
  
  /** returns the position. The LHS is the zero'th position */
  public final int intValue() { return pos; }
  
  /**
   * Positions are equal by number alone, so separately constructed instances for the same place
   * compare equal.
   */
  public boolean equals( Object obj) {
    if( obj instanceof ContextFreeRulePosition)
      return (((ContextFreeRulePosition)obj).pos == pos);
    return false;
  }

  public int hashCode() { return pos; }
  
  public Representation buildRepresentation( RepresentationContext ctxt) {
    // Rendered as "lhs" for 0, or as "rhs(2)" for position 2.
    if( pos == 0)
      return new StringRepresentation("lhs");
    else
      return new TextRepresentation( new FunctionRepresentation
        ( "rhs", '(', new StringRepresentation( String.valueOf( pos)), ')'));
  }
}
