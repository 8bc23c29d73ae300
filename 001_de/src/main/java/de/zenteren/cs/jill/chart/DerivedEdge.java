package de.zenteren.cs.jill.chart;

import de.zenteren.cs.jill.grammar.Constituent;

/** Superclass of all edges that have a <i>active</i> property. An
    active edge is one which may have subtrees associated with it, i.e.
    calling Edge.children() returns a non-empty enumeration.
    Defines methods related to the <b>active</b> property of an edge.
*/
public abstract class DerivedEdge extends ConditionalEdge {
  protected DerivedEdge(final Constituent label) { super(label); }
  protected DerivedEdge(final Constituent label, boolean sleeping)
  { super(label, sleeping); }



  /** 
     returns whether or not the edge is <i>active</i>.
     An active edge is one of which subtrees are to be constructed, i.e.
     edge.children() returns a non-empty enumeration.
     <p>
     The absence of active edges is the termination goal for the contraction
     algorithm. Thus, this method should always reflect the correct
     information as quickly as possible.
    */
  public abstract boolean isActive();

  /**
     returns whether or not the edge represents a <i>completed</i>
     constituent. A completed constituent is one which can occur as the root of
     syntactic analysis.
     <p>
     In the case of context free charts, this property is redundant, since
     the space of parsing trees is already pruned by the edges of the chart.
     Thus, this method should describe an extension of syntactic analysis,
     however based on the same grammar. 
    */
  public abstract boolean isComplete();
}
