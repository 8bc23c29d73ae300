/*
 * Copies elements into a fixed array at construction, either from a Vector or by draining a
 * FiniteEnumeration. Callers can then run an Action over the array or enumerate it again. Reading
 * the source happens only here, so later changes to it are not seen.
 */
package de.mirirex.stream;

import java.util.Enumeration;
import java.util.Vector;

public class Iterator
{
    protected final Object[] items;

    public Iterator(FiniteEnumeration enumeration)
    {
        int n = enumeration.length();

        // Length unknown: gather into a Vector until the source is exhausted, then size the array
        // to fit.
        if (n == FiniteEnumeration.UNKNOWN_LENGTH) {
            Vector v = new Vector();
            while (enumeration.hasMoreElements()) {
                v.addElement(enumeration.nextElement());
            }
            items = new Object[v.size()];
            v.copyInto(items);
        }
        else {
            // Length known: read exactly n elements. Any extra elements stay unread, and fewer
            // than n make nextElement throw.
            items = new Object[n];
            for (int i = 0; i < n; i++) {
                items[i] = enumeration.nextElement();
            }
        }
    }

    public Iterator(Vector vector)
    {
        items = new Object[vector.size()];
        vector.copyInto(items);
    }

    public boolean iterate(Action act)
    {
        Object[] arr = items;
        boolean cont = true;
        // The action result is checked before each step, so the first ABORT stops the loop. The
        // method returns false if aborted and true if every element ran.
        for (int i = 0; cont && i < arr.length; cont = act.action(arr[i++])) {
        }
        return cont;
    }

    public static boolean iterate(Enumeration e, Action act)
    {
        boolean cont = true;
        while (e.hasMoreElements() && cont) {
            // The static variant does the same directly over a live enumeration, without copying.
            cont = cont && act.action(e.nextElement());
        }
        return cont;
    }

    public final FiniteEnumeration elements()
    {
        // Each call gives a fresh enumeration over the same array.
        return new ArrayEnumeration(items);
    }

    public final int size()
    {
        return items.length;
    }

}
