package de.zenteren.cs.jill.grammar.cat;

import de.zenteren.cs.jill.grammar.ConstrainedContextFreeRule;
import de.zenteren.cs.jill.grammar.RuleConstraint;
import de.zenteren.cs.jill.grammar.RuleProgress;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ConcatenatedRepresentation;

/**
 * A realization of {@link ConstrainedContextFreeRule Constrained Context-Free Rules} upon the version based on
 * Complex Categories of {@link ComplexCatRule}.
 */
public class ConstrainedCatRule extends ComplexCatRule implements ConstrainedContextFreeRule
{
    public ConstrainedCatRule(CategorySymbol lhs)
    {
        super(lhs);
    }

    public ConstrainedCatRule(CategorySymbol lhs, CategorySymbol[] rhs)
    {
        super(lhs, rhs);
    }

    /**
     * The constraint stays null until this is called. satisfyConstraint calls it on every
     * consume.
     */
    public void setConstraint(RuleConstraint constraint)
    {
        this.constraint = constraint;
    }

    public RuleProgress constructInitialRuleProgress()
    {
        // Parsing with this rule then records annotations and checks the constraint on every
        // consume.
        return new ConstrainedCatRuleProgress(this);
    }

    public RuleConstraint getConstraint()
    {
        return constraint;
    }

    public Representation buildRepresentation(RepresentationContext repContext)
    {
        // The constraint is shown in angle brackets after the complex-category form.
        return new ConcatenatedRepresentation
        (super.buildRepresentation(repContext),

         new BracketedRepresentation('<', repContext.representationOf(constraint), '>'),
         ConcatenatedRepresentation.VERTICAL);
    }

    protected RuleConstraint constraint;
}
