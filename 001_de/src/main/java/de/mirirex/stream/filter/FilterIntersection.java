/*
 * Accepts only objects both filters accept; f2 is skipped when f1 rejects.
 */
package de.mirirex.stream.filter;

import de.mirirex.stream.Filter;

public final class FilterIntersection implements Filter
{
    Filter f1;
    Filter f2;

    public FilterIntersection(Filter f1, Filter f2)
    {
        this.f1 = f1;
        this.f2 = f2;
    }

    public boolean accept(Object obj)
    {
        return f1.accept(obj) && f2.accept(obj);
    }

}
