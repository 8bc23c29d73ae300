package de.zenteren.cs.jill.chart;

/**
   A node is a location in a chart which you can traverse
   an edge to. It cannot be traversed directly, but used to
   define the coverage of an Edge.  As such, it is fixed to
   belong to a single chart. Every location is unambiguosly
   defined as a node in a chart's graph.
  */
public interface Node {  }
