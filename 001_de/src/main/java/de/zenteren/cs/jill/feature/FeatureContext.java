package de.zenteren.cs.jill.feature;

import de.mirirex.visualization.CoreferenceContext;
import de.mirirex.visualization.Representable;
import de.mirirex.visualization.Representation;

/**
 * Representation builder for feature structures. The same as the superclass,
 * but atomic values are not tagged with a coreference index.
 *
 */
public class FeatureContext extends CoreferenceContext {
  /**
   * Atomic values skip the coreference index, so shared atoms are not marked as shared.
   */
  public Representation buildRepresentation (Representable o) {
    if (o instanceof AtomicFeatureValue) {
      return buildRepresentationWithoutCoreference(o);
    }
    return super.buildRepresentation(o);
  }
}
