/*
 * Tracks how far a complex-category rule has been matched during parsing, carrying a positional
 * labelled DAG of category constraints along with the rule position. consume walks the pending
 * symbols and picks the first one that subsumes the constituent and whose branch unifies with the
 * constituent's syntax. consumeWithSymbol then builds a new progress one step past that symbol,
 * holding the unified DAG, rather than advancing this one. makeNewRuleProgress is the hook through
 * which subclasses add their own state to that new progress. The syntax of the rule's result and
 * of each symbol is read back from the DAG's branches.
 */
package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.dag.PositionalLabelledDAG;
import de.zenteren.cs.jill.grammar.CFRSymbolEnumeration;
import de.zenteren.cs.jill.grammar.ComplexCFRProgress;
import de.zenteren.cs.jill.grammar.Constituent;
import de.zenteren.cs.jill.grammar.ContextFreeRulePosition;
import de.zenteren.cs.jill.grammar.ContextFreeRuleSymbol;
import de.zenteren.cs.jill.grammar.RuleProgress;
import de.zenteren.cs.jill.grammar.SpecifiesSyntax;
import de.mirirex.subsumtion.Bottom;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.subsumtion.Unifiable;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ConcatenatedRepresentation;

public class ComplexCatRuleProgress extends CatRuleProgress implements ComplexCFRProgress
{
    public ComplexCatRuleProgress(ComplexCatRule ccrule)
    {
        super(ccrule);
        // Starts from the same DAG object the rule holds.
        ccat = ccrule.ccat;
    }

    protected ComplexCatRuleProgress(CatRule rule,
                                     ContextFreeRulePosition rulePosition,
                                     PositionalLabelledDAG ccat)
    {
        super(rule, rulePosition);
        this.ccat = ccat;
    }

    protected RuleProgress makeNewRuleProgress(CatRule rule,
                ContextFreeRulePosition rulePosition,
                PositionalLabelledDAG ccat)
    {
        // Subclasses override this so that the progress made by consumeWithSymbol keeps their
        // extra state.
        return new ComplexCatRuleProgress(rule, rulePosition, ccat);
    }

    public boolean equals(Object other)
    {
        // Equal only when the inherited rule-and-position comparison holds and both DAGs are
        // equal.
        if (other instanceof ComplexCatRuleProgress)
            return super.equals(other)
                   && this.ccat.equals(((ComplexCatRuleProgress) other).ccat);
        else
            return false;
    }

    public boolean subsumes(Subsumeable other)
    {
        // Requires both the inherited subsumption check and subsumption between the two DAGs.
        if (other instanceof ComplexCatRuleProgress)
            return super.subsumes(other)
                   && this.ccat.subsumes(((ComplexCatRuleProgress) other).ccat);
        else
            return false;
    }

    public Subsumeable makeBottom()
    {
        // The Bottom is built for CatRuleProgress, not this class.
        return new Bottom(CatRuleProgress.class);
    }

    protected RuleProgress consumeWithSymbol(Constituent cons, ContextFreeRuleSymbol lhsSym)
    {
        // Unifies the constituent's syntax into this symbol's branch; a null result means the
        // categories clash, and the cast requires the syntax to be Unifiable.
        PositionalLabelledDAG newLabels = (PositionalLabelledDAG)ccat.unifyAtBranch(lhsSym, (Unifiable)((SpecifiesSyntax)cons).getSyntax());

        if (newLabels != null)
        {
            // The new position is computed from the consumed symbol's own position, e.g. consuming
            // the symbol at position 2 yields a progress at the successor of position 2.
            return makeNewRuleProgress(this.rule,
                                       lhsSym.getPosition().successor(),
                                       newLabels);
        }
        else
            return null;
    }

    public RuleProgress consume(Constituent cons)
    {
        // check if cons specifies a syntax
        if (cons instanceof SpecifiesSyntax)
        {
            // find a pending position in this rulePosition
            for (CFRSymbolEnumeration symbols = pendingSymbols(); symbols.hasMoreElements();)
            {
                // check if the symbol at the position is satisfied by cons
                ContextFreeRuleSymbol lhsSym = symbols.nextSymbol();
                // A symbol that subsumes cons may still fail unification, in which case the loop
                // goes on to the next pending symbol; the first success wins and later symbols are
                // not tried.
                if (lhsSym.subsumes(cons))
                {
                    RuleProgress newRuleProgress = consumeWithSymbol(cons, lhsSym);
                    if (newRuleProgress != null)
                        return newRuleProgress;
                }
            }
        }

        // Reached when cons has no syntax, or when no pending symbol both subsumes it and unifies
        // with it.
        return null;
    }

    public final Subsumeable getSyntax()
    {
        // The left-hand branch holds the category that the completed rule builds.
        return ccat.valueAtBranch(rule.lhs);
    }

    public final Subsumeable getSyntax(ContextFreeRuleSymbol symbol)
    {
        return ccat.valueAtBranch(symbol);
    }

    public Constituent getConstituent(ContextFreeRuleSymbol symbol)
    {
        // The cast requires the branch value to be a Constituent itself.
        return (Constituent)getSyntax(symbol);
    }

    public final boolean isProcessed(ContextFreeRuleSymbol symbol)
    {
        // A symbol counts as processed when its position lies to the left of the current position.
        return symbol.getPosition().isLeftOf(currentPosition());
    }

    public Object clone()
    {
        return super.clone();
    }

    public Representation buildRepresentation(RepresentationContext repContext)
    {
        Representation superRepresentation = super.buildRepresentation(repContext);

        // Shows the inherited rendering with this progress's DAG in parentheses below it.
        return new ConcatenatedRepresentation(superRepresentation,
                                              new BracketedRepresentation('(', ccat.defaultRepresentation(), ')'),
                                              ConcatenatedRepresentation.VERTICAL);
    }



    /**
     * Constraints for all symbols as matched so far; each new progress receives the unified DAG in
     * its place.
     */
    protected PositionalLabelledDAG ccat;
}
