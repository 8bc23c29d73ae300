/*
 * A context-free grammar rule over category symbols, with one non-optional LHS and an ordered RHS
 * whose symbols may be optional. Construction binds each symbol to its position in the rule and
 * records both the last position and the last obligatory one. CatRuleProgress reads these through
 * lastPosition and lastObligatoryPosition to decide completion, and it walks the RHS array
 * directly. All matching goes through the symbols' categories, both for the LHS (subsumes) and for
 * the leading RHS symbols (leftCornerSubsumes).
 */
package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.grammar.Constituent;
import de.zenteren.cs.jill.grammar.ContextFreeRule;
import de.zenteren.cs.jill.grammar.ContextFreeRulePosition;
import de.zenteren.cs.jill.grammar.ContextFreeRuleSymbol;
import de.zenteren.cs.jill.grammar.RuleProgress;
import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeListHead;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeRepresentable;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.stream.ArrayEnumeration;
import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.subsumtion.Bottom;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.ListRepresentation;
import de.mirirex.visualization.rep.PairRepresentation;
import de.mirirex.visualization.rep.TextRepresentation;

public class CatRule extends HasRepresentation
                     implements ContextFreeRule, SchemeRepresentable {

  /**
   * Head symbol of the Scheme list built by schemeRepresentation.
   */
  public static final SchemeSymbol FUNCTOR = new SchemeSymbol("CFR");

  protected CategorySymbol   lhs;
  protected CategorySymbol[] rhs;

  /**
   * Position of the final RHS symbol, kept current by addRHS.
   */
  protected ContextFreeRulePosition lastSymbol;
  /**
   * Position of the rightmost non-optional symbol; it stays at the LHS position while every RHS
   * symbol is optional, for example when the RHS is empty.
   */
  protected ContextFreeRulePosition lastObligatorySymbol;


  public CatRule(CategorySymbol lhs) {
    this(lhs, new CategorySymbol[0]);
  }


  /**
   * Binds the given symbols to this rule by writing their pos field. A symbol that is already
   * bound (pos not null) is rejected, so each symbol instance can serve in only one rule. RHS
   * symbols get successive positions starting at the left corner.
   */
  public CatRule(CategorySymbol lhs, CategorySymbol[] rhs) {
    if (lhs.isOptional())
      throw new IllegalArgumentException(
          "The LHS symbol of a rule must not be \"optional\".");
    ContextFreeRulePosition pos;
    pos = ContextFreeRule.LHS_POSITION;
    if (lhs.pos != null)
      throw new IllegalArgumentException(
          "The LHS symbol is not a free symbol.");
    lhs.pos = pos;
    this.lhs = lhs;
    // Starting at the LHS gives a rule with no obligatory RHS symbol a last obligatory position
    // all the same.
    lastObligatorySymbol = pos;
    pos = ContextFreeRule.LEFT_CORNER_POSITION;
    final int len = rhs.length;
    this.rhs = new CategorySymbol[len];
    for (int i = 0 ;  i < len ;  i++) {
      CategorySymbol s = rhs[i];
      if (s.pos != null)
        throw new IllegalArgumentException(
            "Specified RHS symbol is not a free symbol: " + s);
      s.pos = pos;
      this.rhs[i] = s;
      if (!s.isOptional())
        lastObligatorySymbol = pos;
      pos = pos.successor();
    }
    lastSymbol = new ContextFreeRulePosition(rhs.length);
  }


  public CatRule(CategorySymbol lhs, CatRuleRHS rhs) {
    this(lhs, rhs.rhs);
  }


  /** Add a right hand side symbol to the rule.
      @param s the RHS symbol to add.
  */
  public void addRHS(CategorySymbol s) {
    // Adds a new symbol with the same category and optional flag; s itself stays unbound.
    addRHS(s.getCategory(), s.isOptional());
  }

  public void addRHS(Category c) {
    addRHS(c, false);
  }

  /**
   * The array grows by one on each call, so building an n-symbol rule this way copies O(n²)
   * entries. The new symbol gets position len+1, which matches the one-based lookup in getSymbol.
   */
  public void addRHS(Category c, boolean optional) {
    int len = rhs.length;
    ContextFreeRulePosition pos = new ContextFreeRulePosition(len+1);
    CategorySymbol s2 = new CategorySymbol(c, pos, optional);
    CategorySymbol[] nrhs = new CategorySymbol[len+1];
    System.arraycopy(rhs, 0, nrhs, 0, len);
    nrhs[len] = s2;
    rhs = nrhs;
    lastSymbol = pos;
    if (!optional)
      lastObligatorySymbol = pos;
  }

  public final boolean subsumes(Subsumeable s) {
    // Rules are matched by their LHS category alone.
    return lhs.getCategory().subsumes(s);
  }

  public Subsumeable makeBottom() {
    return new Bottom(
             CatRule.class);
  }

  /**
   * Scans from the left corner. A match at any symbol returns true, a non-matching obligatory
   * symbol ends the scan with false, and non-matching optional symbols are skipped. For RHS (Det)
   * N, a constituent of category N fails Det, passes over it because it is optional, and then
   * matches N. An empty RHS gives false.
   */
  public final boolean leftCornerSubsumes(Constituent c) {
    int from = 0;
    int to   = rhs.length;
    for (int i = from;  i < to;  i++) {
      CategorySymbol cs = rhs[i];
      if (cs.getCategory().subsumes(c))
        return true;
      if (!cs.isOptional())
        return false;
    }
    return false;
  }


  public RuleProgress constructInitialRuleProgress() {
    return new CatRuleProgress(this);
  }

  public final ContextFreeRuleSymbol getLHSSymbol() {
    return lhs;
  }

  public final FiniteEnumeration getRHSSymbols() {
    return new ArrayEnumeration(rhs);
  }

  public final ContextFreeRulePosition lastPosition() {
    return lastSymbol;
  }

  public final ContextFreeRulePosition lastObligatoryPosition() {
    return lastObligatorySymbol;
  }


  /**
   * Positions index the RHS from one, so position 2 returns rhs[1]. Zero or negative positions
   * return the LHS, and positions past the end throw.
   */
  public ContextFreeRuleSymbol getSymbol(ContextFreeRulePosition pos) {
    int ipos = pos.intValue();
    if (ipos > 0) {
      if (ipos <= rhs.length)
        return rhs[ipos-1];
      throw new RuntimeException("Position is not in this rule: " + pos);
    }
    return lhs;
  }

  /**
   * Uses the same one-based mapping as getSymbol but has no LHS case: position 0 indexes -1 and
   * ends in the RuntimeException.
   */
  public boolean isOptional(ContextFreeRulePosition pos) {
    try {
      return rhs[pos.intValue()-1].isOptional();
    } catch (ArrayIndexOutOfBoundsException ex) {
      throw new RuntimeException("Position is not in this rule: " + pos);
    }
  }

  public final int countRHSSymbols() {
    return rhs.length;
  }

  /**
   * Yields a CFR-headed list holding the LHS representation followed by the RHS list from
   * CatRuleRHS.
   */
  public SchemeExpression schemeRepresentation() {
    return new SchemeListHead(
                 CatRule.FUNCTOR,
                 new SchemePair(
                       lhs.schemeRepresentation(),
                       new SchemePair(
                           (new CatRuleRHS(rhs)).schemeRepresentation(),
                           null)));
  }

  /**
   * Renders as the LHS, an arrow, then the RHS symbols separated by spaces.
   */
  public Representation buildRepresentation(RepresentationContext context) {
    return new TextRepresentation(
               new PairRepresentation(
                   context.representationOf(lhs),
                   "->",
                   new ListRepresentation(' ', rhs, context)));
  }
}
