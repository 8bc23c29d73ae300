package de.mirirex.util;

/**
 * Unchecked, so it can be thrown from any method without a throws clause.
 */
public class NotImplementedException extends RuntimeException {

    public NotImplementedException() {
        super("this method is not implemented yet");
    }

    /**
     * @param msg defines the exception msg.
     */
    public NotImplementedException(String msg) {
        super(msg);
    }
    
}
