/*
 * A complex constituent that exposes the category of its syntax. The constructor throws
 * IllegalArgumentException for syntax that is not Categorized, and that check keeps the cast in
 * getCategory from failing.
 */
package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.grammar.ComplexConstituent;
import de.mirirex.subsumtion.Subsumeable;

public class CatComplexConstituent extends ComplexConstituent
                                   implements Categorized {


  public CatComplexConstituent(Subsumeable syntax) {
    super(syntax);
    if (!(syntax instanceof Categorized))
      throw new IllegalArgumentException(
          "arg syntax must implement "
        + Categorized.class.getName());
  }

  public Category getCategory() {
    return ((Categorized)syntax).getCategory();
  }
}
