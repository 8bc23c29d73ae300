package de.mirirex.environment;

/** 
 * If an Variable is used outside its FormalEnvironment, then
 * this exception is thrown.
 */
public class WrongEnvironmentException extends RuntimeException {

  /**
   * Unchecked, so a wrong-environment lookup propagates without throws clauses.
   */
  public WrongEnvironmentException() {
    super();
  }

  public WrongEnvironmentException(String msg) {
    super(msg);
  }

}
