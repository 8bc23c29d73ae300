package de.zenteren.cs.jill.feature;

import java.util.Vector;

/**
 * Base for classes representing disjunctive sets of alternative feature values
 * and disjunctions of such sets
 * (which can be interpreted as representation of linguistic ambiguity).
 *
 */
public abstract class FeatureSet extends FeatureValueCollection {
	protected FeatureSet () {}
	FeatureSet (FeatureValue[] elements) {
		super(elements);
	}
	protected FeatureSet (Vector elements) {
		super(elements);
	}
/**
 *  Tests whether the given feature value subsumes at least one of the
 *  elements; a feature set of the same class as this one is instead
 *  tested with {@link #comprisedBy}.
 */
	protected boolean comprises (FeatureValue otherVal) {
		// The class must match exactly. A set of another class is treated as a single value. A set
		// of the same class must have each of its elements comprised by this.
		if (otherVal.getClass() == this.getClass()) {
			return ((FeatureSet)otherVal).comprisedBy(this);
		} else {
			// For a non-matching value, an empty set yields false.
			FeatureValue[] elements = this.elements;
			for (int i=elements.length-1; i>=0; i--) {
				if (otherVal.subsumes(elements[i])) {
					return true;
				}
			}
			return false;
		}
	}
/**
 *  Tests whether every top-level element is comprised
 *  by the given feature set.
 */
	protected boolean comprisedBy (FeatureSet otherSet) {
		// An empty set is comprised by any set.
		for (int i=elements.length-1; i>=0; i--) {
			if (!otherSet.comprises(elements[i])) {
				return false;
			}
		}
		return true;
	}
}
