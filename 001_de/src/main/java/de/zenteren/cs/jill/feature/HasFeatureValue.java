package de.zenteren.cs.jill.feature;

/**
 * To allow any chains of indirections in feature values, we use this interface
 * for them.
 * 
 */
public interface HasFeatureValue {
    /**
     * Returns the value at the end of the chain of indirections.
     */
    public FeatureValue getValue();
}
