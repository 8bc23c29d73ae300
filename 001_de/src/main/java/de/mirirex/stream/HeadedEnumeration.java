package de.mirirex.stream;

/**
 * EMPTY marks a consumed head. Passing EMPTY as head yields only the tail.
 */
public class HeadedEnumeration implements FiniteEnumeration {

    Object head;
    FiniteEnumeration tail;

    public HeadedEnumeration(Object head, FiniteEnumeration tail)
    {
        this.head = head;
        this.tail = tail;
    }

    public final boolean hasMoreElements()
    {
        return (head != EMPTY) || tail.hasMoreElements();
    }

    public Object nextElement()
    {
        Object obj = head;

        if (obj != EMPTY) {
            head = EMPTY;
            return obj;
        }
        else {
            return tail.nextElement();
        }
    }

    public int length()
    {
        // An unread head adds one, for example a head plus a tail of 4 gives 5. A tail of unknown
        // length leaves the length unknown.
        int n = tail.length();
        if (n < 0) return UNKNOWN_LENGTH;
        return ((head == EMPTY) ? 0 : 1) + n;
    }
}
