package de.mirirex.scheme;

/**
 * JAVA-Exception-Class for exceptions occuring when evaluating a 
 * scheme expression.
 *
 */
public class SchemeException extends Exception {
    
    /**
     * Checked, so evaluation errors must be declared or caught.
     */
    public SchemeException() {
	super();
    }

    public SchemeException(String msg) {
	super(msg);
    }

}
