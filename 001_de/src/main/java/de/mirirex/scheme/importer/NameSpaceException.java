package de.mirirex.scheme.importer;

/**
 * Definiere eine Ausnahmebedingung bei der Verwendung von Namensbereichen.
 */
public class NameSpaceException extends Exception
{
	/**
	 * Thrown by put when the name is already bound in the local scope.
	 */
	public NameSpaceException()
	{
		super();
	}
	
	public NameSpaceException(String msg)
	{
		super(msg);
	}		
}
