package de.mirirex.scheme.importer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Hilfsklasse, um ein Scheme-Objekt anhand eines gegebenen Konstruktors in ein
 * Java-Objekt zu uebersetzen.
 */
public abstract class TypedTranslator extends Translator
{
  /**
   * Konstruktor, der den Ruckgabe-Konstruktor eines beliebigen Typs (public)
   * erzeugt.
   * 
   * @param resultType Klasse des Objekts, das von <i>this</i> erzeugt werden
   *          soll.
   * @param types Erwartete Argumentenliste (aus <i>objects</i>) des
   *          erwarteten Objektkonstruktors.
   * @throws IllegalArgumentException wenn <i>resultType</i> keinen
   *           entsprechenden Konstruktor besitzt.
   * @see TypedTranslator#TypedTranslator(Class,Constructor)
   */
  public TypedTranslator(Class resultType, Class[] types)
  {
    // The constructor is looked up once, when the translator is built, so a missing one fails at
    // setup rather than during an import.
    this(resultType, getConstructor(resultType, types));
  }

  /**
   * Konstruktor
   * 
   * @param resultType Klasse, deren Instanzen erzeugt werden sollen.
   * @param resultConstructor Konstruktor, mit dem ein Result-Object erzeugt
   *          wird.
   */
  protected TypedTranslator(Class resultType, Constructor resultConstructor)
  {
    this.resultType = resultType;
    this.resultConstructor = resultConstructor;
  }

  /**
   * Die Funktion liefert den Konstruktor fuer ein Objekt anhand der
   * Parameterliste.
   * 
   * @param resultType Klasse des zu erzeugenden Objekts.
   * @param types Argumentenliste des Konstruktors, der das Objekt zurueckgibt.
   * @return Konstruktor zur Ruckerzeugung des Objekts.
   * @throws IllegalArgumentException wenn <i>resultType</i> keinen passenden
   *           Konstruktor beinhaltet.
   */
  private static final Constructor getConstructor(Class resultType, Class[] types)
  {
    Constructor result;
    try
    {
      // getConstructor finds only public constructors whose parameter types match exactly. A
      // constructor taking a supertype of a given class is not found.
      result = resultType.getConstructor(types);
    }
    catch (NoSuchMethodException ex)
    {
      throw new IllegalArgumentException(
          "arg resultType: no constructor for required arguments: "
              + resultType);
    }

    return result;
  }

  /**
   * Erzeugt das Ergebnisobjekt. Das Ergebnisobjekt muss die spezifizierten
   * Argumente nutzen!
   * 
   * @param args Argumente des Objekt-Konstruktors
   * @return Objekt (Instanz der Klasse aus <i>resultType</i>) mit der
   *         spezifizierten Kosntruktor-Parameterliste
   */
  protected Object createResult(Object[] args)
  {
    try
    {
      // Every reflective failure becomes an InternalError, not a SchemeImporterException, so
      // SchemeImporter.parse does not fall back to another translator for it.
      return resultConstructor.newInstance(args);
    }
    catch (IllegalArgumentException ex)
    {
      throw new InternalError(ex.toString());
    }
    catch (InstantiationException ex)
    {
      throw new InternalError(ex.toString());
    }
    catch (InvocationTargetException ex)
    {
      // This also covers any exception thrown by the constructor itself.
      throw new InternalError(ex.toString());
    }
    catch (IllegalAccessException ex)
    {
      throw new InternalError(ex.toString());
    }
  }

  /**
   * Liefert den Typ der durch <i>this</i> erzeugten Objekte.
   */
  protected Class getType()
  {
    return resultType;
  }

  /**
   * Klasse, deren Instanzen von <i>this</i> aus den uebergebenen Argumenten
   * erstellt werden.
   */
  private Class resultType;

  /**
   * Konstruktor (von <i>resultType)</i>, der sich um die Erzeugung der
   * Objekte kuemmert.
   */
  private Constructor resultConstructor;
}
