package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeExpressionException;

/**
 * Ein Translator, mit dem es moeglich ist, eine fixe Anzahl von Argumenten
 * eines Ausdrucks zu parsen.
 */
public class TypedListTranslator extends TypedTranslator
{
  /**
   * Konstruiert einen Uebersetzer, der die Format-Konstruktion erwartet:
   * <p>
   * <center>
   * &lt;name-identifier type1-term ... typeN-term&gt;
   * </center>
   * </p>
   */
  public TypedListTranslator(Class resultType, Class[] types)
  {
    // resultType needs a public constructor with exactly these parameter types, in this order.
    super(resultType, types);

    this.types = types;
  }

  /**
   * Klasse der erwarteten Argumentenliste.
   */
  Class[] types;

  /**
   * Uebersetzt einen Ausdruck in das Zielobjekt.
   */
  protected Object translate(SchemeExpression expr, SchemeImporter parser)
      throws SchemeImporterException
  {
    try
    {

      // Kopf des Ausdrucks ueberspringen.
      SchemeExpression current = expr.cdr();

      // Anzahl der erwarteten Argumente.
      int argCount = types.length;

      // Argumente, die wir auslesen koennen.
      Object[] result = new Object[argCount];

      // Example with types {A, B}: (h a b) builds new R(a, b). (h a) fails with "B expected as
      // argument 2", and (h a b c) fails because only two are expected.
      for (int i = 0; i < argCount; i++)
      {
        if (current == null)
        {
          String msg = types[i].getName() + " expected as argument " + (i + 1) + ": "
              + expr;

          throw new SchemeImporterException(msg);
        }

        // Wir versuchen, das Argument ganz normal zu lesen.
        result[i] = parser.parse(current.car(), types[i]);

        current = current.cdr();
      }

      if (current != null)
      {
        throw new SchemeImporterException("Only " + argCount
            + " argument(s) expected: " + expr);
      }

      return createResult(result);
    }
    catch (SchemeExpressionException ex)
    {
      throw new SchemeImporterException("scheme list expected: " + expr);
    }
  }
}
