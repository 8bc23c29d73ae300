package de.zenteren.cs.jill.grammar;

import de.mirirex.subsumtion.Subsumeable;

/**
 * A ContextFreeRuleSymbol provides only a short description.
 * It can be used for processing hints or to specify a name.
 * ValueTypes are only valid in the scope of a ContextFreeRule.
 * <p>
 * a context free rule symbol is a function that specifies a subsumable that
 * is being produced. It does not calculate a precise subsumable neither
 * accepts defined subsumables.
 */
public interface ContextFreeRuleSymbol extends Subsumeable {
  /** returns the rhs position of this symbol */
  ContextFreeRulePosition getPosition();
  /**
   * provides a notation for optional terminal symbols
   **/
  boolean isOptional();
}
