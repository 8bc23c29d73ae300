/*
 * Wraps any Number as a simple feature value, so equality, hashing, Scheme output and display all
 * defer to the wrapped number. makeNumericValue lets callers share one wrapper per number through
 * a Dictionary they supply. Unification and subsumption come from SimpleFeatureValue and rely on
 * this equals.
 */
package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeNumber;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

import java.util.Dictionary;

/**
 * This class represents <code>FeatureValue</code>s for any class of numbers.
 * <code>NumericValue</code> serves as a wrapper to take <code>Number</code>s
 * into the <code>FeatureValue</code> hierarchy.
 */
public class NumericValue extends SimpleFeatureValue {
    
    Number num;
    
    public NumericValue(Number num) {
        this.num = num;
    }

    public boolean equals(Object o) {
        if (o instanceof NumericValue) {
            // Delegates to Number.equals, so wrappers of different Number classes differ: an
            // Integer 1 and a Long 1 are not equal.
            return num.equals(((NumericValue)o).num);
        } else
            return false;
    }

    public static NumericValue makeNumericValue(Number num, Dictionary dict) {
        // The dictionary is keyed by the raw Number rather than by the wrapper, so an equal number
        // returns the stored wrapper.
        NumericValue result = (NumericValue) dict.get(num);
        if (result == null) {
            result = new NumericValue(num);
            dict.put(num,result);
        }
        return result;
    }

    public int hashCode() {
        return num.hashCode();
    }
    
    public Number toNumber() {
        return num;
    }

    public SchemeExpression schemeRepresentation() {
        return new SchemeNumber(num);
    }

    public Representation buildRepresentation(RepresentationContext context) {
        return new StringRepresentation(num.toString());
    }

}
