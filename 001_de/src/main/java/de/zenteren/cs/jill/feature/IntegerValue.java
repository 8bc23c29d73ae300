package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeNumber;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

import java.util.Dictionary;

/**
 * This class represents atomic values (integers).
 *
 */
public class IntegerValue extends SimpleFeatureValue {
    
    int num;
    
    /**
     * Construct a new <code>IntegerValue</code> for the (integer) number
     * <code>num</code>.
     */
    public IntegerValue(int num) {
        this.num = num;
    }

    /**
     * Compare for equality.
     */
    public boolean equals(Object o) {
        if (o instanceof IntegerValue) {
            return ((IntegerValue)o).num == num;
        } else
            return false;
    }

    /**
     * Returns the <code>IntegerValue</code> for <code>num</code> from
     * the <code>Dictionary</code> <code>dict</code>. If there is no previous
     * entry, a new value is created, inserted into the <code>Dictionary</code>
     * and returned.
     */
    public static IntegerValue makeIntegerValue(int num, Dictionary dict) {
        // A probe value is built first because the dictionary is keyed by IntegerValue itself.
        // Equality and hash code depend only on num, so an earlier instance for the same number is
        // found and returned instead.
        IntegerValue result = new IntegerValue(num);
        IntegerValue prev = (IntegerValue)dict.get(result);
        if (prev == null) {
            dict.put(result,result);
            return result;
        } else {
            return prev;
        }
    }

    /**
     * Returns a hashcode.
     */
    public int hashCode() {
        // Matches equals: equal numbers give equal hash codes. For example, 42 hashes to 42.
        return num;
    }
    
    public int intValue() {
        return num;
    }

    /**
     * Returns an equivalent representation in SCHEME.
     */
    public SchemeExpression schemeRepresentation() {
        return new SchemeNumber(new Integer(num));
    }

    public Representation buildRepresentation(RepresentationContext context) {
        return new StringRepresentation(Integer.toString(num));
    }

}
