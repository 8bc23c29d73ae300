package de.mirirex.subsumtion;

import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.FunctionRepresentation;
import de.mirirex.visualization.rep.TextRepresentation;

public class Bottom extends HasRepresentation implements Cloneable, Unifiable {

    
    /**
     * Every value this bottom covers is an instance of domain; equals compares this class by
     * identity.
     */
    Class domain;    // set of objects represented by bottom

    /**
     * builds type for java.lang.Object
     */
    public Bottom() {
        this(Object.class);
    }

    /**
     * builds type for instances of Class specified
     * @param clazz any Java class
     */    
    public Bottom(Class clazz) {
        domain = clazz;
    }

    /**
     * @return true if sub is an instance of the domain, or a bottom whose
     *  domain is assignable to this domain
     */
    public boolean subsumes(Subsumeable sub) {
        // A plain object is accepted if it is an instance of domain. A Bottom is accepted if its
        // domain is the same class or a subclass, e.g. Bottom[Object] subsumes Bottom[String] but
        // not the reverse.
        if (domain.isInstance(sub)) return true;
        if (sub instanceof Bottom) {
            return domain.isAssignableFrom(((Bottom) sub).domain);
        }
        else return false;
    }
    
    /**
     * @return a clone of this bottom
     */
    public Subsumeable makeBottom() {
        return (Subsumeable) clone();
    }

    
    /**
     * @return
     *   <code>unifyWith(unify)</code> if it is not null,
     *   <code>unify.unifyWith(this)</code> otherwise
     */
    public Unifiable unification(Unifiable unify) {
        Unifiable u = unifyWith(unify);
        // unify is asked only when this bottom cannot take it. A null unify makes unifyWith return
        // null, and the second call then throws NullPointerException.
        if (u==null) return unify.unifyWith(this); else return u;
    }

    /**
     * @return
     *  if unify is an instance of bottom's class then unify
     *  null otherwise
     */
    public Unifiable unifyWith(Unifiable unify) {
        if (domain.isInstance(unify)) return unify;
        return null;
    }

    /**
     * @return true if obj is a bottom with the same domain class.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Bottom) {
            return ((Bottom) obj).domain == domain;
        }
        else return false;
    }

    /**
     * Shallow copy: the clone shares the same domain class.
     */
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            // Cannot happen because Bottom implements Cloneable.
            throw new InternalError();
        }
    }
    
    /**
     * @return a text representation of this type
     */
    public Representation buildRepresentation(RepresentationContext cxt) {
        return new TextRepresentation
            (new FunctionRepresentation
             ("Bottom",
              '[', cxt.representationOf(domain), ']'));
    }
}
