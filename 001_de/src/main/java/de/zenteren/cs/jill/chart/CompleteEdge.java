package de.zenteren.cs.jill.chart;

import de.zenteren.cs.jill.grammar.Constituent;

/** Subclass of DerivedEdge which is already complete. The edge thus needn't
   return children during its whole lifetime.
  */
public class CompleteEdge extends DerivedEdge {
  public CompleteEdge(final Constituent label) { super(label); }
  public CompleteEdge(final Constituent label, boolean sleeping)
  { super(label, sleeping); }


  /**
     Defined only for reasons of optimization. Returns false always
     to give chart traversing algorithms a hint that there are
     no children.
    */
  public final boolean isActive() { return false; }

  /** Defined only for reasons of optimization. Returns true always */
  public final boolean isComplete() { return true; }
  
}
