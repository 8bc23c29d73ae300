/*
 * Extends the complex-category progress with a rule constraint and one annotation per symbol. Each
 * consume first requires an Annotated constituent and lets the complex-category step unify its
 * syntax. It then stores the constituent's annotation in the new progress at the consumed symbol's
 * slot and runs the rule's constraint from the carried state; a null state from the constraint
 * rejects the step. Every new progress and every clone gets its own copy of the annotation array,
 * so storing an annotation in one leaves the others' arrays unchanged.
 */
package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.dag.PositionalLabelledDAG;
import de.zenteren.cs.jill.grammar.Annotated;
import de.zenteren.cs.jill.grammar.Annotation;
import de.zenteren.cs.jill.grammar.Constituent;
import de.zenteren.cs.jill.grammar.ConstrainedCFRProgress;
import de.zenteren.cs.jill.grammar.ContextFreeRulePosition;
import de.zenteren.cs.jill.grammar.ContextFreeRuleSymbol;
import de.zenteren.cs.jill.grammar.RuleConstraint;
import de.zenteren.cs.jill.grammar.RuleConstraintState;
import de.zenteren.cs.jill.grammar.RuleProgress;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ConcatenatedRepresentation;
import de.mirirex.visualization.rep.LabelledRepresentation;
import de.mirirex.visualization.rep.VectorRepresentation;

/**
 * A realization of {@link ConstrainedCFRProgress Constrained Context-Free Rule Progress} upon the version
 * based on Complex Categories of {@link ComplexCatRuleProgress}.
 */
public class ConstrainedCatRuleProgress extends ComplexCatRuleProgress implements ConstrainedCFRProgress
{
    public ConstrainedCatRuleProgress(ConstrainedCatRule constrainedRule)
    {
        super(constrainedRule);

        // A fresh progress starts with its constraint pending.
        constraintState = RuleConstraintState.PENDING;
        // Slot 0 is for the left-hand side and the remaining slots are for the right-hand symbols,
        // e.g. a rule with three right-hand symbols gets four slots.
        annotation = new Annotation[1 + constrainedRule.countRHSSymbols()];
    }

    protected ConstrainedCatRuleProgress(CatRule cr,
                                         ContextFreeRulePosition pos,
                                         PositionalLabelledDAG ccat,
                                         RuleConstraintState cons,
                                         Annotation[] annotations)
    {
        super(cr, pos, ccat);
        constraintState = cons;
        // The array is used as given; makeNewRuleProgress passes a fresh copy.
        annotation = annotations;
    }

    protected RuleProgress makeNewRuleProgress(CatRule cr,
                ContextFreeRulePosition pos,
                PositionalLabelledDAG ccat)
    {
        Annotation[] oldAnnotations = annotation;
        Annotation[] newAnnotations = new Annotation[oldAnnotations.length];
        // The copy matters because consumeWithSymbol then writes the new annotation into the new
        // progress; a shared array would receive that write in this progress too.
        System.arraycopy(oldAnnotations, 0, newAnnotations, 0, newAnnotations.length);
        // The constraint state is carried over unchanged and updated afterwards by
        // satisfyConstraint.
        return new ConstrainedCatRuleProgress(cr, pos, ccat, constraintState, newAnnotations);
    }

    public Constituent getConstituent(ContextFreeRuleSymbol symbol)
    {
        // Pairs the symbol's syntax from the DAG with its stored annotation, which is null if that
        // symbol has not been annotated.
        return new CatAtdComplexConstituent(super.getSyntax(symbol), getAnnotation(symbol));
    }

    public boolean equals(Object other)
    {
        // Only adds a type check, so constraint state and annotations play no part in equality.
        if (other instanceof ConstrainedCatRuleProgress)
            return super.equals(other);
        else
            return false;
    }

    public boolean subsumes(Subsumeable other)
    {
        // Only adds a type check to the complex-category subsumption; constraint state and
        // annotations are not compared.
        if (other instanceof ConstrainedCatRuleProgress)
            return super.subsumes(other);
        else
            return false;
    }

