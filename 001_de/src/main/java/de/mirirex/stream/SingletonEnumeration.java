/*
 * Yields one object, then is exhausted. The EMPTY marker replaces the object after the read, so
 * null is a valid element.
 */
package de.mirirex.stream;

import java.util.NoSuchElementException;

public class SingletonEnumeration implements FiniteEnumeration {

    Object obj;

    public SingletonEnumeration(Object obj)
    {
        this.obj = obj;
    }

    public final boolean hasMoreElements()
    {
        return obj != EMPTY;
    }

    public Object nextElement()
    {
        Object o = obj;

        if (o != EMPTY) {
            obj = EMPTY;
            return o;
        }
        else {
            throw new NoSuchElementException();
        }
    }

    public int length()
    {
        // 1 before the read, 0 after.
        return (obj == EMPTY) ? 0 : 1;
    }
}
