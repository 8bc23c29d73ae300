package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeListHead;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeRepresentable;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.util.Hashtable;

/**
 * Efficiently comparable and hashable objects for accessing the
 * feature structure graph (through {@link StructuredFeatureValue}).
 * All occurring feature names are interned to guarantee comparability
 * by simple object identity relation (<code>==</code>).
 *
 */
public final class FeatureName implements SchemeRepresentable {
  String name;

  /**
   * Private so that forName is the only way to create instances. This keeps one instance per
   * string, which == comparison depends on.
   */
  private FeatureName (String name) {
    this.name = name;
  }

  private static Hashtable names = new Hashtable();

/**
 * Returns the interned feature name for the given string,
 * creating it on first use.
 */
  public static synchronized FeatureName forName (String name) {
    Object existing = names.get(name);
    if (existing == null) {
      FeatureName featureName = new FeatureName(name);
      names.put(name, featureName);
      return featureName;
    }
    return (FeatureName)existing;
  }

  public final String getName () {
    return name;
  }

  public String toString () {
    return name;
  }
  
  public static final SchemeSymbol FUNCTOR =
  new SchemeSymbol("FEATURE");
  
  /**
   * Written as (FEATURE name), with the name as a symbol.
   */
  public SchemeExpression schemeRepresentation () {
    return new SchemeListHead(FUNCTOR,
      new SchemePair(new SchemeSymbol(name), null));
  }
}
