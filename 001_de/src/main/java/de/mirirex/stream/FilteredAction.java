/*
 * Runs the wrapped action only on elements the filter accepts. Rejected elements return CONTINUE,
 * so iteration goes on past them.
 */
package de.mirirex.stream;

public final class FilteredAction implements Action
{
    private Action act;
    private Filter filter;

    public FilteredAction(Action act, Filter filter)
    {
        this.act = act;
        this.filter = filter;
    }

    public final boolean action(Object obj)
    {
        if (filter.accept(obj)) {
            return act.action(obj);
        }
        else {
            return Action.CONTINUE;
        }
    }

}
