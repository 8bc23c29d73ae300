/*
 * Tests the feature-value library. Small helpers build symbols, disjunctions, sequences, packed
 * structures and paths from short literals. Each test then checks one behaviour on these values:
 * unification, subsumption, path lookup, references, transforms, cloning, XML and Scheme import,
 * or printing. Every structure a test compares is made by filling an UnpackedFeatureStructure and
 * packing it. Several asserts use assertSame on symbols, so they expect sym to give the identical
 * object each time it is called with the same name.
 */
package de.zenteren.cs.jill.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.mirirex.scheme.SchemeExpressionParser;
import de.mirirex.scheme.importer.SchemeImporterException;
import de.zenteren.cs.jill.Xml;
import de.zenteren.cs.jill.dag.NoSuchPathException;
import de.zenteren.cs.jill.dag.Path;
import de.zenteren.cs.jill.feature.importer.FeatureValueImporter;
import de.zenteren.cs.jill.feature.xml.FeatureStructureHandler;
import de.zenteren.cs.jill.grammar.cat.Category;
import java.io.StringReader;
import java.util.Hashtable;
import org.junit.Test;

public class FeatureTest {

  static FeatureName name(String name) {
    return FeatureName.forName(name);
  }

  static FeatureValue sym(String name) {
    return SymbolValue.forName(name);
  }

  static FeatureValue or(FeatureValue... values) {
    return new FeatureDisjunction(values);
  }

  static FeatureValue seq(FeatureValue... values) {
    return new FeatureSequence(values);
  }

  /** A structure of name, value pairs. */
  static FeatureStructure fs(Object... pairs) {
    UnpackedFeatureStructure u = new UnpackedFeatureStructure();
    // Pairs alternate between a name string and a value; fs("a", sym("sg"), "b", sym("x")) adds a
    // and then b. An odd count fails at pairs[i + 1], and a wrongly typed element fails at its
    // cast.
    for (int i = 0; i < pairs.length; i += 2) u.add(name((String) pairs[i]), (FeatureValue) pairs[i + 1]);
    return u.pack();
  }

  static Path path(String... names) {
    // Each name becomes a FeatureName label, so path("agr", "num") is a two-step path into the agr
    // structure.
    Object[] labels = new Object[names.length];
    for (int i = 0; i < names.length; i++) labels[i] = name(names[i]);
    return new Path(labels);
  }

  static FeatureValue scheme(String text) throws Exception {
    // Only the first expression in the text is read and imported, and the result is cast to
    // FeatureValue.
    return (FeatureValue) new FeatureValueImporter().parse(
        new SchemeExpressionParser(new StringReader(text)).nextExpression());
  }

  static FeatureAction replace(final FeatureValue from, final FeatureValue to) {
    return new FeatureAction() {
      public FeatureValue preprocess(FeatureValue value) {
        // The comparison is by reference, so only the very object passed as from is swapped; the
        // tests depend on sym giving one object per name.
        return value == from ? to : value;
      }
    };
  }

  /** A structure is built, packed and queried. */
  @Test public void buildsAndQueriesAStructure() {
    UnpackedFeatureStructure u = new UnpackedFeatureStructure();
    u.add(name("num"), sym("sg"));
    u.add(name("lex"), new StringValue("dog"));
    u.add(name("pers"), new IntegerValue(3));
    u.addCategory(new Category("N"));
    u.addSurface("dog");
    // Packing turns the builder into the queried structure; the category and the surface are read
    // back separately from the named features.
    FeatureStructure dog = u.pack();
    assertSame(sym("sg"), dog.get(name("num")));
    assertEquals(new IntegerValue(3), dog.get(name("pers")));
    assertEquals(new Category("N"), dog.getCategory());
    assertEquals("dog", dog.getSurface());
    assertEquals(sym("pl"), dog.replace(name("num"), sym("pl")).get(name("num")));
    // The structures that replace and remove return are checked on their own, and the next line
    // shows that dog still holds num: sg.
    assertNull(dog.remove(name("num")).get(name("num")));
    assertSame(sym("sg"), dog.get(name("num")));
  }

