/*
 * Shows how a SchemeImporter is assembled from translators registered per Scheme class or per
 * leading symbol, and how importers for other target classes are nested inside it. SizeImporter
 * turns (size w h) into a Dimension by handing each argument to IntImporter. It turns a bare
 * symbol into a Named instance kept in a NameSpace, so the same name returns the same object. The
 * failure cases pin the exact error messages.
 */
package de.mirirex.scheme.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeExpressionParser;
import de.mirirex.scheme.SchemeNumber;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.util.Identifier;
import java.awt.Dimension;
import java.io.StringReader;
import org.junit.Test;

public class ImporterTest {

  /** Reads numbers as ints. */
  static class IntImporter extends SchemeImporter {
    IntImporter() {
      // Declares int as the target class; the SIZE translator's int arguments are read with this
      // importer, as the message "int expected" shows.
      super(int.class);
      registerTranslator(SchemeNumber.class, new Translator() {
        protected Object translate(SchemeExpression expr, SchemeImporter importer) {
          return ((SchemeNumber) expr).toNumber();
        }
      });
    }
  }

  /** Reads (SIZE w h) as a Dimension, and a symbol as a name bound in a name space. */
  static class SizeImporter extends SchemeImporter {
    SizeImporter(NameSpace names) {
      super(Dimension.class);
      registerImporter(new IntImporter());
      // Registered under the symbol SIZE, yet the lowercase (size 3 4) matches it, because symbols
      // compare without regard to case.
      registerTranslator(new SchemeSymbol("SIZE"),
          new TypedListTranslator(Dimension.class, new Class[] {int.class, int.class}));
      registerTranslator(SchemeSymbol.class, new IdentifierTranslator(Dimension.class, Named.class, names));
    }
  }

  public static class Named extends Dimension {
    public Named(Identifier name) {
      // The width is the name's length, so door gives 4 by 0, as the test expects.
      super(name.toString().length(), 0);
    }
  }

  static SchemeExpression scheme(String text) throws Exception {
    return new SchemeExpressionParser(new StringReader(text)).nextExpression();
  }

  /** An importer of the caller's own turns Scheme into Java objects. */
  @Test public void importsSchemeIntoObjects() throws Exception {
    NameSpace names = new NameSpace(NameSpace.IGNORE_CASE);
    SizeImporter importer = new SizeImporter(names);
    assertEquals(new Dimension(3, 4), importer.parse(scheme("(size 3 4)")));
    Object door = importer.parse(scheme("door"));
    assertEquals(new Dimension(4, 0), door);
    // DOOR finds the same object because the name space ignores case.
    assertSame(door, importer.parse(scheme("DOOR")));
    // The importer stored the new object in the name space under its identifier.
    assertSame(door, names.get(new Identifier("door")));
  }

  @Test public void refusesWhatNoTranslatorTakes() throws Exception {
    SizeImporter importer = new SizeImporter(new NameSpace(NameSpace.IGNORE_CASE));
    try {
      importer.parse(scheme("\"text\""));
      fail();
    } catch (SchemeImporterException expected) {
    }
    try {
      importer.parse(scheme("(size 3)"));
      fail();
    } catch (SchemeImporterException expected) {
      // Argument 2 is missing, so the message names the expected type and the whole expression.
      assertEquals("int expected as argument 2: SchemePair[(size 3)]", expected.getMessage());
    }
    try {
      // The head is the empty list rather than a registered symbol, so no translator applies and
      // the message is just the expression.
      importer.parse(scheme("(() a)"));
      fail();
    } catch (SchemeImporterException expected) {
      assertEquals("SchemePair[(() a)]", expected.getMessage());
    }
  }

  @Test public void shadowsTheParentButRefusesADuplicate() throws Exception {
    NameSpace outer = new NameSpace(NameSpace.CASE_SENSITIVE);
    NameSpace inner = new NameSpace(outer);
    outer.put(new Identifier("x"), "outer");
    inner.put(new Identifier("x"), "inner");
    assertEquals("inner", inner.get(new Identifier("x")));
    // getInherited skips the local binding and looks in the parent.
    assertEquals("outer", inner.getInherited(new Identifier("x")));
    // In a case-sensitive space, X is a different name from x.
    assertNull(inner.get(new Identifier("X")));
    try {
      // A second put of the same name in the same space throws, while shadowing a name from the
      // parent is allowed.
      inner.put(new Identifier("x"), "again");
      fail();
    } catch (NameSpaceException expected) {
    }
  }
}
