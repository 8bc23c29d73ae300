/*
 * Expands each edge it receives with the stored expander; the cast assumes the stream carries only
 * edges.
 */
package de.zenteren.cs.jill.chart.action;

import de.zenteren.cs.jill.chart.Edge;
import de.zenteren.cs.jill.chart.Expander;
import de.mirirex.stream.Action;

/**
 * Action that expands edges with a given expander.
 */

public final class ExpandAction implements de.mirirex.stream.Action {

    //--------------------------------------------------

    private Expander expander;

    //--------------------------------------------------

    public ExpandAction(Expander expander)
    { this.expander = expander; }

    /**
     * Stores a null expander, which Edge.expand receives.
     */
    public ExpandAction() { this(null); }

    //--------------------------------------------------

    public final boolean action(Object e)
    {
        ((Edge)e).expand(expander);
        // Returns true for every edge, whatever expand did.
        return true;
    }

}
