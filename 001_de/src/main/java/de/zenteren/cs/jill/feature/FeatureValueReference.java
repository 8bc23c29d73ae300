/*
 * Stands for a value reached indirectly. Every query calls the subclass's resolve() and forwards
 * to the result. When resolve() returns null, lookups give null, false or an empty enumeration
 * rather than throwing. Transforming and cloning return the reference itself, so neither reaches
 * into the resolved value.
 */
package de.zenteren.cs.jill.feature;

import de.zenteren.cs.jill.dag.Path;
import de.mirirex.stream.EmptyEnumeration;
import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.util.AssocEnumeration;
import de.mirirex.util.EmptyAssocEnumeration;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

import java.util.Enumeration;

public abstract class FeatureValueReference extends FeatureValue {

    public abstract FeatureValue resolve();
	
    public final FeatureValue unification(FeatureValue fv) {
	FeatureValue v = resolve();
	if (v == null)
	    return null;
	else
	    return v.unification(fv);
    }
	
    public final boolean subsumes(FeatureValue fv) {
	FeatureValue v = resolve();
	if (v == null)
	    return false;
	else
	    return v.subsumes(fv);
    }

    // **************************************
	
    public final Subsumeable valueAtPath(Path p) {
	FeatureValue fv = resolve();
	// Gives null instead of throwing, unlike FeatureStructure, which throws NoSuchPathException
	// for a missing path.
	if (fv == null)
	    return null;
	else
	    return fv.valueAtPath(p);
    }
	
    public final Subsumeable valueAtBranch(Object b) {
	FeatureValue fv = resolve();
	if (fv == null)
	    return null;
	else
	    return fv.valueAtBranch(b);
    }

    public final boolean hasBranch(Object b) {
	FeatureValue fv = resolve();
	if (fv == null)
	    return false;
	else
	    return fv.hasBranch(b);
    }

    // **************************************
	
    public final Enumeration branches() {
	FeatureValue fv = resolve();
	if (fv == null)
	    return EmptyEnumeration.INSTANCE;
	else
	    return fv.branches();
    }
	
    public final AssocEnumeration branchesWithValues() {
	FeatureValue fv = resolve();
	if (fv == null)
	    return EmptyAssocEnumeration.INSTANCE;
	else
	    return fv.branchesWithValues();
    }

    // **************************************
	
    public final boolean equals(Object o) {
	// The argument's own equals decides, against the resolved value.
	return o.equals(resolve());
    }

    public final FeatureValue getValue() {
	FeatureValue v = resolve();
	// Calls getValue on the target, so chains of references resolve to the final plain value.
	return v == null ? null : v.getValue();
    }
	
    public final FeatureValue transformElements(FeatureAction action) {
	// transform still runs preprocess and postprocess on the reference, but nothing below it
	// changes.
	return this;
    }

    public Representation buildRepresentation(RepresentationContext con) {
	return new StringRepresentation("=> ...");
    }
	
    // **************************************
	
    public final FiniteEnumeration elements() {
	FeatureValue fv = resolve();
	if (fv == null)
	    return new EmptyEnumeration();
	else
	    return fv.elements();
    }

    protected final FeatureValue doClone(FeatureValue.FeatureOperation op) {
	// FeatureValue.clone still passes this shared reference to op.process.
	return this;
    }

}
