/*
 * Base for lexicons run as stream actions: each object is cast to Edge and analyzed, and the
 * results go back into that edge's chart.
 */
package de.zenteren.cs.jill.lex;

import de.zenteren.cs.jill.chart.Edge;
import de.mirirex.stream.Action;
import de.mirirex.visualization.HasRepresentation;

public abstract class Lexicon
  extends HasRepresentation
  implements Action
{
  public final boolean action(Object obj)
  {
    analyze((Edge)obj);
    return true;
  }

  public abstract void analyze(Edge w);

  protected void addParallelEdge(Edge orig, Edge e)
  {
    orig.getSuperchart().span(orig, orig, e);
  }
}
