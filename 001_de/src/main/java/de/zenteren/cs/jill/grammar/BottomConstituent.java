package de.zenteren.cs.jill.grammar;

import de.mirirex.subsumtion.Bottom;

public class BottomConstituent extends Bottom implements Constituent {
  BottomConstituent() {
    // This constructor runs while Constituent.BOTTOM is being initialised.
    super( Constituent.class);
  }
}
