package de.zenteren.cs.jill.feature;

import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.stream.SingletonEnumeration;
import de.mirirex.visualization.HasAtomicRepresentation;

/**
 * Abstract cover class for atomic feature values, i.e. feature values without
 * internal structure.
 *
 */
public abstract class AtomicFeatureValue extends TerminalFeatureValue
implements HasAtomicRepresentation {

    /**
     * An atomic value has no parts for the action to reach, so the value itself is returned.
     */
    public final FeatureValue transformElements (FeatureAction action) {
        return this;
    }

    public final FiniteEnumeration elements () {
        return new SingletonEnumeration(this);
    }

    /**
     * Atomic values are shared rather than copied.
     */
    protected FeatureValue doClone(FeatureOperation operation) {
        return this;
    }
}
