/*
 * An association enumeration with no elements: nextAssociation always throws
 * NoSuchElementException, and INSTANCE offers one shared object.
 */
package de.mirirex.util;

import de.mirirex.stream.EmptyEnumeration;

import java.util.NoSuchElementException;

public class EmptyAssocEnumeration extends EmptyEnumeration 
    implements AssocEnumeration {

    public static final EmptyAssocEnumeration INSTANCE
        = new EmptyAssocEnumeration();
    
    public Association nextAssociation() {
        throw new NoSuchElementException();
    }

}
