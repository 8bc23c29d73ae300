/*
 * A category named BOTTOM that subsumes and unifies with every Category, returning the other side
 * unchanged when unifying; any two instances compare equal.
 */
package de.zenteren.cs.jill.grammar.cat;

import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.subsumtion.Unifiable;

public class BottomCategory extends Category {


  public BottomCategory() {
    super("BOTTOM");
  }

  public boolean subsumes(Subsumeable s) {
    return (s instanceof Category);
  }

  public Unifiable unifyWith(Unifiable u) {
    return (u instanceof Category) ? u : null;
  }

  public boolean equals(Object o) {
    return (o instanceof BottomCategory);
  }


}
