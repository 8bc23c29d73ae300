/*
 * Reads one element ahead from the wrapped enumeration and keeps it in current. START marks that
 * nothing has been fetched yet and END that the source is exhausted. Subclasses override
 * fetchNextElement to skip elements.
 */
package de.mirirex.stream;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class BufferedEnumeration implements Enumeration
{
    private static final Object START = new Object();
    protected static final Object END = new Object();

    protected Enumeration enum_;
    private Object current;

    public BufferedEnumeration(Enumeration enum_)
    {
        this.enum_ = enum_;
        this.current = START;
    }

    protected synchronized Object fetchNextElement()
    {
        Enumeration e = enum_;

        if (e.hasMoreElements()) {
            return e.nextElement();
        }
        else {
            return END;
        }
    }

    public final boolean hasMoreElements()
    {
        // The first fetch waits until the first query, so the constructor never reads from the
        // source.
        if (current == START) {
            current = fetchNextElement();
        }

        return current != END;
    }

    public final synchronized Object nextElement()
    {
        if (current == START) {
            current = fetchNextElement();
        }

        Object obj = current;

        if (obj == END) {
            throw new NoSuchElementException();
        }
        else {
            // Fetch the following element before returning, so hasMoreElements can answer from
            // current.
            current = fetchNextElement();
            return obj;
        }
    }

}
