/*
 * Walks the enumeration combinators. Filters drop elements by class or nullness, ProcessedIterator
 * maps each element, and headed, singleton and concatenated enumerations join sequences. A
 * FiniteEnumeration can report its length before being read. Iterator runs an Action over the
 * elements, stops when the action returns false, and reports whether it reached the end.
 */
package de.mirirex.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.mirirex.stream.action.PrintAction;
import de.mirirex.stream.filter.ClassFilter;
import de.mirirex.stream.filter.FilterUnion;
import de.mirirex.stream.filter.NonNullFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class StreamTest {

  static Vector list(java.util.Enumeration e) {
    Vector v = new Vector();
    while (e.hasMoreElements()) v.addElement(e.nextElement());
    return v;
  }

  /** Enumerations are filtered, processed, joined and iterated with actions. */
  @Test public void filtersProcessesAndIterates() {
    FiniteEnumeration source = new ArrayEnumeration(new Object[] {"a", null, Integer.valueOf(1), "b"});
    // Only the two strings pass; the null and the Integer are dropped.
    Iterator strings = new FilteredIterator(source, new ClassFilter(String.class));
    assertEquals(Arrays.asList("a", "b"), list(strings.elements()));
    Iterator upper = new ProcessedIterator(strings, new Operation() {
      public Object operation(Object o) { return ((String) o).toUpperCase(); }
    });
    // upper is read several times below, and each elements() call gives a fresh pass over A and B.
    assertEquals(Arrays.asList("A", "B"), list(upper.elements()));
    FiniteEnumeration joined = new FiniteConcatdEnumeration(new HeadedEnumeration("x", upper.elements()),
        new SingletonEnumeration("y"));
    // The length 4 counts x, A, B and y without consuming them, since all four are still read
    // later.
    assertEquals(4, joined.length());
    // The size counts the head x plus A and B.
    assertEquals(3, new Iterator(new HeadedEnumeration("x", new BoundedEnumeration(upper.elements()))).size());
    assertEquals(Arrays.asList("x", "A", "B", "y"), list(new BufferedEnumeration(joined)));
    // The union passes any element that satisfies either filter, so the non-null Integer gets
    // through although it is not a string.
    assertEquals(Arrays.asList("a", Integer.valueOf(1), "b"), list(new FilteredEnumeration(
        new ArrayEnumeration(new Object[] {"a", null, Integer.valueOf(1), "b"}),
        new FilterUnion(new NonNullFilter(), new ClassFilter(String.class)))));
    StringWriter out = new StringWriter();
    // PrintAction prints each element on its own line and keeps going, so iterate returns true.
    assertEquals(true, upper.iterate(new PrintAction(new PrintWriter(out, true))));
    assertEquals("A" + System.lineSeparator() + "B" + System.lineSeparator(), out.toString());
    // Concatenating two empty enumerations is still empty.
    assertFalse(new ConcatenatedEnumeration(EmptyEnumeration.INSTANCE, EmptyEnumeration.INSTANCE).hasMoreElements());
  }

  @Test(timeout = 10000) public void stopsWhenTheActionSaysSo() {
    final Vector seen = new Vector();
    Action untilB = new Action() {
      public boolean action(Object o) {
        seen.addElement(o);
        // Returning false at b stops the walk, so c is never seen.
        return !o.equals("b");
      }
    };
    Iterator iterator = new Iterator(new Vector(Arrays.asList("a", "b", "c")));
    assertFalse(iterator.iterate(untilB));
    assertEquals(Arrays.asList("a", "b"), seen);
    seen.clear();
    // The static form behaves the same on a plain enumeration.
    assertFalse(Iterator.iterate(iterator.elements(), untilB));
    assertEquals(Arrays.asList("a", "b"), seen);
  }
}
