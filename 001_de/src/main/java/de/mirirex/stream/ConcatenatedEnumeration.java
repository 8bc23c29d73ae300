/*
 * Yields every element of enum1, then every element of enum2, by making enum2 the new enum1 once
 * the first runs dry. hasElements caches whether enum1 still has elements.
 */
package de.mirirex.stream;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class ConcatenatedEnumeration implements Enumeration
{

    boolean hasElements;
    Enumeration enum1;
    Enumeration enum2;

    public ConcatenatedEnumeration(Enumeration enum1, Enumeration enum2)
    {
        this.enum1 = enum1;
        this.enum2 = enum2;

        hasElements = enum1.hasMoreElements();
    }

    public boolean hasMoreElements()
    {
        if (hasElements) {
            return true;
        }
        Enumeration next;
        next = enum2;
        // enum2 is cleared before the check, so the switch is tried only once, and an empty second
        // enumeration leaves both exhausted.
        enum2 = null;

        if ((next != null) && next.hasMoreElements()) {
            enum1 = next;
            hasElements = true;
            return true;
        }
        else {
            return false;
        }
    }

    public Object nextElement()
    {
        if (hasMoreElements()) {
            Object obj = enum1.nextElement();
            // Refresh the cache after each read so the next call knows whether to switch.
            hasElements = enum1.hasMoreElements();
            return obj;
        }
        else {
            throw new NoSuchElementException();
        }
    }

}
