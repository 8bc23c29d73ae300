/*
 * Concatenation of two finite enumerations that can also report its remaining length.
 */
package de.mirirex.stream;

public class FiniteConcatdEnumeration extends ConcatenatedEnumeration
                                      implements FiniteEnumeration {

    public FiniteConcatdEnumeration(FiniteEnumeration enum1,
                                    FiniteEnumeration enum2)
    {
        super(enum1, enum2);
    }

    public int length()
    {
        int n = ((FiniteEnumeration) enum1).length();
        // One part of unknown length makes the total unknown.
        if (n<0) return UNKNOWN_LENGTH;
        // A null enum2 means the switch already happened, so enum1 alone counts. Otherwise 2 left
        // in enum1 plus 3 in enum2 gives 5.
        if (enum2 == null) return n;
        int m = ((FiniteEnumeration) enum2).length();
        if (m<0) return UNKNOWN_LENGTH;
        return n+m;
    }

}
