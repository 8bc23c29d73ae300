/*
 * Turns a Scheme list of (name value) entries into a packed FeatureStructure. Each name must be a
 * symbol, and each value is parsed by the importer, so nested structures, symbols, strings and
 * numbers are converted recursively. Entries are added in list order, and packing happens only
 * after the whole list has been read.
 */
package de.zenteren.cs.jill.feature.importer;

import de.zenteren.cs.jill.feature.FeatureName;
import de.zenteren.cs.jill.feature.FeatureValue;
import de.zenteren.cs.jill.feature.UnpackedFeatureStructure;
import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeExpressionException;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.scheme.importer.SchemeImporter;
import de.mirirex.scheme.importer.SchemeImporterException;
import de.mirirex.scheme.importer.Translator;

public class FeatureStructureTranslator extends Translator {

    boolean withHead;

    FeatureStructureTranslator(boolean withHead) {
        this.withHead = withHead;
    }

    public Object translate(SchemeExpression expr, SchemeImporter importer)
            throws SchemeImporterException {
        
        UnpackedFeatureStructure unpacked = new UnpackedFeatureStructure();

        try {
            // With a head, the first element is the tag symbol and is skipped before reading
            // entries.
            SchemeExpression featurelst = withHead ? expr.cdr() : expr;
            // An empty feature list yields a structure with no features.
            while (featurelst != null) {
                SchemeExpression pair = featurelst.car();
                SchemeSymbol featureNameElement;
                try {
                    // A non-symbol name such as (1 x) fails the cast and is reported against that
                    // pair.
                    featureNameElement = (SchemeSymbol) pair.car();
                } catch (ClassCastException e) {
                    throw new SchemeImporterException(
                            "feature name expected", pair);
                }
                
                SchemeExpression valueElement = pair.cdr();
                // Rejects entries with no value or more than one, e.g. (num) or (num 1 2).
                if (valueElement == null || valueElement.cdr() != null) {
                    throw new SchemeImporterException(
                            "feature-value pair expected as list "
                            + "with two elements", valueElement);
                }
                
                FeatureValue val = (FeatureValue) importer.parse(
                        valueElement.car());
                
                unpacked.add(FeatureName.forName(featureNameElement.getName()), val);
                
                featurelst = featurelst.cdr();
            }
        } catch (SchemeExpressionException e) {
            // List-access errors from car or cdr are reported against the whole expression.
            throw new SchemeImporterException(expr);
        }
        
        return unpacked.pack();

    }

}
