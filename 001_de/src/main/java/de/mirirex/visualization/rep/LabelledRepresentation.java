/*
 * Writes a text label, a space when the line has room, then the representation.
 */
package de.mirirex.visualization.rep;

import de.mirirex.visualization.Representation;

public class LabelledRepresentation extends ConcatenatedRepresentation {

  public LabelledRepresentation(String label, Representation rep) {
    super(new StringRepresentation(label), rep);
  }
}