    protected RuleProgress consumeWithSymbol(Constituent cons, ContextFreeRuleSymbol lhsSym)
    {
        // The unification step builds the new progress through makeNewRuleProgress, so resRP is a
        // ConstrainedCatRuleProgress with its own annotation array.
        RuleProgress resRP = super.consumeWithSymbol(cons, lhsSym);

        if (resRP != null)
        {
            ConstrainedCatRuleProgress constrainedRP = (ConstrainedCatRuleProgress)resRP;
            // The annotation is stored before the constraint runs, so the constraint, which
            // receives the new progress, already sees it.
            constrainedRP.annotate(lhsSym, ((Annotated)cons).getAnnotation());
            if (constrainedRP.satisfyConstraint())
                return resRP;
        }

        // Null when unification fails or the constraint rejects; the inherited consume then tries
        // the next pending symbol.
        return null;
    }

    public RuleProgress consume(Constituent cons)
    {
        // consumeWithSymbol casts the constituent to Annotated, so any other constituent is
        // refused here.
        if (cons instanceof Annotated)
            return super.consume(cons);
        else
            return null;
    }

    boolean satisfyConstraint()
    {
        // The constraint is read from the rule on each call, so it must be set on the rule before
        // anything is consumed.
        RuleConstraint constraint = ((ConstrainedCatRule)rule).constraint;
        // The constraint goes on from the state left over on every consume, a satisfied one too,
        // so that a later optional symbol still adds its annotation.
        RuleConstraintState cs = constraint.constrain(this, this.constraintState);
        // A null state means the constraint rejects, and the stored state is then left as it was.
        if (cs != null)
            this.constraintState = cs;
        else
            return false;

        return true;
    }

    public boolean isConstraintSatisfied()
    {
        // Depends on the state left by the last constraint run, or on the initial pending state if
        // nothing has been consumed yet.
        return constraintState.isSatisfied();
    }

    private void annotate(ContextFreeRuleSymbol lhsSym, Annotation annotation)
    {
        // Indexes by the symbol's position value, which must fall within the array sized from the
        // rule's right-hand count.
        this.annotation[lhsSym.getPosition().intValue()] = annotation;
    }

    public void annotate(Annotation annotation)
    {
        // Slot 0 holds the annotation for the rule's left-hand side as a whole.
        this.annotation[0] = annotation;
    }

    public Annotation getAnnotation(ContextFreeRuleSymbol lhsSym)
    {
        return this.annotation[lhsSym.getPosition().intValue()];
    }

    public Annotation getAnnotation()
    {
        return this.annotation[0];
    }

    public Object clone()
    {
        // A new array is put in place so that annotating the clone leaves this progress's array
        // untouched.
        ConstrainedCatRuleProgress overallClone = (ConstrainedCatRuleProgress)super.clone();

        Annotation[] oldAnnotations = annotation;
        Annotation[] newAnnotations = new Annotation[oldAnnotations.length];
        System.arraycopy(oldAnnotations, 0, newAnnotations, 0, newAnnotations.length);
        overallClone.annotation = newAnnotations;

        return overallClone;
    }

    public Representation buildRepresentation(RepresentationContext repContext)
    {
        // Combines the inherited rendering with the constraint state in square brackets, followed
        // by the annotations separated by commas under the label "annot.:".
        Representation constraintStateRep = repContext.representationOf(this.constraintState);
        Representation superRepresentation = super.buildRepresentation(repContext);

        return new ConcatenatedRepresentation
        (

            new ConcatenatedRepresentation
            (
                superRepresentation,
                new BracketedRepresentation('[', constraintStateRep, ']')
            ),

            new LabelledRepresentation("annot.:",
                                       new VectorRepresentation(',', this.annotation, repContext))
        );
    }

    /**
     * Result of the latest constraint run; it is carried into each new progress and updated there.
     */
    private RuleConstraintState constraintState;

    private Annotation[] annotation;
}
