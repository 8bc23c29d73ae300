package de.zenteren.cs.jill.chart;

/**
Exception raised when some integrity constraint is violated by changes of
the chart topology.
 */

public class ChartException extends RuntimeException {
  public ChartException() { 
  }
  public ChartException(final String msg) { super(msg); }
}
