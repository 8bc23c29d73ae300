package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.util.Hashtable;
import de.mirirex.util.Identifier;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

/**
 * This class represents <code>FeatureValue</code>s that just contain names
 * from a universe of symbols.
 *
 */
public class SymbolValue extends SimpleFeatureValue {
    
    /**
     * Intern table for all symbols. The constructor is private and called only from forName, so
     * each Identifier has exactly one SymbolValue.
     */
    private static Hashtable symbols = new Hashtable();
    
    private Identifier sym;

    private SymbolValue(Identifier sym) {
        this.sym = sym;
    }
    
    /**
     * Gets the <code>SymbolValue</code> for the specified
     * <code>String</code>. If the <code>SymbolValue</code> 
     * does not yet exist, it is created and added to the
     * list of known symbols.
     * 
     * @param name the string repesentation of the symbol
     * @return a <code>SymbolValue</code> object for <code>name</code>
     */    
    public static SymbolValue forName(String name) {
        return forName(new Identifier(name));
    }
    
    /**
     * Gets the <code>SymbolValue</code> for the specified <code>Identifier</code>. 
	 * If the <code>SymbolValue</code> does not yet exist, it is created and 
	 * added to the list of known symbols.
     */    
    public static SymbolValue forName(Identifier name) {
        // Relies on Identifier equality: two calls with equal identifiers return the same
        // instance.
        Object existing = symbols.get(name);
        if (existing == null) {
            SymbolValue result = new SymbolValue(name);
            symbols.put(name,result);
            return result;
        } else return (SymbolValue) existing;
    }

    /**
     * Returns the identifier stored in this <code>SymbolValue</code>.
     */
    public Identifier getSymbol() {
        return sym;
    }

    /**
     * Compare for equality.
     */
    public boolean equals(Object o) {
        // Identity is enough because forName interns every instance; two SymbolValues for one
        // identifier never exist.
        return this == o;
    }

    public SchemeExpression schemeRepresentation() {
        return new SchemeSymbol(sym.toString());
    }

    public Representation buildRepresentation(RepresentationContext context) {
        return sym.buildRepresentation(context);
    }


}
