package de.mirirex.scheme;

/**
 * Is thrown at Scheme syntax errors.
 */
public class SchemeSyntaxException extends SchemeException {
  
  public SchemeSyntaxException() { }

  /**
   * Thrown by the parser for a missing ')' and by checkSymbolName.
   */
  public SchemeSyntaxException(String message) { super(message); }

}
