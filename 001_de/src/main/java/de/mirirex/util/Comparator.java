package de.mirirex.util;

/**
 * Subclasses define the order through isLessThan and isEqualTo, and compare derives a three-way
 * result from them.
 */
public abstract class Comparator {

    /**
     * compares two objects
     * @return 
     *   true if o1 is strictly less than o2
     */
    public abstract boolean isLessThan(Object o1, Object o2);

    /**
     * compares two objects
     * @return 
     *   true if o1 is the same as o2.
     *   note that this is not necessarily equal to <code> o1 == o2</code>
     *   because these comparators are also used to compare values.
     */
    public abstract boolean isEqualTo(Object o1, Object o2);
    
    /**
     * implements binary comparison using {@link #isEqualTo(Object,Object)} and 
     * {@link #isLessThan(Object,Object)}.
     * @see #isEqualTo(Object,Object)
     * @see #isLessThan(Object,Object)
     * @return 
     *    0 if o1 == o2,
     *   -1 if o1 < o2,
     *    1 if o1 > o2
     *   with respect to this comparator
     */
    public int compare(Object o1, Object o2) {
        // Equality is tested first, so isLessThan is consulted only for unequal pairs. Anything
        // neither equal nor less counts as greater, so isLessThan must be a strict order
        // consistent with isEqualTo.
        if (isEqualTo(o1, o2)) {
            return 0;
        }
        if (isLessThan(o1, o2)) return -1;
        return 1;
    }
    
}