  /** Unification and subsumption, in either order. */
  @Test public void unifiesAndSubsumes() {
    FeatureValue bottom = new BottomFeatureValue();
    // Structures with disjoint features unify into one structure that holds both pairs.
    assertEquals(fs("a", sym("sg"), "b", sym("x")), fs("a", sym("sg")).unification(fs("b", sym("x"))));
    // Bottom unifies to the other value itself, not to a copy.
    assertSame(sym("sg"), bottom.unification(sym("sg")));
    // This line and the next swap the operands and expect the same result, so a bottom feature is
    // filled from either side.
    assertEquals(fs("a", fs("x", sym("y"))), fs("a", fs("x", sym("y"))).unification(fs("a", bottom)));
    assertEquals(fs("a", fs("x", sym("y"))), fs("a", bottom).unification(fs("a", fs("x", sym("y")))));
    FeatureValue agr = fs("agr", or(fs("num", sym("sg")), fs("num", sym("pl"))));
    // The agr disjunction narrows to its sg branch whichever side it is on.
    assertEquals(fs("agr", fs("num", sym("sg"))), fs("agr", fs("num", sym("sg"))).unification(agr));
    assertEquals(fs("agr", fs("num", sym("sg"))), agr.unification(fs("agr", fs("num", sym("sg")))));
    // Subsumption is one-way: the structure with fewer features subsumes the one with more, but
    // not the reverse.
    assertTrue(fs("a", sym("sg")).subsumes(fs("a", sym("sg"), "b", sym("x"))));
    assertFalse(fs("a", sym("sg"), "b", sym("x")).subsumes(fs("a", sym("sg"))));
    assertTrue(bottom.subsumes(sym("sg")));
    // Equality does not depend on the order in which the pairs were added.
    assertEquals(fs("a", sym("sg"), "b", sym("x")), fs("b", sym("x"), "a", sym("sg")));
  }

  @Test public void failsOnAClash() {
    // A clash gives null instead of throwing, at the top level, one level down, and between two
    // integers.
    assertNull(fs("a", sym("sg")).unification(fs("a", sym("pl"))));
    assertNull(fs("a", fs("b", sym("sg"))).unification(fs("a", fs("b", sym("pl")))));
    assertNull(new IntegerValue(1).unification(new IntegerValue(2)));
  }

  @Test public void narrowsADisjunctionToAnAtom() {
    assertSame(sym("sg"), or(sym("sg"), sym("pl")).unification(sym("sg")));
    assertSame(sym("sg"), sym("sg").unification(or(sym("sg"), sym("pl"))));
    // No disjunct fits du, so the whole unification fails.
    assertNull(or(sym("sg"), sym("pl")).unification(sym("du")));
    assertTrue(or(sym("sg"), sym("pl")).subsumes(sym("pl")));
    FeatureValue one = new IntegerValue(1), two = new IntegerValue(2);
    // Each disjunct is unified with y: 2 on its own. Bottom becomes just y: 2, and x: 1 gains y:
    // 2.
    assertEquals(or(fs("y", two, "x", one), fs("y", two)),
        or(new BottomFeatureValue(), fs("x", one)).unification(fs("y", two)));
  }

  @Test public void unifiesSequencesOfDifferentLength() {
    // Elements are unified by position, and the longer tail is kept. At position 0, a meets bottom
    // and gives a; position 1 exists only on the right and gives b.
    assertEquals(seq(sym("a"), sym("b")), seq(sym("a")).unification(seq(new BottomFeatureValue(), sym("b"))));
    // Position 0 clashes, a against c, so the length difference never matters.
    assertNull(seq(sym("a"), sym("b")).unification(seq(sym("c"))));
    // A shorter sequence subsumes a longer one that starts with the same elements, but not the
    // reverse.
    assertTrue(seq(sym("a")).subsumes(seq(sym("a"), sym("b"))));
    assertFalse(seq(sym("a"), sym("b")).subsumes(seq(sym("a"))));
    FeatureValue x = fs("x", new IntegerValue(1));
    assertEquals(seq(x), seq(x).unification(seq(new BottomFeatureValue())));
    assertEquals(seq(x), seq(new BottomFeatureValue()).unification(seq(x)));
    // A one-element sequence is not interchangeable with its element, for subsumption or for
    // equality.
    assertFalse(fs("x", seq(sym("a"))).subsumes(fs("x", sym("a"))));
    assertFalse(fs("x", seq(sym("a"))).equals(fs("x", sym("a"))));
    assertFalse(seq(sym("a")).subsumes(x));
  }

