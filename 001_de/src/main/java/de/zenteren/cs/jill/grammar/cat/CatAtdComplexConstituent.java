/*
 * A complex constituent that carries annotation attributes and whose syntax must itself be
 * Categorized. The constructor rejects any other syntax with IllegalArgumentException, and that
 * check is what lets getCategory cast the syntax and return its category.
 */
package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.grammar.Annotation;
import de.zenteren.cs.jill.grammar.AtdComplexConstituent;
import de.mirirex.subsumtion.Subsumeable;

public class CatAtdComplexConstituent extends AtdComplexConstituent implements Categorized {


  public CatAtdComplexConstituent(Subsumeable syntax, Annotation attributes) {
    super(syntax, attributes);
    if (!(syntax instanceof Categorized))
      throw new IllegalArgumentException(
          "arg syntax must implement "
        + Categorized.class.getName());
  }

  public Category getCategory() {
    return ((Categorized)syntax).getCategory();
  }
}
