package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeExpressionException;

/**
 * Abstrakte Uebersetzer-Basisklasse fuer konstante Werte.
 */
public abstract class ConstantTranslator extends Translator
{
  /**
   * Sorgt dafuer, dass der Translator beim Aufruf als Ausdruck einen konstanten
   * Wert liefert.
   * 
   * @see ConstantTranslator#constant()
   */
  protected final Object translate(SchemeExpression expr, SchemeImporter parser)
      throws SchemeImporterException
  {
    // Ausdruck testen (soll nur aus dem Konstanten-Schluesselwort bestehen)
    try
    {
      // Only the bare keyword is accepted. Any argument makes this translator fail, which lets the
      // importer try another translator.
      if (expr.cdr() != null)
      {
        throw new SchemeImporterException("no arguments expected for constant: "
            + expr);
      }
    }
    catch (SchemeExpressionException ex)
    {
      throw new SchemeImporterException(
          "singleton scheme list expected:" + expr);
    }

    return constant();
  }

  /**
   * Methode liefert die Konstante.
   */
  protected abstract Object constant();
}