  /** Values are found by paths and references. */
  @Test public void followsPathsAndReferences() {
    FeatureStructure np = fs("agr", fs("num", sym("sg")), "case", sym("nom"));
    assertSame(sym("sg"), np.valueAtPath(path("agr", "num")));
    assertTrue(np.hasBranch(name("agr")));
    // hasBranch looks only at the top level, and num sits under agr.
    assertFalse(np.hasBranch(name("num")));
    Hashtable bindings = new Hashtable();
    bindings.put("np", np);
    DictionaryReference ref = new DictionaryReference("np", bindings);
    // The path is followed from whatever the wrapped reference resolves to.
    FeatureValueReference num = new PathReference(ref, path("agr", "num"));
    assertSame(sym("sg"), num.resolve());
    // Unification through a reference acts on the resolved value: sg fits and pl clashes.
    assertTrue(num.unification(sym("sg")) != null);
    assertNull(num.unification(sym("pl")));
    ConstantReference constant = new ConstantReference(ref);
    assertSame(np, constant.resolve());
    // After np is rebound, the constant reference still gives the old structure, while the
    // dictionary reference it wraps gives the new empty one.
    bindings.put("np", fs());
    assertSame(np, constant.resolve());
    assertEquals(fs(), ref.resolve());
    ConstantReference missing = new ConstantReference(new DictionaryReference("none", bindings));
    // An unbound name resolves to null, and the constant has no Scheme form either.
    assertNull(missing.resolve());
    assertNull(missing.schemeRepresentation());
  }

  @Test public void refusesAMissingPath() {
    try {
      // A path whose last step does not exist throws rather than giving null.
      fs("agr", fs("num", sym("sg"))).valueAtPath(path("agr", "pers"));
      fail();
    } catch (NoSuchPathException expected) {
    }
  }

  /** Disjunctions of structures multiply out. */
  @Test public void multipliesOutDisjunctions() {
    // Two features, each with a two-way disjunction, multiply out to 2 × 2 = 4 alternatives, and
    // one of them is the pl and nom combination.
    FeatureValue product = fs("agr", or(fs("num", sym("sg")), fs("num", sym("pl"))),
        "case", or(fs("c", sym("nom")), fs("c", sym("acc")))).multiplyDisjunctions();
    assertTrue(product instanceof FeatureDisjunction);
    assertEquals(4, ((FeatureDisjunction) product).size());
    assertTrue(product.subsumes(fs("agr", fs("num", sym("pl")), "case", fs("c", sym("nom")))));
  }

  /** A transform replaces the elements the action picks. */
  @Test public void transformsASequence() {
    FeatureSequence seq = new FeatureSequence(new FeatureValue[] {sym("x"), sym("sg"), sym("y")});
    // Only the element that is identical to sg is changed; x and y stay.
    assertEquals(new FeatureSequence(new FeatureValue[] {sym("x"), sym("pl"), sym("y")}),
        seq.transform(replace(sym("sg"), sym("pl"))));
  }

  @Test public void transformsEveryFeatureOfAStructure() {
    String[] names = {"a", "b", "c", "d"};
    // Each pass puts sg under one of the four features and expects only that feature to come out
    // as pl, so every position of the structure is transformed once. For changed = "c", the input
    // a: a, b: b, c: sg, d: d becomes a: a, b: b, c: pl, d: d.
    for (String changed : names) {
      Object[] before = new Object[8], after = new Object[8];
      for (int i = 0; i < 4; i++) {
        before[2 * i] = after[2 * i] = names[i];
        before[2 * i + 1] = names[i] == changed ? sym("sg") : sym(names[i]);
        after[2 * i + 1] = names[i] == changed ? sym("pl") : sym(names[i]);
      }
      // The changed name is the failure message, so a failing pass names its feature.
      assertEquals(changed, fs(after), fs(before).transform(replace(sym("sg"), sym("pl"))));
    }
  }

  @Test public void keepsOrStopsByStatus() {
    final FeatureValue inner = seq(sym("sg"));
    FeatureAction keepInner = new FeatureAction() {
      public FeatureValue preprocess(FeatureValue value) {
        // status is a field of FeatureAction that is set while the action sees a value. Here 1 is
        // set on reaching inner.
        if (value == inner) status = 1;
        return value == sym("sg") ? sym("pl") : value;
      }
    };
    // The expected result keeps inner as it is, with its sg unchanged, so status 1 keeps the value
    // without changing inside it.
    assertEquals(seq(sym("pl"), inner), seq(sym("sg"), inner).transform(keepInner));
    // After the transform, the action's status reads 0 again.
    assertEquals(0, keepInner.status);
    FeatureAction stop = new FeatureAction() {
      public FeatureValue preprocess(FeatureValue value) {
        if (value == sym("stop")) status = 2;
        return value == sym("sg") ? sym("pl") : value;
      }
    };
    // Only the last sg becomes pl, and everything before stop is left as it was. So the expected
    // value requires that the elements are visited from the end and that status 2 ends the walk.
    assertEquals(seq(seq(sym("sg")), sym("sg"), sym("stop"), sym("pl")),
        seq(seq(sym("sg")), sym("sg"), sym("stop"), sym("sg")).transform(stop));
  }

