package de.zenteren.cs.jill.dag;

/**
 * Exception thrown when trying to take the 'head' or 'tail' of an empty path.
 */

public class EmptyPathException extends InvalidPathException {

    /**
     * No path is attached, so getMessage returns just "empty path".
     */
    public EmptyPathException() { super("empty path"); }
}
