/*
 * Plain lexicon entry pairing a surface string with a Subsumeable syntax value, both set once in
 * the constructor.
 */
package de.zenteren.cs.jill.lex;

import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.PairRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;

public class SimpleLexiconEntry
  extends HasRepresentation
  implements LexiconEntry
{
  public SimpleLexiconEntry(String surface, Subsumeable syntax)
  {
    this.surface = surface;
    this.syntax = syntax;
  }

  public final String getSurface()
  {
    return surface;
  }

  public final Subsumeable getSyntax()
  {
    return syntax;
  }

  /**
   * Both subsumption methods delegate to the syntax value, so they need a non-null syntax.
   */
  public Subsumeable makeBottom()
  {
    return syntax.makeBottom();
  }

  public boolean subsumes(Subsumeable o)
  {
    return syntax.subsumes(o);
  }

  public Representation buildRepresentation(RepresentationContext rc)
  {
    // Shown as the surface, then "=", then the syntax's own representation.
    return new PairRepresentation(new StringRepresentation(surface), "=", rc.representationOf(syntax));
  }

  String surface;
  Subsumeable syntax;
}
