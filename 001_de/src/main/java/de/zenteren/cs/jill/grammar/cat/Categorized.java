package de.zenteren.cs.jill.grammar.cat;

/** This interface defines a single method for objects which contain
    category information.
*/
public interface Categorized {

  /**
   * Category.subsumes compares the name of the category returned here, so wrappers match as their
   * category.
   */
  public Category getCategory();

}
