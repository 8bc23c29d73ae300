/*
 * Wraps a string as a simple feature value whose equality and hashing follow the text, so separate
 * instances with the same text are equal and unify.
 */
package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeString;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

/**
 * Simple feature value containing only a String.
 *
 */
public class StringValue extends SimpleFeatureValue {
    
    private String str;
    
    public StringValue(String str) {
        this.str = str;
    }

    public String toString() {
        return str;
    }

    /**
     * Compare for equality.
     */
    public boolean equals(Object o) {
        if (o instanceof StringValue) {
            return ((StringValue)o).str.equals(str);
        } else return false;
    }
    
    public int hashCode() {
        return str.hashCode();
    }
    
    public SchemeExpression schemeRepresentation() {
        return new SchemeString(str);
    }

    public Representation buildRepresentation(RepresentationContext context) {
        // Display goes through the Scheme string form rather than the raw text that toString
        // returns.
        return schemeRepresentation().representation(context);
    }

}
