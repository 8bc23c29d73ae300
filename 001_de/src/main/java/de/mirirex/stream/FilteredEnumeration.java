/*
 * Buffered enumeration that drops elements the filter rejects by overriding the look-ahead fetch.
 */
package de.mirirex.stream;

import java.util.Enumeration;

public final class FilteredEnumeration extends BufferedEnumeration
{
    private final Filter filter;

    public FilteredEnumeration(Enumeration e, Filter filter)
    {
        super(e);
        this.filter = filter;
    }

    protected Object fetchNextElement()
    {
        // Loops until an accepted element or END, so one call may consume a run of rejects.
        while (true) {
            Object obj = super.fetchNextElement();
            if (obj == END) {
                return END;
            }
            else if (filter.accept(obj)) {
                return obj;
            }
        }
    }
}
