package de.mirirex.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
	Prints all warnings, errors and fatal errors.
*/
public class ErrorPrinter implements ErrorHandler {
	public void warning(SAXParseException e){
		System.err.println("Warning: " + e.getMessage()
		+ "(" + e.getSystemId() + ':' + e.getLineNumber()
		+ ',' + e.getColumnNumber() + ')');
	}
	public void error(SAXParseException e){
		System.err.println("Recoverable Error: " + e.getMessage()
		+ "(" + e.getSystemId() + ':' + e.getLineNumber()
		+ ',' + e.getColumnNumber() + ')');
	}
	/**
	 * Throws nothing, so whether parsing stops after a fatal error is left to the parser.
	 */
	public void fatalError(SAXParseException e){
		System.err.println("Fatal Error: " + e.getMessage()
		+ "(" + e.getSystemId() + ':' + e.getLineNumber()
		+ ',' + e.getColumnNumber() + ')');
	}
}
