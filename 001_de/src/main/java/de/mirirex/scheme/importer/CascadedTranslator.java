package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeExpressionException;

/**
 * Ein "Translator", mit dem es moeglich ist, eine fixe Anzahl von Argumenten
 * eines Ausdrucks verschiedener Typen zu parsen. Damit ist zum Beispiel die
 * folgende Konstruktion moeglich:
 * 
 * <center>
 * &lt;definition variable normal-variable-argument&gt;
 * </center>
 * 
 * Ein Uebersetzer dieses cascaded definition Typs besteht aus einer Folge von
 * Uebersetzern fuer die einzelnen Argumente.
 */
public class CascadedTranslator extends TypedTranslator
{
  /**
   * Konstruiert einen Uebersetzer mit der angegebenen Argumentenliste.
   */
  public CascadedTranslator(Class resultType, TypedTranslator[] translators)
  {
    this(resultType, translators, null);
  }

  /**
   * Konstruiert einen Uebersetzer mit der angegebenen Argumentenliste.
   */
  public CascadedTranslator(Class resultType,
                            TypedTranslator[] translators,
                            Object[] defaultValues)
  {
    // The types are computed inside the this(...) call because the superclass constructor must run
    // first and needs them to find the result constructor.
    this(resultType, 
         typesFromTranslators(translators),
         translators,
         defaultValues
         );
  }

  /**
   * Konstruiert einen Uebersetzer mit der angegebenen Argumentenliste.
   * @throws IllegalArgumentException wenn die Anzahl <code>translators.length</code>
   * der Unter-Uebersetzer nicht mit der Anzahl <code>defaultValues.length</code>
   * der Standardwerte uebereinstimmt.
   */
  private CascadedTranslator(Class resultType, 
                             Class[] types,
                             Translator[] translators,
                             Object[] defaultValues)
  {
    super(resultType, types);

    // A null defaultValues means no argument has a default. Otherwise there must be exactly one
    // entry per translator, and a null entry means that position has no default.
    if( (defaultValues != null) 
        && (translators.length != defaultValues.length)
      )
    {
      throw new IllegalArgumentException("translators.length != defaultValues.length");
    }

    this.types   = types;
    this.translators     = translators;
    this.defaultValues   = defaultValues;
  }

  /**
   * Hilfsfunktion zur Berechnung des erwarteten Klassentyps der Argumente
   * aus den Uebersetzern.
   */
  private static Class[] typesFromTranslators(TypedTranslator[] translators)
  {
    int len = translators.length; 

    Class[] types = new Class[len];
    for(int i=0; i<len; i++)
    {
      // The result constructor must take exactly these classes in this order. For example,
      // translators yielding A and B require a public constructor (A, B).
      types[i] = translators[i].getType();
    }

    return types;
  }

  /**
   * Klasse der erwarteten Argumentenliste.
   */
  Class[] types;

  /**
   * Liste der Uebersetzer fuer die einzelnen Argumente.
   */
  Translator[] translators;

  /**
   * Liste moeglicher Default-Argumentenwerte. Fuer Argumente, die sich
   * nicht uebersetzen lassen, ist der Default-Wert zu uebernehmen.
   */
  Object[] defaultValues;

  /**
   * Uebersetzt einen Ausdruck in das Zielobjekt.
   */
  @Override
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
  
      for(int i=0; i < argCount; i++)
      {
        // Running out of arguments is an error even when a default exists. Defaults only replace
        // arguments that are present but fail to translate.
        if(current == null)
        {
          String msg = types[i].getName() + " expected as argument " + (i+1) + ": " + expr;

          throw new SchemeImporterException(msg);
        }
        
        // Unlike TypedListTranslator, each argument goes straight to its own translator rather
        // than through the parser's importer lookup by type.
        try
        {
          // Wir versuchen, das Argument ganz normal zu lesen.
          result[i] = translators[i].translate(current.car(), parser);
        }
        catch(SchemeImporterException ex)
        {
          // verwende Default-Wert?
          if(defaultValues == null)
          {
            throw ex;
          }
          
          Object defaultValue = defaultValues[i];
          if(defaultValue == null)
          {
            throw ex;
          }
  
          // ok, it does have a default value
          result[i] = defaultValue;
        }
        
        current = current.cdr();
      }
  
      // Surplus arguments are rejected, so the list length must equal the number of translators.
      if(current != null)
      {
        throw new SchemeImporterException("Only "+argCount+" argument(s) expected: " + expr);
      }
  
      return createResult(result);
    }
    catch(SchemeExpressionException ex)
    {
      throw new SchemeImporterException("scheme list expected: " + expr);
    }    
  }
}
