/*
 * Runtime exception for a path that does not exist; with a path, the path's text alone becomes the
 * message.
 */
package de.zenteren.cs.jill.dag;

/**
 * Exception thrown when trying to access a nonexistent path.
 */

public class NoSuchPathException extends RuntimeException {

    //--------------------------------

    private Path path;

    //--------------------------------

    public NoSuchPathException() { }
    /**
     * Sets no message text, only the path.
     */
    public NoSuchPathException(Path p) { this.path = p; }

    //--------------------------------

    public String getMessage()
    { return this.path == null ? super.getMessage() : this.path.toString(); }

    //--------------------------------
}
