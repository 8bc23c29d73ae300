/*
 * Contract for objects that build a Representation within a RepresentationContext.
 */
package de.mirirex.visualization;

public interface Representable {

  public Representation representation(RepresentationContext context);

  public Representation buildRepresentation(RepresentationContext context);
  public RepresentationContext makeDefaultContext();
}
