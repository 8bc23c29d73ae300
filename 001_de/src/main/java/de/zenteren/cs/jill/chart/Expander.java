package de.zenteren.cs.jill.chart;

/**
  An expander is an object which is able to create a Chart below 
  an edge, hiding its content. 

  Expanders are used for implementing cooparting parsers, as an
  expander can construct a chart below any of its compatible
  edges to hide the actual solution of the recognition problem.
  The goal of later parsing steps on that result edge should be the
  result edge's constituent label.

 */
public interface Expander {
  /** creates a nested chart below the edge. */
  Chart expand(final Edge edge);
}
