package de.zenteren.cs.jill.feature;

/**
 * Error that is thrown when a <code>FeatureReference</code> can not be
 * <code>resolve</code>d.
 */
public class InvalidReferenceException extends RuntimeException {
    
    /**
     * Unchecked, so callers of resolve need not declare it.
     */
    public InvalidReferenceException() {
        super();
    }
    
    public InvalidReferenceException(String message) {
        super(message);
    }

}
