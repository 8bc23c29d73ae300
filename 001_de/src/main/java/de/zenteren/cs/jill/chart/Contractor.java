package de.zenteren.cs.jill.chart;

import java.util.Enumeration;

/**
  A contractor is an object which is able to contract a subchart
  to an enumeration of its elements. 

  Contractors are used for implementing abstraction over hidden
  subcharts. The goal of a contractor is to bring up the contracted
  chart to a state where only a few visible edges (One for the goal
  category) are present.
 */
public interface Contractor {
  Enumeration contract(final Chart c) throws ChartException;
}
