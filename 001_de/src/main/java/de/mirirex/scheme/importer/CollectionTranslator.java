package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeExpressionException;

import java.lang.reflect.Array;

/**
 * Ein Uebersetzer fuer ein beliebige Anzahl Argumente eines bestimmten Datentyps.
 */
public class CollectionTranslator extends TypedTranslator
{
  /**
   * Konstruiert einen Uebersetzer
   * 
   * @param returnType ReturnType, dessen Konstruktor mit dem angegebenen
   *          <i>argType</i>-Array als Argument aufgerufen werden kann.
   * @param argType Klasse eines Arrays, dessen Komponentenklasse der
   *          Konstruktor erwartet.
   * @throws IllegalArgumentException wenn eine ungueltige Kombination der
   *           Argumente angegeben ist.
   */
  public CollectionTranslator(Class returnType, Class argType)
  {
    // By default at least one argument is required.
    this(returnType, argType, 1);
  }

  /**
   * Konstruiert einen Uebersetzer
   * 
   * @param returnType ReturnType, dessen Konstruktor mit dem angegebenen
   *          <i>argType</i>-Array als Argument aufgerufen werden kann.
   * @param argType Klasse eines Arrays, dessen Komponentenklasse der
   *          Konstruktor erwartet.
   * @throws IllegalArgumentException wenn eine ungueltige Kombination der
   *           Argumente angegeben ist.
   */
  public CollectionTranslator(Class returnType, Class argType, int minArgs)
  {
    // The result type needs a public constructor that takes the array class itself, such as
    // String[].class, not its component type.
    super(returnType, new Class[]
    { argType });

    if (!argType.isArray())
    {
      throw new IllegalArgumentException(
          "arg argType must be an array class: " + argType);
    }

    // Zero is allowed and accepts an expression that has only a head.
    if (minArgs < 0)
    {
      throw new IllegalArgumentException("minArgs < 0");
    }

    // Anzahl der mindestens erwarteten Argumente
    this.minArgs = minArgs;

    // Komponententyp des Arrays merken
    this.argType = argType.getComponentType();
  }

  /**
   * Typ der erwarteten Argumente.
   */
  Class argType;

  /**
   * Mindestanzahl der Argumente, die erwartet werden.
   */
  int minArgs;

  /**
   * Wir parsen alle Argumente vom angegebenen Typ in ein Array und erzeugen ein
   * Objekt des gewuenschten Ergebnistyps mit diesem Array als einzelnem
   * Argument. Es werden mindestens <i>minArgs</i> Argumente erwartet.
   */
  protected Object translate(SchemeExpression expr, SchemeImporter parser)
      throws SchemeImporterException
  {
    // A bare head gives a null tail and so a length of zero. For example, (h a b c) yields a
    // three-element array of the component type.
    try
    {
      // Kopf des Ausdrucks ueberspringen.
      SchemeExpression current = expr.cdr();

      // Anzahl der zu parsenden Elemente
      int len = current == null ? 0 : current.listLength();

      // Mindestens minArgs Argumente erwartet?
      if (len < minArgs)
      {
        throw new SchemeImporterException("At least " + minArgs
            + " arguments expected: " + expr);
      }

      // Array vom gewuenschten Typ anlegen
      Object results = Array.newInstance(argType, len);

      // Each element is parsed through the importer registered for the component type, so such an
      // importer must exist. The finished array is then wrapped in a one-element argument list, so
      // the reflective call does not spread it into separate arguments.
      for (int i = 0; i < len; i++)
      {
        // Object transfer
        Array.set(results, i, parser.parse(current.car(), argType));

        // in next iteration the next argument
        current = current.cdr();
      }

      // Wir verwenden nun das Array als einzelnes Argument fuer das
      // gewuenschte Ergebnisobjekt
      return createResult(new Object[]
      { results });
    }
    catch (SchemeExpressionException ex)
    {
      throw new SchemeImporterException("scheme list expected: " + expr);
    }
  }
}
