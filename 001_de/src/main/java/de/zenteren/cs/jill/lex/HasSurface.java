/*
 * Supplies the surface string that FullFormLexicon stores and looks up entries by.
 */
package de.zenteren.cs.jill.lex;

public interface HasSurface
{
  public String getSurface();
}
