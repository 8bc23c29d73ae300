/*
 * Checks Bottom, a value bounded by a class. It subsumes a bottom of a subclass. Unifying two
 * bottoms returns whichever operand is an instance of the other's class, and null when neither is.
 */
package de.mirirex.subsumtion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BottomTest {

  /** A bottom subsumes and unifies with what its class covers. */
  @Test public void coversItsClass() {
    Bottom any = new Bottom();
    Bottom numbers = new Bottom(Number.class);
    Bottom integers = new Bottom(Integer.class);
    assertTrue(any.subsumes(numbers));
    assertTrue(numbers.subsumes(integers));
    assertFalse(integers.subsumes(numbers));
    Bottom bottoms = new Bottom(Bottom.class);
    // bottoms covers every Bottom, so integers is returned itself, in either order.
    assertSame(integers, bottoms.unification(integers));
    assertSame(integers, integers.unification(bottoms));
    // A Bottom is neither an Integer nor a Number, so neither operand fits the other's class.
    assertNull(integers.unification(numbers));
    assertTrue(numbers.equals(numbers.makeBottom()));
  }
}
