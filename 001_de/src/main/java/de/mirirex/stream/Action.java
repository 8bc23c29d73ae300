/*
 * Per-element callback; its boolean result tells iteration to continue (true) or abort (false).
 */
package de.mirirex.stream;

public interface Action
{
    boolean CONTINUE = true;
    boolean ABORT = false;

    public boolean action(Object obj);

}
