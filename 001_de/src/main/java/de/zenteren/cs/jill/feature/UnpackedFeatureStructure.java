/*
 * Mutable builder for feature structures. Callers append name-value features in order, using the
 * category and surface helpers for the fixed labels from FeatureStructure, then call pack to build
 * the FeatureStructure. A builder can also start from a copy of an existing structure's feature
 * vector.
 */
package de.zenteren.cs.jill.feature;

import de.zenteren.cs.jill.grammar.cat.Category;
import de.mirirex.util.SortableVector;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.VectorRepresentation;

/**
 * Class for construction and manipulation of feature structures.
 * 
 * Features are collected here and turned into a
 * {@link FeatureStructure} by {@link #pack()}.
 *
 */
public final class UnpackedFeatureStructure extends HasRepresentation 
		implements Cloneable {
    
    SortableVector features;

    /**
     * constructs a new empty feature structure
     */
    public UnpackedFeatureStructure() {
        features = new SortableVector();
    }
    
    UnpackedFeatureStructure(FeatureStructure fs) {
        features = new SortableVector(fs.features);
    }

    public void add(FeatureName lbl, FeatureValue val) {
        // Appends without looking for an existing feature of that name, so duplicates are kept.
        features.addElement(new FeatureStructure.Feature(lbl, val));
    }
    
    public final void addCategory(SymbolValue category) {
        add(FeatureStructure.CAT_LABEL, category);
    }

    public final void addCategory(Category category) {
        // The category's name becomes an interned SymbolValue, so equal names share one symbol.
        addCategory(SymbolValue.forName(category.getName().toString()));
    }
    
    public final void addSurface(StringValue surface) {
        add(FeatureStructure.SURFACE_LABEL, surface);
    }
    
    public final void addSurface(String surface) {
        addSurface(new StringValue(surface));
    }
    
    public FeatureStructure pack() {
        return new FeatureStructure(this);
    }
    
    public Object clone() {
        try {
            UnpackedFeatureStructure result = 
                    (UnpackedFeatureStructure) super.clone();
            // super.clone would share the vector; copying it keeps later adds on the clone out of
            // the original.
            result.features = (SortableVector) this.features.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public Representation buildRepresentation(RepresentationContext context) {
        return new BracketedRepresentation('[',
                new VectorRepresentation(',',features,context),
                ']');
    }
    

}
