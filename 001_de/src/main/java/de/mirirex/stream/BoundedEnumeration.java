/*
 * Limits another enumeration to a given number of elements, ending early if the source runs dry. A
 * negative limit, as set by the one-argument constructor, means no limit.
 */
package de.mirirex.stream;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class BoundedEnumeration implements FiniteEnumeration
{

    private Enumeration enumeration;
    private int countdown;

    private int length;

    public BoundedEnumeration(Enumeration enumeration, int len)
    {
        this.enumeration = enumeration;
        countdown = len;
        this.length = len;
    }

    public BoundedEnumeration(Enumeration e)
    {
        this(e, -1);
    }

    public final boolean hasMoreElements()
    {
        return (countdown != 0) && enumeration.hasMoreElements();
    }

    public final Object nextElement()
    {
        // Only a positive countdown is decremented, so -1 never reaches zero and stays unbounded.
        if (countdown > 0) {
            countdown--;
        }
        else if (countdown == 0) {
            throw new NoSuchElementException();
        }

        return enumeration.nextElement();
    }

    public final int length()
    {
        // An unbounded instance returns -1, so an Iterator built from it collects elements until
        // exhausted.
        return countdown;
    }

}
