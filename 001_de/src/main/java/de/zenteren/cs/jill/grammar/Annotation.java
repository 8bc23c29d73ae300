/*
 * Marker type for annotations; it declares no members.
 */
package de.zenteren.cs.jill.grammar;

public interface Annotation { }
