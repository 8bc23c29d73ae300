/*
 * Fills a chart parser's agenda bottom-up. For each edge, it asks the grammar for rules whose left
 * corner matches the edge's label, then queues a fresh rule edge per rule, paired with that edge
 * in a SourceLoop item. init does this for the incoming edges after clearing the agenda.
 * invokeRules repeats the same lookup for a newly derived edge, but only when that edge is
 * complete.
 */
package de.zenteren.cs.jill.parser.prediction;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.DerivedEdge;
import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.RuleEdge;
import de.zenteren.cs.jill.grammar.ContextFreeGrammar;
import de.zenteren.cs.jill.grammar.ContextFreeRuleProgress;
import de.zenteren.cs.jill.grammar.Rule;
import de.zenteren.cs.jill.parser.Agenda;
import de.zenteren.cs.jill.parser.RulePredictor;
import de.zenteren.cs.jill.parser.agenda.SourceLoop;

import java.util.Enumeration;

/**
 * Bottom-up rule prediction.
 */
public class BottomUpPredictor implements RulePredictor {

  /**
   * Add rule-predictions for all in-going edges.
   */
  public void init(Chart chart,
                   Enumeration ingoingEdges,
                   ContextFreeGrammar grammar,
                   Agenda agenda) {
    // Clearing first keeps items left over from an earlier run out of the new seeding.
    agenda.removeAllItems();
    while (ingoingEdges.hasMoreElements()) {
      Edge newInedge = (Edge)ingoingEdges.nextElement();
      Enumeration rules = grammar.matchLeftCorners(newInedge.getLabel());
      while (rules.hasMoreElements()) {
        Rule rule = (Rule)rules.nextElement();
        // A new RuleEdge is built per matched rule from the rule's initial progress; the cast
        // expects the grammar to yield context-free rule progress.
        RuleEdge prediction = new RuleEdge((ContextFreeRuleProgress)rule.constructInitialRuleProgress());
        agenda.addItem(new SourceLoop(newInedge, prediction));
      }
    }
  }

  /**
   * Invoke our policy to predict new rule applications.
   */
  public void invokeRules(DerivedEdge newEdge,
                          ContextFreeGrammar grammar,
                          Agenda agenda) {
    // Active edges produce no bottom-up predictions; only complete edges can act as the left
    // corner of a new rule.
    if (newEdge.isComplete()) {
      Enumeration rules = grammar.matchLeftCorners(newEdge.getLabel());
      while (rules.hasMoreElements()) {
        Rule rule = (Rule)rules.nextElement();
        RuleEdge prediction = new RuleEdge((ContextFreeRuleProgress)rule.constructInitialRuleProgress());
        agenda.addItem(new SourceLoop(newEdge, prediction));
      }
      return;
    }
  }
}
