/*
 * Fixes the path and branch queries for leaf feature values: such a value has no branches, so it
 * answers only the empty path, with itself.
 */
package de.zenteren.cs.jill.feature;

import de.zenteren.cs.jill.dag.Path;
import de.mirirex.stream.EmptyEnumeration;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.util.AssocEnumeration;
import de.mirirex.util.EmptyAssocEnumeration;

import java.util.Enumeration;

/**
 * Base class for feature values that are guaranteed not to contain feature
 * structures.
 *
 */
public abstract class TerminalFeatureValue extends FeatureValue {
    
    public final Subsumeable valueAtPath(Path path) {
        if (path.isEmpty()) return this;
        else return null; 
    }
    
    public final Subsumeable valueAtBranch(Object branch) {
        return null;
    }
    
    public final boolean hasBranch(Object branch) {
        return false;
    }
    
    public final Enumeration branches() {
        return EmptyEnumeration.INSTANCE;
    }
    
    public final AssocEnumeration branchesWithValues() {
        return EmptyAssocEnumeration.INSTANCE;
    }
    
}
