package de.mirirex.scheme;

import de.mirirex.visualization.HasAtomicRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

/**
 * A symbol inside the code. Symbols in Scheme are case insensitive.
 */
public final class SchemeSymbol
  extends SchemeAtom
	implements HasAtomicRepresentation
{
	
  private String name;

  /**
   * Create a new symbol.
   * @param name a non-empty <tt>String</tt> that does not contain
   *        white space, control characters, parentheses or
   *        non-ASCII characters.
   */
  public SchemeSymbol(String name) throws IllegalArgumentException {
    if (!isValidSymbolName(name)) {
      throw new IllegalArgumentException("arg name is not a valid symbol name: " + name);
    }
    // Interned, so symbols built from the same spelling share one String instance; the original
    // case is kept.
    this.name = name.intern();
  }

  /**
   * Called implicitly inside the constructor <code>new
   * de.mirirex.scheme.SchemeSymbol(...)</code>, use for faster
   * preliminary checks.
   */
  public static boolean isValidSymbolName(String name) {
    // name must not be null; toCharArray would throw a NullPointerException.
    char[] chars = name.toCharArray();
    final int len = chars.length;

    if (len == 0) return false;

    for (int i = 0; i < len; i++) {
      final char ch = chars[i];
      // Rejects space and all control characters (codes up to 32), parentheses and anything beyond
      // ASCII.
      if ((ch <= 32) || (ch == '(') || (ch == ')') || (ch > 127)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Throws <code>SchemeSyntaxException</code> if name is not a valid
   * Scheme symbol name <code>arg</code>.
   */
  public final static void checkSymbolName(String name) 
    throws SchemeSyntaxException 
  {
    if (!(isValidSymbolName(name))) {
      throw new SchemeSyntaxException("Invalid symbol name: " + name);
    }
  }

  /**
   * Returns whether a symbol is equal to another, case
   * insensitive.
   */
  public boolean equals(Object obj) {
    if (obj instanceof SchemeSymbol) {
      return name.equalsIgnoreCase(((SchemeSymbol) obj).name);
    } else {
      return false;
    }
  }

  /**
   * Lower-casing the hash keeps it consistent with equalsIgnoreCase; names are ASCII only, so both
   * agree on case.
   */
  public int hashCode() { return name.toLowerCase().hashCode(); }

  public final String getNameWithCase() { return name; }

  /**
   * Lower-cased for case-insensitive comparison; getNameWithCase keeps the spelling as written.
   */
  public final String getName() { return name.toLowerCase(); }

  public Representation buildRepresentation(RepresentationContext context) {
    return new StringRepresentation(name);
  }
}
