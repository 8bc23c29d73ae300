/*
 * Unchecked wrapper that carries an exception out of lazy evaluation; its message is the wrapped
 * exception's toString().
 */
package de.mirirex.scheme;

public class FutureEvaluationException extends RuntimeException {

  Exception exception; 

  public FutureEvaluationException(Exception exception) {
    this.exception = exception;

  }

  public String getMessage() {
    return exception.toString();
  }  

  public Exception getException() {
    return exception;
  }

}
