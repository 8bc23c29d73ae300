/*
 * Exercises the util containers and sorting helpers through one Comparator that orders strings by
 * length only, so strings of equal length count as equal. The tests cover Shell sort and binary
 * search, a vector kept sorted on insert, a first-in-first-out queue, a bag that drops a repeated
 * value under the same key, and the association table in both key modes. The last test removes
 * from a singly linked list at an enumeration's position.
 */
package de.mirirex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.mirirex.stream.FiniteEnumeration;
import java.util.Arrays;
import org.junit.Test;

public class UtilTest {

  static final Comparator BY_LENGTH = new Comparator() {
    public boolean isLessThan(Object a, Object b) { return ((String) a).length() < ((String) b).length(); }
    public boolean isEqualTo(Object a, Object b) { return ((String) a).length() == ((String) b).length(); }
  };

  /** Sorting and binary search with a comparator. */
  @Test public void sortsAndSearches() {
    Object[] words = {"three", "a", "four", "be"};
    Sorting.shellSort(words, BY_LENGTH);
    assertEquals(Arrays.asList("a", "be", "four", "three"), Arrays.asList(words));
    // nine has length 4 and so matches four at index 2; no word has length 7, so that search
    // returns a negative value.
    assertEquals(2, Sorting.indexOf("nine", words, BY_LENGTH));
    assertTrue(Sorting.indexOf("sixteen", words, BY_LENGTH) < 0);
    SortableVector v = new SortableVector();
    v.addElementAndSort("ccc", BY_LENGTH);
    v.addElementAndSort("a", BY_LENGTH);
    v.addElementAndSort("bb", BY_LENGTH);
    assertEquals(Arrays.asList("a", "bb", "ccc"), v);
    // find returns the stored element the comparator calls equal: xy matches bb by length.
    assertEquals("bb", v.find("xy", BY_LENGTH));
    Object one = new Object();
    assertTrue(IdentityComparator.INSTANCE.isEqualTo(one, one));
    assertFalse(IdentityComparator.INSTANCE.isEqualTo(one, new Object()));
  }

  /** Lists, queues, bags and association tables. */
  @Test public void keepsElementsInContainers() {
    Queue queue = new Queue();
    queue.push("a");
    queue.push("b");
    assertEquals("a", queue.pop());
    assertEquals("b", queue.peek());

    Hashbag bag = new Hashbag(false);
    bag.put("k", "1");
    bag.put("k", "2");
    bag.put("k", "1");
    bag.put("j", "3");
    // The size counts distinct key-value pairs; repeating k with 1 adds nothing, leaving three.
    assertEquals(3, bag.size());
    FiniteEnumeration values = bag.get("k");
    assertEquals("1", values.nextElement());
    assertEquals("2", values.nextElement());
    assertFalse(bag.get("none").hasMoreElements());
    FiniteEnumeration perKey = bag.elements();
    // The enumeration yields one element per key and reports its remaining length, which drops as
    // it is read.
    assertEquals(2, perKey.length());
    perKey.nextElement();
    assertEquals(1, perKey.length());

    Hashtable table = new Hashtable();
    table.put("key", "value");
    Association entry = table.associations().nextAssociation();
    assertEquals("key", entry.getKey());
    assertEquals("value", entry.getValue());
    // In the default mode, a distinct but equal String finds the value.
    assertEquals("value", table.get(new String("key")));
    Hashtable identities = new Hashtable(true);
    identities.put("key", "value");
    // With identity keys, the literal used in put and the new String are different objects, so the
    // lookup misses; keys() still hands back the original key, unwrapped.
    assertNull(identities.get(new String("key")));
    assertEquals("key", identities.keys().nextElement());
  }

  @Test public void removesFromAListAtAPosition() {
    SList list = new SList();
    list.append("a");
    list.append("b");
    list.append("c");
    list.append("d");
    FiniteEnumeration pos = list.elements();
    pos.nextElement();
    pos.nextElement();
    // After two reads the position stands before c, with two elements left.
    assertEquals(2, pos.length());
    // removeAt removes the element the enumeration would yield next, and the enumeration stays
    // usable on the rest.
    assertEquals("c", list.removeAt(pos));
    assertEquals(1, pos.length());
    assertEquals("d", pos.nextElement());
    assertEquals(3, list.length());
    try {
      // At the end of the list there is nothing left to remove, so it throws.
      list.removeAt(pos);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      // An enumeration over another, empty list is refused as well.
      list.removeAt(new SList().elements());
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }
}
