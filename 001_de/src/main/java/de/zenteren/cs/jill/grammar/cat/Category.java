package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.grammar.Constituent;
import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeRepresentable;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.subsumtion.Unifiable;
import de.mirirex.util.Identifier;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

/** A category is the basic building block for syntax in this package.
    Instances of this class are used directly as constituents as well as
    the content of category symbols in rules.

    <h2>Category as a Constituent</h2>
    Only categories of the same name subsume each other. The special
    category class <code>BottomCategory</code> is an exception from this
    rule. For more details on this topic, see
    {@link BottomCategory}.

    Category names are interned, so equal categories share the same
    name string.
    @see BottomCategory

    @see CategorySymbol
    @see de.zenteren.cs.jill.grammar.ContextFreeRuleSymbol
*/
public class Category extends HasRepresentation
                      implements Constituent, Unifiable, SchemeRepresentable {

  protected String name;

  public Category(String name) {
    this(new Identifier(name));
  }

  public Category(Identifier name) {
    // Interning lets equals and subsumes compare names with ==. A name stored without intern would
    // match nothing else.
    this.name = name.toString().intern();
  }


  public boolean equals(Object o) {
    if (o instanceof Category)
      return (name == ((Category)o).name);
    else
      return false;
  }

  public int hashCode() {
    return name.hashCode();
  }

  public boolean subsumes(Subsumeable s) {
    // Checked first so symbols, progresses and complex constituents are matched by their
    // category's name.
    if (s instanceof Categorized)
      return (name == ((Categorized)s).getCategory().name);
    if (s instanceof Category)
      return (name == ((Category)s).name);
    return false;
  }

  /** Returns a new instance of a bottom instance of this class.
      The returned bottom implementation is a
      <code>BottomCategory</code> instance.
      @see BottomCategory
      @return new bottom instance of this class.
  */
  public Subsumeable makeBottom() {
    return new BottomCategory();
  }

  /**
   * Tries this side first, then u's own unifyWith. NP with VP gives null both ways, so the result
   * is null.
   */
  public final Unifiable unification(Unifiable u) {
    Unifiable r = unifyWith(u);
    return (r == null) ? u.unifyWith(this) : r;
  }

  public Unifiable unifyWith(Unifiable u) {
    // Yields this only if u subsumes it, otherwise null.
    return u.subsumes(this) ? this : null;
  }


  public Identifier getName() {
    // Returns a fresh Identifier on each call.
    return new Identifier(name);
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException ex) {
      throw new InternalError();
    }
  }


  public SchemeExpression schemeRepresentation() {
    return new SchemeSymbol(name);
  }


  public Representation buildRepresentation(RepresentationContext context) {
    return new StringRepresentation(name);
  }

}
