package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemePair;
import de.mirirex.stream.EmptyEnumeration;
import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.util.Hashbag;

import java.util.Hashtable;

/**
 * Top level Translator,
 * der einen Ausdruck in eine Java-Repraesentation uebersetzt.
 * 
 */
public class SchemeImporter
{
	/**
	 * Constructor
	 * @param type used as a return type. This type is checked when parsers
	 * 	are registered.
	 */
	public SchemeImporter(Class type)
	{
		// The type must be set before self-registration, which reads it through getType().
		// Afterwards getImporter(type) returns this importer.
		this.type = type;
		
		// Self-Registration (Test der Korrektheit)
		registerImporter(this, type);
	}
	
	public final Class getType()
	{
		return type;
	}
	
	/**
	 * Liefert einen Importer, der in der Lage ist, Elemente vom angegebenen
	 * Typ zu translaten. 
	 * 
	 * @return importer, falls einer fuer diesen Typ existiert. 
	 *   Anderenfalls <code>null</code>.
	 */
	public final SchemeImporter getImporter(Class type)
	{
		// The lookup is by exact class key. A subclass or superclass of a registered type does not
		// match.
		return (SchemeImporter)parsers.get(type);
	}

	public Object parse(SchemeExpression expr) throws SchemeImporterException
	{
		FiniteEnumeration t = EmptyEnumeration.INSTANCE;
		
		// A list is looked up by its head first, such as a keyword symbol.
		if(expr instanceof SchemePair)
		{
			t = translators.get(((SchemePair)expr).car());
		}

		// If the head has no translator, or the expression is not a pair, the translators
		// registered for the expression's class are tried instead.
		if(!t.hasMoreElements())
		{
			t = translators.get(expr.getClass());
		}

		SchemeImporterException error = null;
		
		// Translators are tried in turn and the first success wins. Only the last failure is kept
		// and rethrown.
		while(t.hasMoreElements())
		{
			Translator translator = (Translator)t.nextElement();				
			try
			{
				return translator.translate(expr, this);
			}
			catch(SchemeImporterException ex)
			{
				error = ex;
			}			
		}
		
		if(error == null)
		{
			// No translator was registered for either key, so the expression itself becomes the
			// message.
			error = new SchemeImporterException(expr.toString());
		}
		
		throw error;
	}
	
	/**
	 * Importiert einen Sub-Ausdruck, dessen Typ sich als Argument
	 * von dem echten Typ in dem auch das Objekt weitergehand verwendet wird
	 * unterscheidet.
	 * 
	 * @param expr zu importierender Ausdruck.
	 * @param type Typ, den der Translator verlangt.
	 * @throws SchemeImporterException in Abhaengigkeit verschiedener Fehlerbedingungen
	 * @return Ruecktransformierter Ausdruck
	 */
	public final Object parse(SchemeExpression expr, Class type) throws SchemeImporterException
	{
		SchemeImporter t = getImporter(type);
		if(t == null)
		{
			throw new SchemeImporterException(getClass().getName() + ": no parser available for specified type: " + type);
		}
		
		return t.parse(expr);
	}
	
	/**
	 * Registriert einen SchemeImporter fuer die Erzeugung seines eigenen
	 * Zieltyps. 
	 */
	protected void registerImporter(SchemeImporter parser)
	{
		registerImporter(parser, parser.getType());
	}

	/**
	 * Registriert einen SchemeImporter fuer die spaetere Erzeugung der
	 * angegebenen internen Zielklasse.
	 * @param parser zu registrierender Parser
	 * @param type Zielklasse, die vom Translator erzeugt wird.
	 * @throws IllegalArgumentException
	 */
	protected void registerImporter(SchemeImporter parser, Class type)
	{
		// The registered importer must produce the key type or a subtype of it.
		if(!type.isAssignableFrom(parser.getType()))
		{
			throw new IllegalArgumentException("Specified parser " + parser + 
				" cannot parse type " + type);
		}
		
		// A later registration for the same type replaces the earlier one.
		parsers.put(type, parser);		
	}
	
	/**
	 * Registriert einen Translator so, dass er fuer die effiziente Erzeugung von
	 * Ausdruecken bei einem bestimmten Keyword geeignet ist.
	 * @param head Keyword, fuer das der Translator ausgerufen werden soll. 
	 * @param translator Translator, der fuer diesen Ausdruckstyp steht.
	 */
	protected void registerTranslator(SchemeExpression head, Translator translator)
	{
		translators.put(head, translator);
	}
	
	/**
	 * Registriert einen Translator fuer die Erzeugung der Scheme-Klasse.
	 * Achtung: Hier ergibt sich moeglicherweise ein Polymorphie-Problem, d.h.,
	 * ein Ausdruck ist eventuell anhand mehrerer Translationsvorschriften importierbar oder
	 * innerhalb der selben Translationsvorschrift mehrerer Translatoren.
	 * @param schemeClass scheme-Klasse des in scheme zu definierenden Ausdruckskeywords.
	 * @param translator Translator zur Erzeugung der Zielinstanz.
	 */
	protected void registerTranslator(Class schemeClass, Translator translator)
	{
		// Class keys must be SchemeExpression subclasses, since parse looks them up by the
		// expression's class.
		if(!SchemeExpression.class.isAssignableFrom(schemeClass))
		{
			throw new IllegalArgumentException("arg schemeClass must be an instance of " 
				+ SchemeExpression.class.getName() + ": " + schemeClass);
		}
			
		translators.put(schemeClass , translator);
	}
		
	/**
	 * Importer fuer die einzelnen Unter-Klassen.
	 * 
	 * (Klasse fuer den Typ) --> (Parser-Instanz)
	 */
	Hashtable parsers = new Hashtable();

	/**
	 * Translatoren fuer alle Ausdruecke.
	 * 
	 * (Keyword oder Klasse des Scheme-Ausdrucks) --> (Translator-Instanzen)
	 */
	Hashbag translators = new Hashbag();

	/**
	 * Erzeugungstyp des Parsers.
	 */
	Class type;
}
