/*
 * Iterator whose items are the results of applying an operation to each element of the source.
 */
package de.mirirex.stream;

public final class ProcessedIterator extends Iterator
{

    public ProcessedIterator(FiniteEnumeration enumeration, Operation operation)
    {
        super(new FiniteProcessedEnumeration(enumeration, operation));
    }

    public ProcessedIterator(Iterator iterator, Operation operation)
    {
        // Limiting the enumeration to the source size gives a known length, so the array is filled
        // directly rather than through a Vector.
        super(new FiniteProcessedEnumeration(new BoundedEnumeration(iterator.elements(),
                                                                    iterator.size()),
                                             operation));
    }

}
