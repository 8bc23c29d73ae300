package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemeExpressionException;

/**
 * Eine Type Label soll nur dazu dienen, den Typ einer Unterhalb befindlichen
 * Instanz zu overridden. Z.B.
 * 
 * <code>
 * in a function definition,
 * the symbol <i>x</i> 
 * should be cast to the type of list, like in
 * <p>
 * <center>&lt;symbol symbol&gt;| &lt;symbol symbol&gt*&gt;</center>
 * </p>
 * </code>
 * 
 * Es darf nur genau ein Argument vorhanden sein, anderenfalls wird eine
 * {@link SchemeImporterException} geworfen.
 * 
 */
public class TypeLabelTranslator extends Translator
{
	public TypeLabelTranslator(Class originalType)
	{
		this.originalType = originalType;
	}
	
	/** 
	 * Orginaltyp des zu parsenden Ausdrucks.
	 */
	Class originalType;
	
	/**
	 * Uebersetzt das einzige Argument des Ausdrucks mit dem Parser fuer den
	 * Originaltyp.
	 *
	 * @param expr der angegebene eigentlich zu parsende Ausdruck.
	 */
	protected Object translate(SchemeExpression expr, SchemeImporter parser) throws SchemeImporterException
	{
		// The argument's result is returned as is, without wrapping, so the label only picks which
		// importer parses it.
		try
		{
			SchemeExpression argNode = expr.cdr();
			// Exactly one argument is allowed: (label x) passes, while (label) and (label x y)
			// fail.
			if(argNode == null || argNode.cdr() != null)
			{
				throw new SchemeImporterException("only a single argument expected for type label " + expr.car() + ": " + expr); 
			}
		
			// Argument mit dem Originaltyp parsen
			return parser.parse(argNode.car(), originalType); 
		}
		catch(SchemeExpressionException ex)
		{
			throw new SchemeImporterException("singleton scheme list expected: " + expr);
		}
	}
}
