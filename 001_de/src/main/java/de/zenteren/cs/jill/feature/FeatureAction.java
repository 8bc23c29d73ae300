package de.zenteren.cs.jill.feature;

/**
 * an action applied to every value of a feature value by
 * {@link FeatureValue#transform(FeatureAction)}. the status tells
 * transform how to go on after preprocess:
 * 0 transforms the elements of the preprocessed value and postprocesses
 * the result; 1 keeps the preprocessed value without visiting its
 * elements; 2 keeps it and stops every enclosing element loop.
 */
public abstract class FeatureAction {

    public int status = 0;

    public FeatureValue preprocess(FeatureValue value) {
        return value;
    }

    public FeatureValue postprocess(FeatureValue value) {
        return value;
    }
}
