package de.mirirex.util;

/**
 * implements shellsort.
 */
public final class Sorting {

    /**
     * Static helpers only; never instantiated.
     */
    private Sorting() {
    }

    /**
     * sorts the specified array in place
     * using the specified comparator.
     */
    public static void shellSort(Object[] a, Comparator c) {
        shellSort(a, c, 0, a.length);
    }
    
    /**
     * sorts the range of elements.
     * @param start lower bound (inclusive)
     * @param end   upper bound (exclusive)
     * @see #shellSort(Object[],Comparator)
     */
    public static void shellSort(Object[] a, Comparator c, int start, int end) {
        // The gap halves each round, e.g. 10 elements use gaps 5, 2, 1. The final gap of 1 is an
        // insertion sort, which leaves the range sorted.
        int length = end - start;
        int h = length;
        while (true) {
            h /= 2;
            if (h == 0) break;  // ==> return
            // Keeps j + h inside [start, end).
            int maxJ = length - h + start;
            for (int i = start; i < maxJ; i++) {
                // Moves the element back in steps of h while it is smaller than its predecessor,
                // and stops at the first in-order pair. Equal neighbours are therefore not
                // swapped.
                for (int j = i; j >= start; j -= h) {
                    // exchange a[j] and a[j+h] if a[j+h] < a[j]
                    Object current = a[j];
                    Object next = a[j+h];
                    if (c.isLessThan(next, current)) {
                        a[j] = next;
                        a[j+h] = current;
                    }
                    else {
                        break;
                    }
                }
            }
        }
    }

    /** 
     * searches the sorted array using the specified comparator
     * @return the index of elem in array, or the complement (~) of the
     *  index at which elem would have to be inserted
     * @see #shellSort
     */
    public static int indexOf(Object elem, Object[] array, Comparator c) {
        return indexOf(elem, array, c, 0, array.length);
    }

    /**
     * searches the range of elements.
     * @see #indexOf(Object,Object[],Comparator)
     */
    public static int indexOf(Object elem, Object[] array, Comparator c,
                               int start, int end)
    {
        // Searches the inclusive range [start, end]. An empty range returns ~start, e.g. ~0 = -1.
        end -= 1; // set end to actual index (inclusive range)
        while (start <= end) {
            int i = (start + end) / 2;
            // r < 0 means array[i] sorts before elem, so the search continues to the right.
            int r = c.compare(array[i], elem);
            if (r < 0) {
                start = i + 1;
            }
            else if (r == 0) {
                return i;
            }
            else {
                end = i-1;
            }
        }
        // start is the insertion point. Complementing it keeps the result apart from any found
        // index, e.g. insertion at 0 gives -1 and at 3 gives -4.
        return ~start;  
    }


    /**
     * @return
     *   the original array element elem or null if elem is not in the array
     * note: null element in array are unsupported
     * @see #indexOf
     */
    public static Object find(Object elem, Object[] array, Comparator c) {
        return find(elem, array, c, 0, array.length);
    }
    
    /**
     * searches range of elements
     * @see #find(Object,Object[],Comparator)
     */
    public static Object find(Object elem, Object[] array, Comparator c, 
                              int start, int end) 
    {
        int i = indexOf(elem, array, c, start, end);
        // Returns the stored element, not elem; the two differ when the comparator treats distinct
        // objects as equal.
        return (i < 0)   // i >=0 ==> elem in array
             ? null
             : array[i];
    }
    
}
