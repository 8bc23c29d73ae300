/*
 * Shared enumeration with no elements: hasMoreElements is false, nextElement throws, and length is
 * zero.
 */
package de.mirirex.stream;

import java.util.NoSuchElementException;

public class EmptyEnumeration implements FiniteEnumeration {

    public static final EmptyEnumeration INSTANCE = new EmptyEnumeration();

    public final boolean hasMoreElements()
    {
        return false;
    }

    public final Object nextElement()
    {
        throw new NoSuchElementException();
    }

    public final int length()
    {
        return 0;
    }

}
