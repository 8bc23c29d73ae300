/*
 * Lexicon entry that is also categorized, as SimpleCatLexiconEntry implements it.
 */
package de.zenteren.cs.jill.lex;

import de.zenteren.cs.jill.grammar.cat.Categorized;

public interface CategorizedLexiconEntry
  extends LexiconEntry, Categorized
{
}
