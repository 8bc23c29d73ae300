package de.zenteren.cs.jill.chart;

import de.zenteren.cs.jill.grammar.ContextFreeRuleProgress;

/**
   RuleEdge - an edge which is labelled with a rule progress instead of a
   plain Constituent.
  
   <p> RuleEdges are implemented as wrappers for the respective
   rule progresses.
   <p>
   Note: <code>getLabel()</code> returns a ContextFreeRuleProgress.
   use <code>getProgress()</code> for an appropriately typed variable.
 */
public class RuleEdge extends DerivedEdge {
  public RuleEdge(final ContextFreeRuleProgress label)
  { super(label); }
  public RuleEdge(final ContextFreeRuleProgress label, boolean sleeping)
  { super(label, sleeping); }


  /** delegates the property to the rule. */
  public final boolean isActive()
  { return ! ((ContextFreeRuleProgress) getLabel()).isConsumed(); }

  /** delegates the property to the rule */
  public final boolean isComplete() 
  { return ((ContextFreeRuleProgress) getLabel()).isComplete(); }

  /** returns the rule progress held by this label **/
  public final ContextFreeRuleProgress getProgress() {
    return (ContextFreeRuleProgress) getLabel(); 
  }
}
