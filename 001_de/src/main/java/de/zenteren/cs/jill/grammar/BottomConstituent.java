package de.zenteren.cs.jill.grammar;

import de.mirirex.subsumtion.Bottom;

public class BottomConstituent extends Bottom implements Constituent {
  static Class constituentClass;
  
  BottomConstituent() {
    // The Constituent class is looked up once and cached in the static field. This constructor
    // runs while Constituent.BOTTOM is being initialised.
    super( constituentClass != null ? constituentClass :
      (constituentClass = classForName("de.zenteren.cs.jill.grammar.Constituent")));
  }
  
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch( ClassNotFoundException e) {
      // A missing class cannot be recovered from here, so it is rethrown as an Error.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
