/*
 * Holds a context-free rule whose left- and right-hand categories are branches of one positional
 * labelled DAG, so shared paths tie the symbols' features together. The rule hands that DAG to a
 * ComplexCatRuleProgress as the start state for parsing, and renders itself as the rule line above
 * the DAG.
 */
package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.dag.PositionalLabelledDAG;
import de.zenteren.cs.jill.grammar.RuleProgress;
import de.mirirex.subsumtion.Bottom;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ConcatenatedRepresentation;
import de.mirirex.visualization.rep.ListRepresentation;
import de.mirirex.visualization.rep.PairRepresentation;
import de.mirirex.visualization.rep.TextRepresentation;

import java.util.Enumeration;

/**
 * A realization of Context-Free Rules based on Complex Categories.
 * The categories of the rule's symbols are kept as branches of a positional labelled DAG,
 * which allows structure sharing constraints between them.
 */
public class ComplexCatRule extends CatRule
{
    /**
     * One branch per symbol, created in rule order: the left-hand side first, then each right-hand
     * symbol; addRHS keeps this in step when symbols are appended.
     */
    protected PositionalLabelledDAG ccat;

    public ComplexCatRule(CategorySymbol lhs)
    {
        super(lhs);

        ccat = new PositionalLabelledDAG();
        // Uses this.lhs, which the super constructor has just set; the left-hand branch must exist
        // before any right-hand branch.
        ccat.createBranch(this.lhs);
    }

    public ComplexCatRule(CategorySymbol lhs, CategorySymbol[] rhs)
    {
        super(lhs, rhs);

        ccat = new PositionalLabelledDAG();
        ccat.createBranch(this.lhs);

        // Branches follow the order in which the superclass enumerates the right-hand symbols,
        // e.g. A -> B C gives branches for A, B and C in that order.
        for (Enumeration e = super.getRHSSymbols(); e.hasMoreElements();)
            ccat.createBranch(e.nextElement());
    }

    public final PositionalLabelledDAG getPathConstraints()
    {
        return ccat;
    }

    public void addRHS(CategorySymbol sym)
    {
        super.addRHS(sym);
        // Runs after super.addRHS so that the last array entry is the symbol just added, which
        // then gets the next branch.
        ccat.createBranch(rhs[rhs.length - 1]);
    }

    public Subsumeable makeBottom()
    {
        return new Bottom(ComplexCatRule.class);
    }

    public RuleProgress constructInitialRuleProgress()
    {
        // The new progress holds the same DAG object as this rule as its starting constraints.
        return new ComplexCatRuleProgress(this);
    }

    public Representation buildRepresentation(RepresentationContext repContext)
    {
        // Stacks the rule line, with the right-hand symbols separated by spaces, vertically above
        // the DAG shown in parentheses.
        return new ConcatenatedRepresentation
        (new TextRepresentation(new PairRepresentation(repContext.representationOf(lhs),
                "->",
                new ListRepresentation(' ', rhs, repContext))),

         new BracketedRepresentation('(', ccat.defaultRepresentation(), ')'),
         ConcatenatedRepresentation.VERTICAL);
    }
}
