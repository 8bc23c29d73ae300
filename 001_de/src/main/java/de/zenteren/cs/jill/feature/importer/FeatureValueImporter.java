/*
 * Builds FeatureValue objects from Scheme expressions by registering one translator for each
 * functor symbol and for each Scheme expression class. Symbols become interned SymbolValues, whose
 * equality is identity. Strings become StringValues, numbers become IntegerValue or NumericValue,
 * and tagged lists become structures, disjunctions or bottom values. Untagged pairs become feature
 * structures. The structure translator calls back into the importer for nested values, so the
 * whole tree is converted recursively.
 */
package de.zenteren.cs.jill.feature.importer;

import de.zenteren.cs.jill.feature.BottomFeatureValue;
import de.zenteren.cs.jill.feature.FeatureDisjunction;
import de.zenteren.cs.jill.feature.FeatureStructure;
import de.zenteren.cs.jill.feature.FeatureValue;
import de.zenteren.cs.jill.feature.IntegerValue;
import de.zenteren.cs.jill.feature.NumericValue;
import de.zenteren.cs.jill.feature.StringValue;
import de.zenteren.cs.jill.feature.SymbolValue;
import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeNumber;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeString;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.scheme.importer.CollectionTranslator;
import de.mirirex.scheme.importer.ConstantTranslator;
import de.mirirex.scheme.importer.SchemeImporter;
import de.mirirex.scheme.importer.Translator;

public class FeatureValueImporter extends SchemeImporter {
    
    static final Translator SYMBOL_TRANSLATOR = new Translator() {
        protected Object translate(SchemeExpression expr, 
                SchemeImporter importer) {
            return SymbolValue.forName(((SchemeSymbol)expr).getName());
        }        
    };
    
    static final Translator STRING_TRANSLATOR = new Translator() {
        protected Object translate(SchemeExpression expr, 
                SchemeImporter importer) {
            return new StringValue(((SchemeString)expr).toString());
        }        
    };
    
    static final Translator NUMBER_TRANSLATOR = new Translator() {
        protected Object translate(SchemeExpression expr, 
                SchemeImporter importer) {
            Number num = ((SchemeNumber)expr).toNumber();
            // Integers get the int-based IntegerValue, and any other Number, such as a Double 2.5,
            // is wrapped as a NumericValue. Both are built fresh, not shared through a dictionary.
            if (num instanceof Integer) {
                return new IntegerValue(num.intValue());
            } else {
                return new NumericValue(num);
            }
        }        
    };
    
    static final Translator DISJUNCTION_TRANSLATOR = 
        new CollectionTranslator(
            FeatureDisjunction.class,
            FeatureValue[].class);
    
    static final Translator BOTTOM_TRANSLATOR = new ConstantTranslator() {

        protected Object constant() {
            // Each call creates a new BottomFeatureValue instance.
            return new BottomFeatureValue();
        }
        
    };

    public FeatureValueImporter() {
        super(FeatureValue.class);
        
        // Lists headed by the structure functor carry that head, so this translator skips it. The
        // SchemePair translator below reads a list from its first element.
        registerTranslator(FeatureStructure.FUNCTOR,
                new FeatureStructureTranslator(true));
        
        registerTranslator(FeatureDisjunction.FUNCTOR,DISJUNCTION_TRANSLATOR);
        
        registerTranslator(BottomFeatureValue.FUNCTOR,BOTTOM_TRANSLATOR);

        registerTranslator(SchemeSymbol.class,
                SYMBOL_TRANSLATOR);

        registerTranslator(SchemeString.class,
                STRING_TRANSLATOR);

        registerTranslator(SchemeNumber.class,
                NUMBER_TRANSLATOR);

        registerTranslator(SchemePair.class,
                new FeatureStructureTranslator(false));
        
    }
    

}
