package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;

/**
 * Basisklasse aller Importer fuer Schemeobjekte. Translatoren transformieren ein
 * Scheme-Bild in das Java-Bild.
 */
public abstract class Translator
{
  /**
   * Uebersetzt einen Ausdruck in ein Objekt.
   * @param expr Scheme-Ausdruck
   * @param parser Parser, der den Translator aufgerufen hat.
   * @throws SchemeImporterException
   */
  protected abstract Object translate(SchemeExpression expr, SchemeImporter parser)
      throws SchemeImporterException;
}
