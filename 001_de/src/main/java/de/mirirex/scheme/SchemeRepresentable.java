package de.mirirex.scheme;

/**
 * An object that can present itself as a Scheme expression.
 */
public interface SchemeRepresentable {
  /**
   * Returns the Scheme expression representing this object.
   */
  SchemeExpression schemeRepresentation();
}
