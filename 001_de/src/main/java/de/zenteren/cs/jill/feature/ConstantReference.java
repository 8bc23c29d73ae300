package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeListHead;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.StringRepresentation;

/**
 * Wraps another reference and resolves it only once. After the first
 * {@link #resolve resolution} the wrapped reference is dropped and the
 * value found then is returned from all later calls.
 *
 */
public final class ConstantReference extends FeatureValueReference {
  private FeatureValueReference reference;
  private FeatureValue value;

  /**
   * The value stays null until the first resolve.
   */
  public ConstantReference (FeatureValueReference reference) {
    this.reference = reference;
    value = null;
  }

  /**
   * Only the first call resolves; it then drops the wrapped reference. Later calls return that
   * first result, even when it was null.
   */
  public final FeatureValue resolve () {
    if (reference != null) {
      value = reference.resolve();
      reference = null;
    }
    return value;
  }

  public final Representation buildRepresentation (RepresentationContext c) {
    return new StringRepresentation("=> ...");
  }

  public static final SchemeSymbol FUNCTOR =
  new SchemeSymbol("CONST-REF");
  
  /**
   * Once resolved, the value's own Scheme form is written in place of the reference, the empty
   * list for a null value. Before that, the form is (CONST-REF <reference>).
   */
  public SchemeExpression schemeRepresentation () {
    if (reference == null) {
      return value == null ? null : value.schemeRepresentation();
    }
    return new SchemeListHead(FUNCTOR,
      new SchemePair(reference.schemeRepresentation(), null));
  }
}
