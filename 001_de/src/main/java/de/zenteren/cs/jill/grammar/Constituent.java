package de.zenteren.cs.jill.grammar;

import de.mirirex.subsumtion.Subsumeable;

/**
 * A constituent is a node in a derivation tree.
 * <p>It can be either a leave (PoS for example) or a tree
 * (what it is is not determined at this point).
 * <p>A constituent should always be true to the grammar.
 **/
public interface Constituent extends Subsumeable {
  /**
   * Shared bottom element for all constituents.
   */
  static final BottomConstituent BOTTOM = new BottomConstituent();
}
