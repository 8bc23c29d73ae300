package de.mirirex.stream;

public final class FilteredIterator extends Iterator
{
    // The filtered length is not known in advance, so elements are collected until exhausted.
    public FilteredIterator(FiniteEnumeration enumeration, Filter filter)
    {
        super(new BoundedEnumeration(new FilteredEnumeration(enumeration, filter)));
    }

    /**
     * elements() reads the source's array, so the source iterator is not consumed.
     */
    public FilteredIterator(Iterator iterator, Filter filter)
    {
        super(new BoundedEnumeration(new FilteredEnumeration(iterator.elements(), filter)));
    }


}
