package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.grammar.ComplexConstituent;
import de.mirirex.subsumtion.Subsumeable;

public class CatComplexConstituent extends ComplexConstituent
                                   implements Categorized {


  public CatComplexConstituent(Subsumeable syntax) {
    super(syntax);
    // Checked after super() because getCategory casts syntax to Categorized; rejecting it here
    // avoids a later ClassCastException.
    if (!(syntax instanceof Categorized))
      throw new IllegalArgumentException(
          "arg syntax must implement "
        + (categorizedClass != null ? categorizedClass
                                    : (categorizedClass = classForName("de.zenteren.cs.jill.grammar.cat.Categorized")))
        .getName());
  }

  public Category getCategory() {
    return ((Categorized)syntax).getCategory();
  }

  /** This method mimics java.lang.Class#forName(String), only that the
      <code>ClassNotFoundException</code> is wrapped in a
      <code>NoClassDefFoundError</code> and rethrown.
  */
  static final Class classForName(String clazzName) {
    try {
      return Class.forName(clazzName);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  /**
   * Loaded lazily, and only when the check fails, to name the interface in the error message.
   */
  static Class categorizedClass;

}
