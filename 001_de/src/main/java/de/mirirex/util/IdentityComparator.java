package de.mirirex.util;

public final class IdentityComparator extends Comparator {

    /**
     * Package-private; other classes use INSTANCE.
     */
    IdentityComparator() {
    }

    public final static IdentityComparator INSTANCE = new IdentityComparator();

    /**
     * @return
     *    true if the identity hash code of o1 is less than the identity
     *    hash code of o2, false otherwise.
     * @see #compare(Object,Object)
     */
    public final boolean isLessThan(Object o1, Object o2) {
        // Orders by identity hash code. Two distinct objects with the same hash code are not less
        // in either direction, so compare returns 1 for both argument orders.
        return System.identityHashCode(o1) < System.identityHashCode(o2);
    }

    /**
     * @return
     *    true if the two arguments denote the same object, false otherwise.
     * @see #compare(Object,Object)
     */
    public final boolean isEqualTo(Object o1, Object o2) {
        return o1 == o2;
    }


    /**
     * optimizes compare for identical objects
     * @see Comparator#compare
     */
    public int compare(Object o1, Object o2) {
        // Same result as the inherited compare, but without the extra virtual calls.
        if (o1 == o2) return 0;
        if (System.identityHashCode(o1) < System.identityHashCode(o2)) {
            return -1;
        }
        return 1;
    }
    
}
