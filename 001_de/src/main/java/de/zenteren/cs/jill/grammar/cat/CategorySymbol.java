package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.grammar.ContextFreeRulePosition;
import de.zenteren.cs.jill.grammar.ContextFreeRuleSymbol;
import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeListHead;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeRepresentable;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.subsumtion.Bottom;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;

/** Objects of this class represent symbol in the right hand side (RHS)
    and the left hand side (LHS) of category rules.

    A symbol must contain a <code>Category</code> instance,
    and may contain a position which associates this symbol with a
    specific rule instance.

    <h2>CategorySymbol as a Passive Element</h2>
    When used as an element to be subsumed, the instance's category is
    the only relevant information.
    The position and auxiliary flags (e.g. "optional") do NOT affect
    subsumption at all.

    It means, that this class relies on the <code>equals()</code> and
    <code>subsumes()</code> methods of the <code>Category</code> class.

    <h2>CategorySymbol as an Active Element</h2>
    When building instances of this class to represent a complete
    grammar rule, the position attribute encodes the relative position
    inside a rule.
    For instance, the RHS of the rule '<code>S -> NP V VP</code>' could
    be represented by '<code>NP/1 V/2 VP/3</code>', and the full rule
    by '<code>S -> NP/1 V/2 VP/3</code>'.
    The positions are of type <code>ContextFreeRulePosition</code>.
    (See {@link de.zenteren.cs.jill.grammar.ContextFreeRulePosition}).

    @see CatRule
    @see Category
*/
public class CategorySymbol extends HasRepresentation
                            implements Categorized,
                                       ContextFreeRuleSymbol,
                                       SchemeRepresentable {

  public static final SchemeSymbol OPT_FUNCTOR = new SchemeSymbol("OPT");

  private Category cat;
  private boolean  optional;
  /**
   * Package-private so CatRule can bind it. Null means the symbol is free and may still be added
   * to a rule.
   */
  ContextFreeRulePosition pos;


  public CategorySymbol(Category cat) {
    this(cat, false);
  }

  public CategorySymbol(Category cat, boolean optional) {
    this(cat, null, optional);
  }

  /**
   * Lets addRHS create symbols that are already bound to a position.
   */
  protected CategorySymbol(Category cat,
                        ContextFreeRulePosition pos,
                        boolean isOptional)
  {
    this.cat  = cat;
    this.pos  = pos;
    this.optional = isOptional;
  }


  public final Category getCategory() {
    return cat;
  }

  public final ContextFreeRulePosition getPosition() {
    return pos;
  }


  public final boolean isOptional() {
    return optional;
  }


  public boolean equals(Object o) {
    if (o instanceof CategorySymbol) {
      CategorySymbol s = (CategorySymbol)o;
      // Compares category and position but not the optional flag, so symbols differing only in
      // optionality are equal.
      return cat.equals(s.cat)
             && ((pos == null) ? (s.pos == null) : pos.equals(s.pos));
    } else {
      return false;
    }
  }


  /**
   * Ignores position and the optional flag. Only the category decides.
   */
  public final boolean subsumes(Subsumeable s) {
    return cat.subsumes(s);
  }


  /** Returns a new instance of a bottom instance of this class.
      The returned bottom implementation is a
      <code>de.mirirex.subsumtion.Bottom</code> instance.
      @see de.mirirex.subsumtion.Bottom
      @return new bottom instance of this class.
  */
  public final Subsumeable makeBottom() {
    return new Bottom(
             CategorySymbol.class);
  }

  public SchemeExpression schemeRepresentation() {
    SchemeExpression cse = cat.schemeRepresentation();
    // Optional symbols are wrapped under the OPT functor. Others give the bare category symbol.
    return optional ?
                          new SchemeListHead(
                                OPT_FUNCTOR,
                                new SchemePair(cse, null))
                    : cse;
  }

  public Representation buildRepresentation(RepresentationContext context) {
    Representation rep = cat.representation(context);
    // Optional symbols are shown in parentheses, e.g. "(NP)".
    return optional
           ? new BracketedRepresentation('(', rep, ')')
           : rep;
  }
}
