package de.mirirex.subsumtion;

/**
 * unification tries both directions, while unifyWith tries only this side. A null result from
 * either means the two cannot be combined.
 */
public interface Unifiable extends Subsumeable {
    
    /**
     * @see subsumes(Subsumeable)
     * @return
     *   if either unify or this is more specific then it
     * else
     *   if unify and this can be unified then a new Unifiable
     * else
     *   null
     */
    Unifiable unification(Unifiable unify);


    /**
     * @see subsumes(Subsumeable)
     * @return
     *   if unify is a more specific object then unify
     *   if a new Unifiable can be derived from unify and this then that one
     *   null otherwise
     */
    public Unifiable unifyWith(Unifiable unify);
    
}
