/*
 * Constituent that carries an Annotation, readable through getAnnotation.
 */
package de.zenteren.cs.jill.grammar;

public interface Annotated extends Constituent {
  Annotation getAnnotation();
}
