/*
 * Enumerates a Vector, limited to its size at construction, so the length is known.
 */
package de.mirirex.stream;

import java.util.Vector;

public final class VectorEnumeration extends BoundedEnumeration
{

    public VectorEnumeration(Vector vec)
    {
        super(vec.elements(), vec.size());
    }

}
