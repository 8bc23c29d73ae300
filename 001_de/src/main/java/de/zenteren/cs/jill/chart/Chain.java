/*
 * Keeps a linear chart: nodes numbered from 0 in one vector and edges in another. The constructor
 * creates node 0. Appending adds a new node after the last one and an edge from the old last node
 * to it, while spanning, looping and replacing reuse existing nodes. Chart's public wrappers call
 * these do* methods.
 */
package de.zenteren.cs.jill.chart;

import java.util.Enumeration;
import java.util.Vector;

/**
   A chain is a linear chart. Chain only implements the interface methods.
  
   Chains are implemented using Vectors.
 */
public abstract class Chain extends Chart {
  protected Vector edges = new Vector();
  protected Vector nodes = new Vector();

  public Chain() {
    nodes.addElement(new ChainNode(0));
  }

  public void doAppendEdge(Edge prevedge, Edge newedge) throws ChartException {
    // An edge may only follow prevedge when prevedge ends at the last node; with nodes 0..2,
    // prevedge must target index 2.
    if (((ChainNode) prevedge.getTarget()).index != nodes.size() - 1)
      throw new ChartException("new nodes may only be created after the last node");
    appendNode(newedge);    
  }												  

  public void doAppendEdge(Edge newedge) throws ChartException {
    // The one-argument form is allowed only while the chain holds just its initial node.
    if (nodes.size() != 1)
      throw new ChartException("new nodes may only be created after the last node");
    appendNode(newedge);
  }

  public void appendNode(Edge newedge) {
    // The new edge runs from the current last node to a node indexed by the old size, so with size
    // 3 it goes from node 2 to node 3.
    final Node prevnode = (Node) nodes.lastElement();
    final ChainNode newnode = new ChainNode(nodes.size());
    nodes.addElement(newnode);
    newedge.setNodes(prevnode, newnode, this);
    edges.addElement(newedge);
  }

  public void doSpan(Edge firstedge, 
		     Edge secondedge, 
		     Edge newedge) throws ChartException {
    // No node is added; the new edge covers from firstedge's source to secondedge's target.
    newedge.setNodes(firstedge.getSource(), secondedge.getTarget(), this);
    edges.addElement(newedge);
  }
    
  public void doLoop(Node node, Edge edge) throws ChartException {
    edge.setNodes(node, node, this);
    edges.addElement(edge);
  }
    
  public void doReplace(Edge oldedge, Edge newedge) throws ChartException {
    newedge.setNodes(oldedge.getSource(), oldedge.getTarget(), this);
    // The new edge takes oldedge's position in the edge vector.
    edges.setElementAt(newedge, edges.indexOf(oldedge));
  }

  public void doRemove(Edge edge) throws ChartException {
    // Nodes are kept, so the chain's topology may no longer be consistent.
    edges.removeElement(edge);
  }

  protected Enumeration edges() { return edges.elements(); }
    
  
  /*** to be overwritten as appropriate **/

  public Node getLeadingNode() { return (Node) nodes.firstElement(); }
  public Node getTrailingNode() { return (Node) nodes.lastElement(); }
    
  protected class ChainNode extends IndexNode {
    ChainNode(int index) { super(index); }
  }
}
