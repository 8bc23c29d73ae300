/*
 * Dictionary that accepts only String keys. Each Object overload casts the key and calls the
 * String version, and prefixes adds lookup by prefix.
 */
package de.zenteren.cs.jill.lex;

import java.util.Dictionary;
import java.util.Enumeration;

public abstract class PrefixDictionary
  extends Dictionary
{
	public final Object get(Object key)
	{
		try {
			return get((String)key);
		}
		catch (ClassCastException ex) {
			// Any ClassCastException here, including one thrown inside the String version,
			// surfaces as IllegalArgumentException.
			throw new IllegalArgumentException(notStringException);
		}
	}

	public final Object put(Object key, Object value)
	{
		try {
			return put((String)key, value);
		}
		catch (ClassCastException ex) {
			throw new IllegalArgumentException(notStringException);
		}
	}

	public final Object remove(Object key)
	{
		try {
			return remove((String)key);
		}
		catch (ClassCastException ex) {
			throw new IllegalArgumentException(notStringException);
		}
	}

	public abstract Object get(String key);
	public abstract Object put(String key, Object value);
	public abstract Object remove(String key);
	/**
	 * Trie returns the values of stored keys that are prefixes of the given string.
	 */
	public abstract Enumeration prefixes(String key);

	private static final String notStringException = "key must be a String";
}
