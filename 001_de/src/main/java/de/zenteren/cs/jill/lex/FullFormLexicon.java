/*
 * Looks up whole word forms. Entries are stored under their surface string, and analyzing an edge
 * adds one complete edge for each entry whose surface equals the edge's surface.
 */
package de.zenteren.cs.jill.lex;

import de.zenteren.cs.jill.chart.CompleteEdge;
import de.zenteren.cs.jill.chart.Edge;
import de.mirirex.util.Hashbag;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

import java.util.Enumeration;

public class FullFormLexicon
  extends Lexicon
{
  Hashbag words = new Hashbag();


  public void addEntry(LexiconEntry wd)
  {
    words.put(wd.getSurface(), wd);
  }

  public void analyze(Edge w)
  {
    String surface;
    try {
      surface = ((HasSurface)w).getSurface();
    }
    catch (ClassCastException ex) {
      // Edges that do not implement HasSurface are skipped without adding anything.
      return;
    }

    Enumeration e = words.get(surface);

    while (e.hasMoreElements()) {
      LexiconEntry wd = (LexiconEntry)e.nextElement();
      addParallelEdge(w, new CompleteEdge(wd));
    }
  }

  public Representation buildRepresentation(RepresentationContext rc)
  {
    return rc.representationOf(words);
  }
}
