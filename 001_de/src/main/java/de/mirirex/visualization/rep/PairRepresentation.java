/*
 * Writes left, the middle text and right with no spaces. For example, "a", "=" and "b" give "a=b".
 */
package de.mirirex.visualization.rep;

import de.mirirex.visualization.Representation;

public class PairRepresentation extends ConcatenatedRepresentation {

  public PairRepresentation(Representation left,
			    String mid,
			    Representation right)
  {
    super(new ConcatenatedRepresentation(left,
					 new StringRepresentation(mid),
					 false),
	  right,
	  false);
  }
}
