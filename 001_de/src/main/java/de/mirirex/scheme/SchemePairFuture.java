package de.mirirex.scheme;

/**
 * Implement this interface to make delayed pairs. This means that
 * the contents can be evaluated at the moment the <code>car</code>
 * and <code>cdr</code> methods are invoked.
 */
public interface SchemePairFuture {
  /**
   * Invoked when the car of the <code>DelayedSchemePair</code> is
   * to be requested.
   */
  SchemeExpression car();

  /**
   * Invoked when the cdr of the <code>DelayedSchemePair</code> is
   * to be requested.
   */
  SchemeExpression cdr();
}
