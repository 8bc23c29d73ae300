package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;

/**
 * Ausnahmebedingung beim importieren eines Scheme-Objektes.
 * 
 */
public class SchemeImporterException extends Exception
{
	public SchemeImporterException(String msg)
	{
		super(msg);
	}
	
	public SchemeImporterException(SchemeExpression term)
	{
		this.term = term;
	}
	
	public SchemeImporterException(String msg, SchemeExpression term)
	{
		super(msg);
		this.term = term;
	}
	
	/**
	 * The offending term is appended to the message when one was given, so callers see the failing
	 * expression. Without a message the term stands alone.
	 */
	public String getMessage()
	{
		if(term != null)
		{
			return super.getMessage() == null ? term.toString() : super.getMessage() + ": " + term;
		}
		return super.getMessage();
	}
	
	SchemeExpression term;
}
