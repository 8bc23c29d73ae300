package de.zenteren.cs.jill.chart;

/**
   A node known by its index in the chart. Nodes are compared by
   identity.
 */
public class IndexNode implements Node {
  protected int index;

  public IndexNode(int index) { this.index = index; }

  public String toString() { return String.valueOf(index); }
}
