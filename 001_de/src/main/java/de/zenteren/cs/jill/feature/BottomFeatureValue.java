/*
 * Defines the least specific feature value. It subsumes any value and is subsumed only by another
 * bottom. Unifying with it hands back the other operand. All bottom instances compare equal
 * because equals tests only the class.
 */
package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

/**
 * The <em>bottom</em> feature value that comprises all others
 * and is their unification identity.
 *
 */
public class BottomFeatureValue extends AtomicFeatureValue {
  public BottomFeatureValue () {}

  public static final SchemeSymbol FUNCTOR =
  new SchemeSymbol("BOTTOM");

  /**
   * Built once and shared by every instance: the one-element Scheme list (BOTTOM), a pair of the
   * functor and the empty list.
   */
  private static final SchemePair REPRESENTATION =
    new SchemePair(FUNCTOR, null);
  
  public boolean equals (Object otherVal) {
    return otherVal instanceof BottomFeatureValue;
  }

/**
 *  Returns always <em>true</em>.
 */
  public boolean subsumes (FeatureValue otherVal) {
    return true;
  }
  
  public boolean subsumedBy (FeatureValue otherVal) {
    return otherVal instanceof BottomFeatureValue;
  }

  /**
   * Acts as the identity of unification: the argument is returned as it is, so a null argument
   * yields null.
   */
  public FeatureValue unification (FeatureValue otherVal) {
    return otherVal;
  }

  public Representation buildRepresentation (RepresentationContext c) {
    return new StringRepresentation("BOTTOM");
  }

  public SchemeExpression schemeRepresentation () {
    return REPRESENTATION;
  }
}
