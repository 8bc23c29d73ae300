/*
 * A pair that is drawn by the shared list-walking code of SchemePair, but with a
 * SchemeRepresentation flagged true where a plain SchemePair passes false.
 */
package de.mirirex.scheme;

import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.SchemeRepresentation;

public class SchemeListHead extends SchemePair {
  public SchemeListHead(SchemeExpression car, SchemeExpression cdr) {
    super(car, cdr);
  }

  public SchemeListHead(SchemeExpression[] list) {
    super(list);
  }

	public Representation buildRepresentation(RepresentationContext context) {
    return makeRepresentation(context, new SchemeRepresentation(true));
  }
}
