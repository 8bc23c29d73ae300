/*
 * A position inside a CatRule that marks how far a parse has matched its RHS, in the manner of a
 * dotted rule. consume looks for the first pending symbol whose category subsumes the
 * constituent's category and returns a new progress just past it, leaving the receiver unchanged.
 * PendingSymbolEnumeration supplies the candidates and stops after the first obligatory one.
 * isComplete and isConsumed compare the position with the rule's last obligatory position and its
 * last position. Two progresses are equal, and subsume each other, only for the same rule object
 * at an equal position.
 */
package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.grammar.CFRSymbolEnumeration;
import de.zenteren.cs.jill.grammar.Constituent;
import de.zenteren.cs.jill.grammar.ContextFreeRule;
import de.zenteren.cs.jill.grammar.ContextFreeRulePosition;
import de.zenteren.cs.jill.grammar.ContextFreeRuleProgress;
import de.zenteren.cs.jill.grammar.ContextFreeRuleSymbol;
import de.zenteren.cs.jill.grammar.Rule;
import de.zenteren.cs.jill.grammar.RuleProgress;
import de.mirirex.subsumtion.Bottom;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.ListRepresentation;
import de.mirirex.visualization.rep.PairRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class CatRuleProgress extends HasRepresentation
                             implements  ContextFreeRuleProgress,
                                         Categorized, Cloneable {


  protected CatRule rule;
  /**
   * Position of the next symbol to match; it starts at the left corner.
   */
  protected ContextFreeRulePosition pos;


  public CatRuleProgress(CatRule rule) {
    this(rule, ContextFreeRule.LEFT_CORNER_POSITION);
  }

  protected CatRuleProgress(CatRule rule, ContextFreeRulePosition pos) {
    this.rule = rule;
    this.pos  = pos;
  }


  private final boolean equalsOrSubsumes(Object o) {
    if (o instanceof CatRuleProgress) {
      CatRuleProgress p = (CatRuleProgress)o;
      // Rules are compared by identity, which matches the identityHashCode used in hashCode.
      return (p.rule == rule) && p.pos.equals(pos);
    } else {
      return false;
    }
  }

  public boolean equals(Object o) {
    return equalsOrSubsumes(o);
  }

  public int hashCode() {
    return System.identityHashCode(rule) ^ pos.hashCode();
  }

  public boolean subsumes(Subsumeable s) {
    return equalsOrSubsumes(s);
  }

  /** Returns a new instance of a bottom instance of this class.
      The returned bottom implementation is a
      <code>de.mirirex.subsumtion.Bottom</code> instance.
      @see de.mirirex.subsumtion.Bottom
      @return new bottom instance of this class.
  */
  public Subsumeable makeBottom() {
    return new Bottom(
             CatRuleProgress.class);
  }


  public final Rule getRule() {
    return rule;
  }

  public final Category getCategory() {
    // The cast holds because CatRule's LHS is always a CategorySymbol.
    return ((CategorySymbol)rule.getLHSSymbol()).getCategory();
  }

  public Constituent getConstituent(ContextFreeRuleSymbol sym) {
    return (Constituent)sym;
  }

  public boolean isComplete() {
    // Trailing optional symbols need not be matched: the progress is complete once it is past the
    // last obligatory position, while isConsumed requires passing the last symbol.
    return pos.isRightOf(rule.lastObligatoryPosition());
  }

  public boolean isConsumed() {
    return pos.isRightOf(rule.lastPosition());
  }

  private final ContextFreeRuleSymbol
  nextApplicableSymbol(Constituent constituent)
  {
    // Constituents are reduced to their Category first; anything that is neither Categorized nor a
    // Category cannot match.
    CFRSymbolEnumeration symbols = pendingSymbols();
    if (constituent instanceof Categorized)
      constituent = ((Categorized)constituent).getCategory();
    else if (!(constituent instanceof Category))
      return null;
    while (symbols.hasMoreElements()) {
      ContextFreeRuleSymbol sym = symbols.nextSymbol();
      if (sym.subsumes(constituent))
        return sym;
    }
    return null;
  }

  public RuleProgress consume(Constituent constituent) {
    ContextFreeRuleSymbol nextSym = nextApplicableSymbol(constituent);
    if (nextSym != null) {
      // Moving past the matched symbol also skips any optional symbols before it. For rule S ->
      // (Det) N at the left corner, consuming an N skips Det and lands on the position after N.
      ContextFreeRulePosition pos = nextSym.getPosition().successor();
      return new CatRuleProgress(rule, pos);
    } else
      return null;
  }


  public final ContextFreeRulePosition currentPosition() {
    return pos;
  }

  public final CFRSymbolEnumeration pendingSymbols() {
    // Converts the one-based position to an RHS index; once all symbols are consumed, -1 gives an
    // empty enumeration.
    return isConsumed() ? new PendingSymbolEnumeration(-1)
                        : new PendingSymbolEnumeration(pos.intValue()-1);
  }

  /**
   * Shallow copy: the clone shares the rule.
   */
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException ex) {
      throw new InternalError();
    }
  }

  /**
   * Marks the position with a dot before the symbol it points to, or at the end once past the last
   * position, as in S -> NP . VP.
   */
  public Representation buildRepresentation(RepresentationContext context) {
    Representation lhs = context.representationOf(rule.getLHSSymbol());
    ListRepresentation rhs = new ListRepresentation(' ');
    for (Enumeration symbols = rule.getRHSSymbols();  symbols.hasMoreElements();) {
      ContextFreeRuleSymbol sym = (ContextFreeRuleSymbol)symbols.nextElement();
      if (pos.equals(sym.getPosition()))
        rhs.add(new StringRepresentation("."));
      rhs.add(context.representationOf(sym));
    }
    if (pos.isRightOf(rule.lastPosition()))
      rhs.add(new StringRepresentation("."));
    return new PairRepresentation(lhs, "->", rhs);
  }


  /** Enumerates the pending RHS symbols: the next one and, while
      symbols are optional, the ones following it.
  */
  class PendingSymbolEnumeration extends CFRSymbolEnumeration {

    /**
     * Index into the RHS of the next symbol to return, or -1 when exhausted.
     */
    int pending;

    PendingSymbolEnumeration(int pending) {
      this.pending = pending;
    }

    public boolean hasMoreElements() {
      return pending >= 0;
    }

    public int length() {
      // The length depends on the optional flags met while enumerating, so it is not known in
      // advance.
      return UNKNOWN_LENGTH;
    }

    public ContextFreeRuleSymbol nextSymbol() {
      CategorySymbol[] rhs = rule.rhs;
      int i = pending;
      if (i >= 0) {
        CategorySymbol sym = rhs[i];
        // After an optional symbol, the following one is also a candidate; after an obligatory
        // one, nothing further can be reached without matching it.
        if (sym.isOptional()) {
          i++;
          if (i >= rhs.length)
            i = -1;
          pending = i;
        } else
          pending = -1;
        return sym;
      } else
        throw new NoSuchElementException();
    }

  }
}
