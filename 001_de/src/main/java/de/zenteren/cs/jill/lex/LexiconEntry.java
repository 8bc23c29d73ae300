/*
 * Entry type that FullFormLexicon stores by surface and turns into edges.
 */
package de.zenteren.cs.jill.lex;

import de.zenteren.cs.jill.grammar.SpecifiesSyntax;

public interface LexiconEntry
  extends HasSurface, SpecifiesSyntax
{
}
