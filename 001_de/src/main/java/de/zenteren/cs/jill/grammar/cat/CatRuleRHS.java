/*
 * Wraps an RHS symbol array, sharing it with the caller, and renders it as a Scheme list headed by
 * RHS.
 */
package de.zenteren.cs.jill.grammar.cat;

import de.mirirex.scheme.HasSchemeRepresentation;
import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeListHead;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeSymbol;

public class CatRuleRHS extends HasSchemeRepresentation {

  public static final SchemeSymbol FUNCTOR = new SchemeSymbol("RHS");

  CategorySymbol[] rhs;

  public CatRuleRHS(CategorySymbol[] rhs) {
    this.rhs = rhs;
  }

  public SchemeExpression schemeRepresentation() {
    SchemePair slist = null;
    // Builds the list from the back so its items keep the array's order; an empty array gives a
    // null list.
    for (int i = rhs.length;  i-- > 0;)
      slist = new SchemePair(rhs[i].schemeRepresentation(), slist);
    return new SchemeListHead(FUNCTOR, slist);
  }

}
