/*
 * Predicate on one element; true means it is kept.
 */
package de.mirirex.stream;

public interface Filter
{
    public boolean accept(Object obj);
}
