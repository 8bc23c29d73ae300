package de.mirirex.container;

/**
 * This interface is implemented by containers, that allow getting and setting an element of the
 * container at a certain index or position.
 */
public interface Position {


  /**
   * Returns the value at the current position.
   */
  public Object getValue();

  /**
   * Change the value at the current position.
   * @param newValue the new value of the current position
   */
  public void setValue(Object newValue);
}
