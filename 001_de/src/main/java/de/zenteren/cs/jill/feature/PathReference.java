package de.zenteren.cs.jill.feature;

import de.zenteren.cs.jill.dag.Path;
import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeListHead;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.ConcatenatedRepresentation;

/**
 * <code>FeatureReference</code> that handles references to paths
 * described by a feature name list. A <code>PathReference</code> must be
 * relative to another <code>FeatureReference</code>.
 */
public class PathReference extends FeatureValueReference {
    
    public static final SchemeSymbol FUNCTOR = new SchemeSymbol("PATH-REF");
    
    private FeatureValueReference ref;
    private Path path;
    
    /**
     * Constructs a new <code>PathReference</code> that points to the value
     * at <code>path</code> relative to the value of the
     * <code>FeatureReference</code> <code>ref</code>.
     */
    public PathReference(FeatureValueReference ref, Path path) {
        this.ref = ref;
        this.path = path;
    }

    /**
     * The base reference is resolved first, and the path is followed only inside a
     * FeatureStructure. Any other value raises InvalidReferenceException with that value in the
     * message.
     */
    public final FeatureValue resolve() {
        FeatureValue fv = ref.resolve();
        if (fv instanceof FeatureStructure) {
            return (FeatureValue)((FeatureStructure) fv).valueAtPath(path);
        } else
            throw new InvalidReferenceException(
                    "FeatureStructure expected: " + fv);
    }
    
    public SchemeExpression schemeRepresentation() {
        // Builds the list (PATH-REF ref path), with null closing the list.
        return new SchemeListHead(FUNCTOR,
                new SchemePair(ref.schemeRepresentation(),
                        new SchemePair(path.schemeRepresentation(),null)));
    }

    public Representation buildRepresentation(RepresentationContext context) {
        // The path is rendered before whatever the superclass renders.
        return new ConcatenatedRepresentation(
                path.representation(context),
                super.buildRepresentation(context));
    }

}
