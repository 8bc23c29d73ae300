package de.mirirex.util;

import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

/**
 * Name compared by identity of its interned string, so equal text gives equal identifiers.
 */
public class Identifier extends HasRepresentation {

    private String name;

    /**
     * builds identifer by interning its argument - whitespace may not be
     * part of the identifier name.
     */
    public Identifier(String name) {
        char[] s = name.toCharArray();
        int i = s.length;
        // Any whitespace character is rejected, e.g. "a b" or a trailing tab.
        while (i-- > 0) {
            if (Character.isWhitespace(s[i])) {
                throw new IllegalArgumentException
                    ("arg name must not contain whitespace");
            }
        }
        // Interning makes equal names the same String object, which equals and hashCode rely on.
        this.name = name.intern();
    }


    /**
     * @return
     *   if other is an identifier then
     *     true if other.name and this.name are the same objects
     *   else false
     */
    public final boolean equals(Object other) {
        if (other instanceof Identifier) {
          return ((Identifier) other).name == name;
        }
        return false;
    }

    public final int hashCode() {
        // Identity hash of the interned string; this matches equals because equal names share one
        // String.
        return System.identityHashCode(name);
    }
    
    public final String toString() {
        return name;
    }
    
    public Representation buildRepresentation(RepresentationContext cxt) {
        return new StringRepresentation(name);
    }

}
