package de.mirirex.util;

import java.util.Vector;

/**
 * used to merge sortable objects into a vector.
 * type checking is left to the using sub-classes.
 * @see java.util.Vector
 */
public class SortableVector extends Vector {

    public SortableVector(int initialCapacity, int increment) {
        super(initialCapacity, increment);
    }

    public SortableVector(int initialCapacity) {
        super(initialCapacity);
    }

    public SortableVector() {
    }

    public SortableVector(Object[] values) {
        this(values, 0);
    }

    public SortableVector(Object[] values, int increment) { 
        super(values.length, increment);
        // The vector starts full, with capacity exactly values.length; an increment of 0 makes
        // Vector double its capacity when it grows.
        elementCount = values.length;
        System.arraycopy(values, 0, elementData, 0, elementCount);
    }
    
    public void sort(Comparator comp) {
        // Sorts only the first size() slots, because elementData may be longer than the vector.
        Sorting.shellSort(elementData, comp, 0, size());
    }

    /**
     * Binary search, so the result is meaningful only after sort with the same comparator.
     */
    public int indexOf(Object elem, Comparator comp) {
        return Sorting.indexOf(elem, elementData, comp, 0, size());
    }

    public Object find(Object elem, Comparator comp) {
        return Sorting.find(elem, elementData, comp, 0, size());
    }
    
    /** 
     * @return either the index of the element if it is already in the vector or
     *  the index at which the element has been inserted.
     */
    public int addElementAndSort(Object elem, Comparator comp) {
        // A negative result is the complement of the insertion point, e.g. -3 becomes 2. The
        // element is inserted in both cases; a found index places it before the equal element.
        int i = indexOf(elem,comp);
        if (i < 0) {
            i = ~i;
        }
        insertElementAt(elem, i);
        return i;
    }
    
}
