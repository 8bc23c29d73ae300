package de.zenteren.cs.jill.chart;

/**
   Exception raised when an edge cannot be expanded.
 */

public class ExpanderException extends ChartException {
  public ExpanderException() { 
  }
  public ExpanderException(final String msg) { super(msg); }
}
