/*
 * A pair whose car and cdr start as the DELAYED sentinel and are each fetched once from a
 * SchemePairFuture on first access, then cached in the inherited fields.
 */
package de.mirirex.scheme;

import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

public class DelayedSchemePair extends SchemePair {

  private static final StringRepresentation DELAY_REP = new StringRepresentation("#");

  /**
   * Sentinel marking a half that has not been fetched yet; it shows as # when represented.
   */
  static final SchemeExpression DELAYED = new SchemeExpression() {
    public Representation buildRepresentation(RepresentationContext context) {
      return DELAY_REP;
    }
  };

  SchemePairFuture pairFuture;

  public DelayedSchemePair(SchemePairFuture pairFuture) {
    this.pairFuture = pairFuture;
    car = cdr = DELAYED;
  }

  public final SchemeExpression car() {
    if (car != DELAYED)
      return car;

    SchemePairFuture current = pairFuture;
    // This call fetches the last unfetched half, so the future is dropped afterwards.
    if (cdr != DELAYED)
      pairFuture = null;
    return car = current.car();
  }
  public final SchemeExpression cdr() {
    if (cdr != DELAYED)
      return cdr;

    SchemePairFuture current = pairFuture;
    if (car != DELAYED)
      pairFuture = null;
    return cdr = current.cdr();
  }
}
