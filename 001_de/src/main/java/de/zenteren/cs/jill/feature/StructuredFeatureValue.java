package de.zenteren.cs.jill.feature;

import de.zenteren.cs.jill.grammar.SpecifiesSyntax;
import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.stream.SingletonEnumeration;
import de.mirirex.subsumtion.Subsumeable;

/**
 * Abstract base class for "structured" feature values.
 *
 */
public abstract class StructuredFeatureValue extends FeatureValue 
		implements SpecifiesSyntax {

    /**
     * Gets the value of the feature with name <code>name</code>.
     *
     * @param name the feature name
     * @return the value of the feature that matched
     * @see FeatureName
     */
    public abstract FeatureValue get(FeatureName name);

    /**
     * A structured value serves as its own syntax.
     */
    public Subsumeable getSyntax() {
        return this;
    }
    
	/**
	 * The enumeration has exactly one element, this value.
	 */
	public final FiniteEnumeration elements() {
        return new SingletonEnumeration(this);
    }
    
}
