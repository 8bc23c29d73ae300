package de.zenteren.cs.jill.feature;

import de.zenteren.cs.jill.dag.LabelledDAG;
import de.zenteren.cs.jill.dag.Path;
import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeRepresentable;
import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.stream.SingletonEnumeration;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.subsumtion.Unifiable;
import de.mirirex.util.AssocEnumeration;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.RepresentationContext;

import java.util.Enumeration;

/**
 * This class represents values for features in feature structures. Usually, a
 * feature value is an atomic object, a disjunction of these objects, or a
 * feature structure.
 * 
 */
public abstract class FeatureValue extends HasRepresentation implements Cloneable, HasFeatureValue, Unifiable, SchemeRepresentable, LabelledDAG {

	public abstract FeatureValue unification(FeatureValue fv);

	/**
	 * This side is tried first. If it gives null, whether from a failed unification or from a term
	 * that is not a FeatureValue, the term gets to unify in its own way. Null from both means
	 * failure.
	 */
	public final Unifiable unification(Unifiable term) {
		Unifiable result = unifyWith(term);
		return result == null ? term.unifyWith(this) : result;
	}

	public final Unifiable unifyWith(Unifiable term) {
		return term instanceof FeatureValue ? unification((FeatureValue) term) : null;
	}

	// **************************************

	/**
	 * This specialized subsumes relation just accepts other feature values.
	 */
	public boolean subsumes(Subsumeable term) {
		if (term instanceof FeatureValue)
			return subsumes((FeatureValue) term);
		else
			return false;
	}

	public Subsumeable makeBottom() {
		return new BottomFeatureValue();
	}

	/**
	 * Subsume relation between feature values.
	 * 
	 * @param fv
	 *            The value to check.
	 * 
	 * @return A truth value, indicating whether this FeatureValue subsumes the
	 *         value given by <code>fv</code>.
	 */
	public abstract boolean subsumes(FeatureValue fv);

	protected boolean subsumedBy(FeatureValue value) {
		return value.subsumes(this);
	}

	// **************************************

	/**
	 * Returns the value behind any indirections; a plain feature value
	 * returns itself.
	 * 
	 */
	public FeatureValue getValue() {
		return this;
	}

	public FiniteEnumeration alternativeValues() {
		return new SingletonEnumeration(this);
	}

	// **************************************

	/**
	 * Performs equality base on the subsumee relation: things are equal if all
	 * relations in both directions succeed... This is a strong criterion, but
	 * have a look at the subsumee relation to be sure about that.
	 */
	public boolean equals(Object o) {
		if (o instanceof FeatureValue) {
			FeatureValue value = (FeatureValue) o;
			// Equality follows mutual subsumption, not object identity or field values.
			return subsumes(value) && value.subsumes(this);
		} else
			return false;
	}

	// **************************************

	public abstract Subsumeable valueAtBranch(Object branch);

	public abstract boolean hasBranch(Object branch);

	public abstract Enumeration branches();

	public abstract Subsumeable valueAtPath(Path path);

	public abstract AssocEnumeration branchesWithValues();

	// **************************************

	public final FeatureValue transform(FeatureAction action) {
		FeatureValue fv = action.preprocess(this);
		// status 1: keep this value once and reset the status;
		// status 2: keep this value; otherwise transform the elements
		switch (action.status) {
		// Case 1 falls through on purpose. The status is reset to 0 so later values are
		// transformed again, and this value is returned without visiting its elements. Status 2
		// stays set, so the element loops stop.
		case 1:
			action.status = 0;
		case 2:
			return fv;
		default:
			return action.postprocess(fv.transformElements(action));
		}
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	protected abstract FeatureValue transformElements(FeatureAction action);

	public final RepresentationContext makeDefaultContext() {
		return new FeatureContext();
	}

	public abstract FiniteEnumeration elements();

	public final FeatureValue clone(FeatureValue.FeatureOperation op) {
		// doClone runs op on the children first, so op is applied bottom up, with the parent last.
		return op.process(doClone(op));
	}

	protected abstract FeatureValue doClone(FeatureValue.FeatureOperation op);

	/**
	 * This allows to transform FeatureValues. FeatureOperations are especially
	 * useful with the clone methods of the FeatureValue classes.
	 * 
	 */
	public static class FeatureOperation {
		public FeatureValue process(FeatureValue node) {
			return node;
		}
	}

	public abstract SchemeExpression schemeRepresentation();

}
