/*
 * Hands out the elements of an array in order from index zero, each once, and reports how many
 * remain. The array reference is stored as given, so later writes to it show through.
 */
package de.mirirex.stream;

import java.util.NoSuchElementException;

public final class ArrayEnumeration implements FiniteEnumeration {

    private Object[] array;
    private int index;

    public ArrayEnumeration(Object[] array)
    {
        this.array = array;
        this.index = 0;
    }

    public boolean hasMoreElements()
    {
        return index < array.length;
    }

    public Object nextElement()
    {
        if (index >= array.length) {
            throw new NoSuchElementException();
        }
        else {
            int i = index;
            index = i + 1;
            return array[i];
        }
    }

    public int length()
    {
        // Remaining count: a five-slot array after two reads gives 3.
        return array.length - index;
    }

}
