/*
 * Annotation that can be combined with another; callers treat a null result from compose as
 * failure.
 */
package de.zenteren.cs.jill.semantics;

import de.zenteren.cs.jill.grammar.Annotation;

public interface CompositionalAnnotation extends Annotation {
  CompositionalAnnotation compose(CompositionalAnnotation ann);
}
