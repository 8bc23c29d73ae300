/*
 * Runtime exception for a path operation that cannot be done; it may carry the offending path,
 * whose text is appended to the message.
 */
package de.zenteren.cs.jill.dag;

//--------------------------------------------------

/**
 * Exception thrown when trying to perform an invalid path operation.
 */

public class InvalidPathException extends RuntimeException {

    //--------------------------------------------------

    Path path;

    //--------------------------------------------------

    public InvalidPathException() { }
    public InvalidPathException(String s) { super(s); }
    /**
     * Leaves the message null, so only the path is shown.
     */
    public InvalidPathException(Path p) { this(null, p); }

    public InvalidPathException(String s, Path p)
    {
	super(s);
        this.path = p;
    }

    public String getMessage()
    {
        String s = super.getMessage();

        // With a path, String.valueOf turns a null message into "null", so a path-only exception
        // reads as "null" followed by the path.
        if (path == null)
            return s;
        else
            return String.valueOf(s) + path.toString();
    }

    //--------------------------------------------------
}
