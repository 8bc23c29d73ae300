package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.util.Identifier;

/**
 * Standard-Translator, um ein Scheme->Java-Objekt zu uebersetzen. Benoetigt
 * wird <i>resultType</i>, der erwartete Datentyp des Ergebnisobjektes, sowie
 * <i>genericType</i>, der Datentyp, durch dessen Konstruktor (mit Argument
 * <code>Identifier</code>) ein Ersatzobjekt zu schaffen ist, fuer den Fall, dass noch kein Objekt fuer einen Identfikator namens <i>expr</i> existiert.
 */
public class LiteralTranslator extends TypedTranslator
{
  /**
   * Parameterliste des Konstruktors zur Erzeugung einer generischen Instanz
   * (fuer Forward-Referenzen).
   */
  private static final Class[] CONSTRUCTOR_SIGNATURE =
  { Identifier.class };

  /**
   * Konstruktor
   * 
   * @param resultType erwarteter Ruecktyp des Konstruktors
   * @param ignoreCase Ignoriere Gross-Kleinschreibung bei der Auswertung.
   */
  public LiteralTranslator(Class resultType, boolean ignoreCase)
  {
    this(resultType, resultType, ignoreCase);
  }

  /**
   * Konstruktor
   * 
   * @param resultType erwarteter Ruecktyp des Konstruktors
   * @param genericType generische Klasse, spezialisiert den Wert spaeter.
   *          Hinweis: Der <i>GenericType</i> muss eine Unterklasse von Resulttype sein.
   * @param ignoreCase Ignoriere Gross-Kleinschreibung bei der Auswertung.
   * @see TypedTranslator#TypedTranslator(Class, Class[])
   */
  public LiteralTranslator(Class resultType, Class genericType,
      boolean ignoreCase)
  {
    // Objects are always built from genericType through its public (Identifier) constructor.
    // resultType only limits which genericType is allowed.
    super(genericType, CONSTRUCTOR_SIGNATURE);

    // genericType must equal resultType or be a subclass of it, so every created object is a
    // resultType instance.
    if (!resultType.isAssignableFrom(genericType))
    {
      throw new IllegalArgumentException(
          "arg genericType must represent a subclass of arg resultType: "
              + genericType);
    }

    this.resultType = resultType;
    this.ignoreCase = ignoreCase;
  }

  /**
   * Erwarteter Ruecktyp des Objekts.
   */
  Class resultType;

  /**
   * Gross/kleinschreibung bei Bezeichnern werden ignoriert.
   */
  boolean ignoreCase;

  /**
   * Liefert einfach ein neues Objekt.
   * Der Ausdruck wird dabei als <code>Identifier</code> konvertiert.
   */
  protected Object translate(SchemeExpression expr, SchemeImporter parser)
      throws SchemeImporterException
  {
    return super.createResult(new Object[]
    { convertSymbolToIdentifier(expr) });
  }

  /**
   * Wandelt ein Symbol des Ausdrucks in einen Identifier.
   * Achtet hierbei auf Gross-Kleinschreibung.
   */
  protected final Identifier convertSymbolToIdentifier(SchemeExpression expr) throws SchemeImporterException
  {
    Identifier identifier;
    try
    {
      // An expression that is not a symbol fails here with a SchemeImporterException instead of a
      // ClassCastException.
      SchemeSymbol symbol = (SchemeSymbol) expr;
      // With ignoreCase, getName() is used. Otherwise getNameWithCase() keeps the symbol's
      // spelling.
      identifier = new Identifier(ignoreCase? symbol.getName() : symbol.getNameWithCase());
    }
    catch (ClassCastException ex)
    {
      throw new SchemeImporterException(SchemeSymbol.class.getName()
          + " expected: " + expr);
    }
    return identifier;
  }
}
