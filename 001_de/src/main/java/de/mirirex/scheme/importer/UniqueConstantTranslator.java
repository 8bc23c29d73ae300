package de.mirirex.scheme.importer;

/**
 * Uebersetzer, der fuer einen argumentlosen Ausdruck stets dasselbe
 * konstante Objekt liefert.
 */
public class UniqueConstantTranslator extends ConstantTranslator
{
  /**
   * Konstruktor fuer die Erzeugung des konstanten Translators
   * 
   * @param constant eindeutiges Objekt, das vom Translator erzeugt werden soll
   */
  public UniqueConstantTranslator(Object constant)
  {
    // The same instance is returned on every translation with no copy made, so every result shares
    // this one object.
    this.constant = constant;
  }

  /**
   * Liefert die Konstante, die vom Translator erzeugt wird/ erzeugt werden
   * soll.
   */
  protected Object constant()
  {
    return constant;
  }

  /**
   * Konstanter Wert, der bei der Uebersetzung erzeugt werden soll.
   */
  Object constant;
}
