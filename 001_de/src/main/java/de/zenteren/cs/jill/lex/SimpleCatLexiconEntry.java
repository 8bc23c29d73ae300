/*
 * Simple lexicon entry that also carries a category, stored as given and returned unchanged by
 * getCategory.
 */
package de.zenteren.cs.jill.lex;

import de.zenteren.cs.jill.grammar.cat.Category;
import de.mirirex.subsumtion.Subsumeable;

public class SimpleCatLexiconEntry
  extends SimpleLexiconEntry
  implements CategorizedLexiconEntry
{
  public SimpleCatLexiconEntry(String surface, Subsumeable syntax, Category cat)
  {
    super(surface, syntax);
    this.cat = cat;
  }

  public Category getCategory()
  {
    return cat;
  }

  Category cat;
}
