/*
 * Marker interface: CoreferenceContext builds these objects directly, without tracking repeated
 * references.
 */
package de.mirirex.visualization;

public interface HasAtomicRepresentation { }
