package de.mirirex.scheme;

import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

/**
 * Base class for objects whose representation is built from the
 * scheme expression returned by <tt>schemeRepresentation()</tt>.
 */
public abstract class HasSchemeRepresentation extends HasRepresentation 
    implements SchemeRepresentable {


    public abstract SchemeExpression schemeRepresentation();

    /**
     * Final, so subclasses shape their output only through schemeRepresentation().
     */
    public final Representation buildRepresentation(RepresentationContext context) {
	return schemeRepresentation().representation(context);
    }


}