  @Test public void clonesAWholeIndependentStructure() {
    FeatureStructure original = fs("a", sym("sg"), "b", fs("c", sym("x")));
    FeatureStructure clone = (FeatureStructure) original.clone();
    assertEquals(original, clone);
    // The clone is deep: the nested structure under b is a different object.
    assertNotSame(original.get(name("b")), clone.get(name("b")));
    assertEquals(fs("a", sym("sg"), "b", fs("c", sym("y"))),
        original.clone(new FeatureValue.FeatureOperation() {
          public FeatureValue process(FeatureValue value) {
            return value == sym("x") ? sym("y") : value;
          }
        }));
    assertEquals(fs("a", sym("sg"), "b", fs("c", sym("x"))), original);
  }

  /** A structure is read from XML. */
  @Test public void loadsAStructureFromXml() throws Exception {
    FeatureStructureHandler handler = new FeatureStructureHandler();
    // Each element maps to one kind of value: struct, symbol, string, int, num (a Float), or and
    // seq. The handler gives an unpacked structure, which is packed for the comparison.
    Xml.parse(handler, "<struct><feature name='agr'><struct><feature name='num'><symbol value='sg'/></feature>"
        + "</struct></feature><feature name='lex'><string value='dog'/></feature>"
        + "<feature name='pers'><int value='3'/></feature><feature name='w'><num value='0.5'/></feature>"
        + "<feature name='case'><or><symbol value='nom'/><symbol value='acc'/></or></feature>"
        + "<feature name='args'><seq><symbol value='x'/></seq></feature></struct>");
    assertEquals(fs("agr", fs("num", sym("sg")), "lex", new StringValue("dog"), "pers", new IntegerValue(3),
        "w", new NumericValue(Float.valueOf(0.5f)), "case", or(sym("nom"), sym("acc")), "args", seq(sym("x"))),
        handler.result().pack());
  }

  /** A structure with a string is exported to Scheme and read back equal. */
  @Test public void importsExportsAndReadsBack() throws Exception {
    // The text covers a nested pair list, OR, a string with a space and BOTTOM.
    FeatureValue fs = scheme("(STRUCT (cat np) (agr ((num sg) (pers 3))) (case (OR nom acc)) (lex \"the dog\") (x (BOTTOM)))");
    String text = fs.schemeRepresentation().defaultRepresentation().toString();
    // Exporting to Scheme text and importing that text again gives an equal value.
    assertEquals(fs, scheme(text));
    assertEquals(new StringValue("the dog"), fs.valueAtBranch(name("lex")));
    // Unifying with case: nom narrows the OR to the same nom symbol object.
    assertSame(sym("nom"), fs.unification(fs("case", sym("nom"))).valueAtBranch(name("case")));
    // A pair with only a name and a pair with two values are both refused, and the error message
    // starts with the same prefix.
    for (String pair : new String[] {"(STRUCT (cat))", "(STRUCT (num sg pl))"}) {
      try {
        scheme(pair);
        fail(pair);
      } catch (SchemeImporterException expected) {
        assertTrue(expected.getMessage(),
            expected.getMessage().startsWith("feature-value pair expected as list with two elements"));
      }
    }
  }

  /** Shared structures print as numbered boxes, atoms never do. */
  @Test public void printsSharedStructuresAsBoxes() {
    FeatureValue shared = fs("c", sym("x"));
    String text = fs("a", shared, "b", shared, "d", sym("sg"), "e", sym("sg")).toString();
    // Splitting with limit -1 gives one more piece than there are matches, so subtracting 1 counts
    // the BOX[1] markers; the shared structure is marked at both of its places.
    assertEquals(text, 2, text.split("BOX\\[1\\]", -1).length - 1);
    // The two sg symbols are the same object but print plainly, and no second box is made.
    assertTrue(text, text.contains("d: sg") && text.contains("e: sg") && !text.contains("BOX[2]"));
    // The expected text nests each level two spaces further in.
    assertEquals("FeatureStructure[[\n  agreement: [\n    number: singular\n  ]]]", fs("agreement", fs("number", sym("singular"))).toString(20));
  }
}
