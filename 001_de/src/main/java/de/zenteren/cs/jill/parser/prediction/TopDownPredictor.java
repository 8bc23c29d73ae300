/*
 * Drives top-down prediction for a chart parser from one fixed goal symbol. init clears the agenda
 * and, for each rule applicable to the goal, queues a fresh rule edge paired with the chart in a
 * FrontLoop item. invokeRules then grows hypotheses from each active derived edge. Every pending
 * symbol of that edge's rule progress is expanded into fresh edges for its applicable rules, each
 * queued with the active edge in a TargetLoop item. Complete edges add nothing.
 */
package de.zenteren.cs.jill.parser.prediction;

import de.zenteren.cs.jill.chart.Chart;
import de.zenteren.cs.jill.chart.DerivedEdge;
import de.zenteren.cs.jill.chart.RuleEdge;
import de.zenteren.cs.jill.grammar.CFRSymbolEnumeration;
import de.zenteren.cs.jill.grammar.ContextFreeGrammar;
import de.zenteren.cs.jill.grammar.ContextFreeRuleProgress;
import de.zenteren.cs.jill.grammar.ContextFreeRuleSymbol;
import de.zenteren.cs.jill.grammar.Rule;
import de.zenteren.cs.jill.parser.Agenda;
import de.zenteren.cs.jill.parser.RulePredictor;
import de.zenteren.cs.jill.parser.agenda.FrontLoop;
import de.zenteren.cs.jill.parser.agenda.TargetLoop;

import java.util.Enumeration;

/**
 * Top-down rule prediction starting from a goal-predicate.
 */
public class TopDownPredictor implements RulePredictor {

  /** Holds goal-predicate. */
  protected final ContextFreeRuleSymbol goal;

  /**
   * The goal stays fixed for the predictor's lifetime, so every init call predicts from the same
   * symbol.
   */
  public TopDownPredictor(ContextFreeRuleSymbol g) {
    goal = g;
  }

  /**
   * Predict rule-hypothesis for goal-predicate.
   */
  public void init(Chart chart,
                   Enumeration ingoingEdges,
                   ContextFreeGrammar grammar,
                   Agenda agenda) {
    agenda.removeAllItems();
    // The incoming edges are not read here; only the goal decides the initial predictions.
    Enumeration rules = grammar.applicableRules(goal);
    while (rules.hasMoreElements()) {
      Rule rule = (Rule)rules.nextElement();
      RuleEdge prediction = new RuleEdge((ContextFreeRuleProgress)rule.constructInitialRuleProgress());
      agenda.addItem(new FrontLoop(chart, prediction));
    }
  }

  /**
   * Predict rules for the pending symbols of active edges.
   */
  public void invokeRules(DerivedEdge newEdge,
                          ContextFreeGrammar grammar,
                          Agenda agenda) {
    if (newEdge.isActive()) {
      // The active edge's label is cast to rule progress, and every symbol from pendingSymbols is
      // expanded, not only the first one.
      CFRSymbolEnumeration symbols = ((ContextFreeRuleProgress)newEdge.getLabel()).pendingSymbols();
      while (symbols.hasMoreElements()) {
        ContextFreeRuleSymbol symbol = symbols.nextSymbol();
        Enumeration rules = grammar.applicableRules(symbol);
        while (rules.hasMoreElements()) {
          Rule rule = (Rule)rules.nextElement();
          RuleEdge prediction = new RuleEdge((ContextFreeRuleProgress)rule.constructInitialRuleProgress());
          // extend edge newEdge by new hypothesis-rule
          agenda.addItem(new TargetLoop(newEdge, prediction));
        }
      }
      return;
    }
  }
}
