package de.mirirex.util;

import java.util.Enumeration;

/**
 * iterates over associations.
 */
public interface AssocEnumeration extends Enumeration {

    /**
     * @return nextElement() as an association
     */
    public Association nextAssociation();
    
}
