package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;

/**
 * Erklaert einen Datentyp durch einen anderen fuer den geparsten Wert.
 * Der geparste Ausdruck muss dem uebergebenen Typ entsprechen!
 */
public class TypeConversionTranslator extends TypedTranslator
{
  /**
   * Konstruktor fuer den Konvertierer
   * 
   * @param returnType spaeter erwarteter Typ (muss genau ein Argument erwarten)
   * @param argType Typ, der vorher erwartet wurde
   */
  public TypeConversionTranslator(Class returnType, Class argType)
  {
    // returnType needs a public constructor with exactly one parameter of type argType.
    super(returnType, new Class[]
    { argType });

    // The whole expression, head included, is parsed as this type and then wrapped. For example,
    // it is parsed as A and then passed to new R(A).
    originalType = argType;
  }

  /**
   * Orginaltyp des zu parsenden Ausdrucks.
   */
  Class originalType;

  /**
   * Uebersetzt den Ausdruck fuer den uberladenen Typ und passt ihn dann mit
   * Hilfe der Konstruktormethode an den spaeter erwarteten an.
   *
   * @param expr der angegebene eigentlich zu parsende Ausdruck.
   */
  protected Object translate(SchemeExpression expr, SchemeImporter parser)
      throws SchemeImporterException
  {
    // Spaeteren Objekt-Konstruktor aufrufen
    return createResult(new Object[]
    { parser.parse(expr, originalType) });
  }
}
