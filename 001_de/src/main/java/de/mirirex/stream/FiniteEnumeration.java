/*
 * Enumeration that can report how many elements remain, or UNKNOWN_LENGTH when it cannot tell.
 */
package de.mirirex.stream;

import java.util.Enumeration;

public interface FiniteEnumeration extends Enumeration {

    public static final int UNKNOWN_LENGTH = -1;
    public static final Object EMPTY = new Object();

    public abstract int length();


}
