/*
 * Applies an operation to each element of a finite enumeration. Elements map one to one, so its
 * length is the source's length.
 */
package de.mirirex.stream;

public final class FiniteProcessedEnumeration extends ProcessedEnumeration implements FiniteEnumeration
{

    public FiniteProcessedEnumeration(FiniteEnumeration enumeration,
                                      Operation operation)
    {
        super(enumeration, operation);
    }

    public final int length()
    {
        return ((FiniteEnumeration) enumeration).length();
    }

}
