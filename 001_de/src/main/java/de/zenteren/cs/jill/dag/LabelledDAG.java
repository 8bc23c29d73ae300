/*
 * A graph whose values are reached by labelled branches, one label or a whole Path at a time;
 * being Subsumeable, graphs can be compared by subsumption.
 */
package de.zenteren.cs.jill.dag;

import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.util.AssocEnumeration;

import java.util.Enumeration;

/**
 * Interface for compositional labelled directed acyclic graph objects.
 */

public interface LabelledDAG extends Subsumeable {

    //--------------------------------
    
    public Subsumeable valueAtPath(Path path);
    public Subsumeable valueAtBranch(Object label);
    public boolean hasBranch(Object label);
    
    //--------------------------------

    public Enumeration branches();
    /**
     * Pairs each branch label with its value, unlike branches.
     */
    public AssocEnumeration branchesWithValues();
    
    //--------------------------------
}
