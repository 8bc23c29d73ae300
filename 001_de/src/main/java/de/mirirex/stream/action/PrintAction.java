/*
 * Prints each element on its own line and never aborts the iteration.
 */
package de.mirirex.stream.action;

import de.mirirex.stream.Action;

import java.io.PrintWriter;

public class PrintAction implements Action
{

    private PrintWriter writer;

    public PrintAction()
    {
        // Default writer is standard output with auto-flush.
        this(new PrintWriter(System.out, true));
    }

    public PrintAction(PrintWriter writer)
    {
        this.writer = writer;
    }

    public boolean action(Object obj)
    {
        writer.println(obj);
        return true;
    }

}
