/*
 * Progress of a rule that yields syntax per rule symbol.
 */
package de.zenteren.cs.jill.grammar;

import de.mirirex.subsumtion.Subsumeable;

public interface ComplexCFRProgress extends ContextFreeRuleProgress, SpecifiesSyntax {
  Subsumeable getSyntax(ContextFreeRuleSymbol sym);
}
