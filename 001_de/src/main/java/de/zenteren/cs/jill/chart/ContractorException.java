package de.zenteren.cs.jill.chart;

/**
   Exception raised when a contractor encounters an irreducible chart.
 */

public class ContractorException extends ChartException {
  public ContractorException() { super(); }
  public ContractorException(final String msg) { super(msg); }
}
