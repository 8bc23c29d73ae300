/*
 * Extends java.util.Hashtable so that a table built with identity true routes every key through
 * wrap into an IdentityKey, whose equality and hash follow object identity. get, put and
 * containsKey wrap their argument the same way. keys() and associations() unwrap each key before
 * handing it out, so callers only ever see their own key objects. associations() walks the
 * inherited entrySet and presents each entry as an Association.
 */
package de.mirirex.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

/**
 * a java.util.Hashtable that enumerates its entries as associations.
 * made with <code>(true)</code>, it compares keys by identity, so
 * equal but distinct keys stay apart.
 */
public class Hashtable extends java.util.Hashtable {

    /**
     * Set once at construction; only the boolean constructor can make it true, and every other
     * constructor leaves plain equals-based keys.
     */
    private final boolean identity;

    public Hashtable() {
        this(false);
    }

    public Hashtable(int initialCapacity) {
        super(initialCapacity);
        identity = false;
    }

    public Hashtable(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
        identity = false;
    }

    public Hashtable(boolean identity) {
        super();
        this.identity = identity;
    }

    /**
     * @return null for a null key, which no table holds.
     */
    public synchronized Object get(Object key) {
        // The early return matters because wrap would pass a null key to IdentityKey, which
        // throws.
        if (key == null) return null;
        return super.get(wrap(key));
    }

    public synchronized Object put(Object key, Object value) {
        return super.put(wrap(key), value);
    }

    public synchronized boolean containsKey(Object key) {
        return super.containsKey(wrap(key));
    }

    public synchronized Enumeration keys() {
        // Unwraps each key as it is fetched, so an IdentityKey never reaches the caller.
        final Enumeration keys = super.keys();
        return new Enumeration() {
            public boolean hasMoreElements() { return keys.hasMoreElements(); }
            public Object nextElement() { return unwrap(keys.nextElement()); }
        };
    }

    /**
     * @return the entries, each as an Association of key and value.
     */
    public synchronized AssocEnumeration associations() {
        // The entry set is the inherited view, so its keys are still wrapped; getKey unwraps them,
        // while getValue passes the value through unchanged.
        final Iterator entries = entrySet().iterator();
        return new AssocEnumeration() {
            public boolean hasMoreElements() { return entries.hasNext(); }
            public Object nextElement() { return nextAssociation(); }
            public Association nextAssociation() {
                final Map.Entry entry = (Map.Entry) entries.next();
                return new Association() {
                    public Object getKey() { return unwrap(entry.getKey()); }
                    public Object getValue() { return entry.getValue(); }
                };
            }
        };
    }

    private Object wrap(Object key) {
        // A fresh wrapper on every call still finds stored entries, because IdentityKey equality
        // compares the wrapped objects, not the wrappers.
        return identity ? new IdentityKey(key) : key;
    }

    private static Object unwrap(Object key) {
        return key instanceof IdentityKey ? ((IdentityKey) key).key : key;
    }

    private static final class IdentityKey {
        final Object key;

        IdentityKey(Object key) {
            // A null key fails here, which is why get checks for null before wrapping.
            if (key == null) throw new NullPointerException();
            this.key = key;
        }

        public boolean equals(Object other) {
            // Two wrappers of the same object are equal and hash alike; two equal but distinct
            // strings are not, which UtilTest checks.
            return other instanceof IdentityKey && ((IdentityKey) other).key == key;
        }

        public int hashCode() {
            return System.identityHashCode(key);
        }
    }
}
