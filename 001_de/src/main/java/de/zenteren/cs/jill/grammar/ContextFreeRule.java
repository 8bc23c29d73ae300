package de.zenteren.cs.jill.grammar;

import de.mirirex.stream.FiniteEnumeration;

/**
 * a ContextFreeRule defines rules that
 * <ul>
 *   <li>can be applied to leave syntactic nodes</li>
 *   <li>consist always of a reduction of an already established constituent to another</li>
 *   <li>therefore need always a LHS = RHS notation</li>
 * </ul>
 * <p>
 * a context free rule itself is subsumable - whereas
 * a context free rule progress can subsume constituents to produce
 * the next level in a syntax tree.
 */
public interface ContextFreeRule extends Rule {
  /**
   * Position 0 is always the left-hand side.
   */
  static final ContextFreeRulePosition LHS_POSITION = new ContextFreeRulePosition();
  /**
   * Position 1 is the first right-hand symbol, which is the left corner.
   */
  static final ContextFreeRulePosition LEFT_CORNER_POSITION = new ContextFreeRulePosition(1);
  /**
   * checks whether a constituent may be the next constituent to reduce
   * by calling the <code>subsumes()</code> function of the constituent on the left
   */
  boolean leftCornerSubsumes( Constituent constituent);
  
  /** returns the left hand side's symbol */
  ContextFreeRuleSymbol getLHSSymbol();
  /** returns a ordered list of the rhs-symbols */
  FiniteEnumeration getRHSSymbols();
  /** returns the symbol referenced at position */
  ContextFreeRuleSymbol getSymbol( ContextFreeRulePosition position);
  /** returns the number of symbols the derivation contains */
  int countRHSSymbols();
  /** returns the last position this rule reaches */
  ContextFreeRulePosition lastPosition();
  /** returns the last obligatory position of this rule */
  ContextFreeRulePosition lastObligatoryPosition();
  /** a symbol may be parsed optionally */
  boolean isOptional( ContextFreeRulePosition symbol);
}
