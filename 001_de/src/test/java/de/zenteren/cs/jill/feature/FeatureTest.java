package de.zenteren.cs.jill.feature;

import static org.junit.Assert.assertEquals;

import de.mirirex.scheme.SchemeExpressionParser;
import de.zenteren.cs.jill.feature.importer.FeatureValueImporter;
import java.io.StringReader;
import org.junit.Test;

public class FeatureTest {

  static FeatureValue sym(String name) {
    return SymbolValue.forName(name);
  }

  static FeatureValue scheme(String text) throws Exception {
    return (FeatureValue) new FeatureValueImporter().parse(
        new SchemeExpressionParser(new StringReader(text)).nextExpression());
  }

  static FeatureAction replace(final FeatureValue from, final FeatureValue to) {
    return new FeatureAction() {
      public FeatureValue preprocess(FeatureValue value) {
        return value == from ? to : value;
      }
    };
  }

  /** F5: a transform replaces the elements the action picks. */
  @Test public void transformsASequence() {
    FeatureSequence seq = new FeatureSequence(new FeatureValue[] {sym("x"), sym("sg"), sym("y")});
    assertEquals(new FeatureSequence(new FeatureValue[] {sym("x"), sym("pl"), sym("y")}),
        seq.transform(replace(sym("sg"), sym("pl"))));
  }

  /** F7: a structure with a string is exported to Scheme and read back equal. */
  @Test public void importsExportsAndReadsBack() throws Exception {
    FeatureValue fs = scheme("(STRUCT (cat np) (agr ((num sg) (pers 3))) (lex \"the dog\"))");
    String text = fs.schemeRepresentation().defaultRepresentation().toString();
    assertEquals(fs, scheme(text));
    assertEquals(new StringValue("the dog"), fs.valueAtBranch(FeatureName.forName("lex")));
  }
}
