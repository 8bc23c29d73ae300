package de.zenteren.cs.jill.grammar;

/**
 *   a context free rule progress keeps track of the elements it contains.
 *   It is referenced by position, and able to return constituents.
 *   A context free rule is passed to construct an instance of this interface.
 */
public interface ContextFreeRuleProgress extends RuleProgress {
  /** returns the position the progress is currently a place beyond */
  ContextFreeRulePosition currentPosition();
  /** returns an enumeration of all pendant symbols */
  CFRSymbolEnumeration pendingSymbols();
  /** returns the constituent on referenced position */
  Constituent getConstituent( ContextFreeRuleSymbol sym);
}
