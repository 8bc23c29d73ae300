package de.mirirex.util;

/**
 * generic structure representing a key-value pair.
 */
public interface Association {

    /**
     * @return the key of the association.
     */
    public Object getKey();

    /**
     * @return the associated value.
     */
    public Object getValue();
    
}
