/*
 * Maps one element to a result, applied by the processed enumerations.
 */
package de.mirirex.stream;

public interface Operation
{
    public Object operation(Object obj);
}
