/*
 * Holds a vector of maps, with initial room for 32.
 */
package de.zenteren.cs.jill.lex;

import java.util.Vector;

public class PrefixMap
{
  Vector maps = new Vector(32);
}
