package de.zenteren.cs.jill.feature;

/**
 * Abstract base class for "simple" feature values like numbers or symbols.
 *
 */
public abstract class SimpleFeatureValue extends AtomicFeatureValue  {

    /**
     * All <code>SimpleFeatureValue</code> objects can unify themselves only
     * to a non-null value if the values are equal.
     */
    public final FeatureValue unification(FeatureValue value) {
        // Only equal simple values unify; the argument is returned on success and null on failure.
        // Any other kind of value gets the call with the operands swapped, so that value decides.
        if (value instanceof SimpleFeatureValue) {
            if (this.equals(value)) {
                return value;
            } else return null;
        } else return value.unification(this);
    }
    
    /**
     * All <code>SimpleFeatureValue</code> objects subsume everything that is
     * equal to them.
     */
    public final boolean subsumes(FeatureValue value) {
        if (value instanceof SimpleFeatureValue) {
            return this.equals(value); 
        } else return value.subsumedBy(this);
    }
    
    /**
     * All <code>SimpleFeatureValue</code> objects are subsumed by everything
     * that is equal to them.
     */
    protected final boolean subsumedBy(FeatureValue value) {
        if (value instanceof SimpleFeatureValue) {
            return this.equals(value); 
        } else return value.subsumes(this);
    }
    
}
