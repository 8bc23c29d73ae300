/*
 * Checked scheme exception that may carry the offending expression for use in its message.
 */
package de.mirirex.scheme;

/** 
 * Mostly used as ClassCastException
 */
public class SchemeExpressionException extends SchemeException {

  SchemeExpression expr;

  public SchemeExpressionException() {
    super();
  }

  public SchemeExpressionException(String msg) {
    super(msg);
  }

  public SchemeExpressionException(SchemeExpression expr) {
    this.expr = expr;
  }

  public SchemeExpressionException(String msg, SchemeExpression expr) {
    super(msg);
    this.expr = expr;
  }

  /**
   * Returns the message only, the expression text only, or both joined as "msg: expr", depending
   * on which are set.
   */
  public String getMessage() {
    String superResult = super.getMessage();
    if (expr == null)
      return superResult;
    if (superResult == null)
      return expr.toString();
    return superResult + ": " + expr;
  }


}
