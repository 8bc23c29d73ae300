package de.mirirex.util;

import de.mirirex.stream.BoundedEnumeration;
import de.mirirex.stream.EmptyEnumeration;
import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.stream.SingletonEnumeration;
import de.mirirex.stream.VectorEnumeration;

import java.util.Enumeration;
import java.util.Vector;

/**
 * implements an associative container which associates keys to values
 * based on a hash table. repeated insertion of the same key-value
 * pair is allowed if duplicates are allowed, <em>but</em> 
 * {@link #get(Object)} returns an enumeration over all values
 * for the specified key (which may be empty if there are no values
 * for the key).
 * values may not be null.
 */
public class Hashbag {

    /**
     * Maps each key either to its single value or to a Bag of two or more values; the runtime type
     * of the stored object tells which.
     */
    Hashtable table;
    /**
     * Counts values across all keys. size() returns it, while isEmpty() looks at the table of
     * keys.
     */
    int mySize  = 0;
    boolean allowDuplicates;

    public Hashbag(int initialCapacity, float loadFactor, 
                   boolean allowDuplicates) {
        table = new Hashtable(initialCapacity, loadFactor);
        this.allowDuplicates = allowDuplicates;
    }

    public Hashbag(int initialCapacity, float loadFactor) {
        this(initialCapacity, loadFactor, true);
        
    }
    public Hashbag(int initialCapacity, boolean allowDuplicates) {
        table = new Hashtable(initialCapacity);
        this.allowDuplicates = allowDuplicates;
    }

    public Hashbag(int initialCapacity) {
        this(initialCapacity, true);
    }

    public Hashbag(boolean allowDuplicates) {
        table = new Hashtable();
        this.allowDuplicates = allowDuplicates;
    }

    public Hashbag() {
        this(true);
    }

    public void put(Object key, Object value) {
        // Null values are rejected because a null basket marks an absent key.
        if (value == null) throw new NullPointerException();
        Object basket = table.get(key);
        if (basket == null) {
            table.put(key, value);
        }
        else if (basket instanceof Bag) {
            Bag bag = (Bag) basket;
            // With duplicates disallowed, a value already in the bag is ignored and mySize stays
            // unchanged.
            if (!allowDuplicates && bag.contains(value)) return;
            bag.addElement(value);
        }
        else {
            if (!allowDuplicates && basket.equals(value)) return;
            // The second value for a key replaces the single stored value with a Bag holding both,
            // in insertion order.
            Bag bag = new Bag(this);
            bag.addElement(basket);
            bag.addElement(value);
            table.put(key, bag);
        }
        // Reached only when a value was actually stored.
        mySize += 1;
    }

    public FiniteEnumeration get(Object key) {
        Object basket = table.get(key);
        // An unknown key yields an empty enumeration rather than null.
        if (basket == null) return EmptyEnumeration.INSTANCE;
        if (basket instanceof Bag) {
            return new VectorEnumeration((Bag) basket);
        }
        else {
            return new SingletonEnumeration(basket);
        }
    }
    
    

    public boolean isEmpty() {
        return table.isEmpty();
    }

    // returns total number of values in this hash-bag 
    public int size() {
        return mySize;
    }

    // hash-keys
    public FiniteEnumeration keys() {
        // The length reported is the number of keys, not the number of values.
        return new BoundedEnumeration(table.keys(), table.size());
    }

    public FiniteEnumeration elements() {
        return new HashBagEnumeration();
    }

    // bags are created when there is more than one element 
    // for the same key
    private static class Bag extends Vector {
        private final Hashbag owner;
        Bag(Hashbag owner) {
            super(2);
            this.owner = owner;
        }
    }
        
    /**
     * Yields one enumeration per key, holding that key's values, rather than the values
     * themselves.
     */
    final class HashBagEnumeration implements FiniteEnumeration {

        Enumeration  values;
        // number of elements already returned
        int returnedElements = 0;
        
        HashBagEnumeration() {
            values = table.elements();
        }

        public final int length() {
            // Measured in keys, as nextElement advances one key at a time.
            return table.size() - returnedElements;
        }
        
        public final Object nextElement() {
            Object value = values.nextElement();
            returnedElements++;
            if (value instanceof Bag) {
                return new VectorEnumeration((Bag) value);
            }
            else {
                return new SingletonEnumeration(value);
            }
        }
        
        public final boolean hasMoreElements() {
            return values.hasMoreElements();
        }
        
    }

}
