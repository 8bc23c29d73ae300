package de.mirirex.subsumtion;

/**
 * Types ordered by generality: subsumes(sub) is true when this type is at least as general as sub.
 */
public interface Subsumeable {
    
    /**
     * @return true if object has a more general type than sub
     */
    boolean subsumes(Subsumeable sub);

    /**
     * @return a type that subsumes any type of 
     *  objects represented by this type.
     */
    Subsumeable makeBottom();
    
}
