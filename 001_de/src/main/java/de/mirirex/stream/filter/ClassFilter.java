/*
 * Accepts instances of the given class or its subclasses; null is rejected.
 */
package de.mirirex.stream.filter;

import de.mirirex.stream.Filter;

public class ClassFilter implements Filter
{

    private Class cl;

    public ClassFilter(Class cl)
    {
        this.cl = cl;
    }

    public boolean accept(Object obj)
    {
        return cl.isInstance(obj);
    }

}
