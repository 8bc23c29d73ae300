/*
 * Resolves a feature value by looking up a string key in a shared java.util.Dictionary on every
 * call to resolve, so later changes to the dictionary are seen. A missing entry, or one that is
 * not a FeatureValue, resolves to null.
 */
package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeListHead;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeString;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.LabelledRepresentation;

import java.util.Dictionary;

/**
 * A named coreference as an alternative to numerical coreference markers.
 *
 */
public final class DictionaryReference extends FeatureValueReference {
  private String key;
  private Dictionary dict;

  public DictionaryReference (String key, Dictionary dictionary) {
    this.key = key;
    this.dict =dictionary;
  }

  public FeatureValue resolve () {
    Object val = dict.get(key);
    if (val instanceof FeatureValue) {
      return (FeatureValue)val;
    }
    return null;
  }

  public Representation buildRepresentation (RepresentationContext c) {
    // Labels the superclass rendering with the key.
    return new LabelledRepresentation(key, super.buildRepresentation(c));
  }
  
  public static final SchemeSymbol FUNCTOR =
  new SchemeSymbol("DICT-REF");

  /**
   * Written as (DICT-REF "key"), which keeps only the key and not the dictionary or its current
   * value.
   */
  public SchemeExpression schemeRepresentation () {
    return new SchemeListHead(FUNCTOR,
      new SchemePair(new SchemeString(key), null));
  }
}
