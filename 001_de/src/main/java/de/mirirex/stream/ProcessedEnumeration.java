/*
 * Applies an operation to each element of the wrapped enumeration as it is read. hasMoreElements
 * passes straight through to the source.
 */
package de.mirirex.stream;

import java.util.Enumeration;

public class ProcessedEnumeration implements Enumeration
{
    protected final Enumeration enumeration;
    private final Operation operation;
    private Object current;

    public ProcessedEnumeration(Enumeration enumeration, Operation operation)
    {
        this.enumeration = enumeration;
        this.operation = operation;
    }

    public final boolean hasMoreElements()
    {
        return enumeration.hasMoreElements();
    }

    public final Object nextElement()
    {
        // The operation runs once for each nextElement call, not in advance.
        return operation.operation(enumeration.nextElement());
    }
}
