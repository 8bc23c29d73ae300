/*
 * Sets the subchart visibility of each edge it receives to one flag chosen at construction.
 */
package de.zenteren.cs.jill.chart.action;

import de.zenteren.cs.jill.chart.Edge;
import de.mirirex.stream.Action;

/**
 * Action to set subchart visibility of edges.
 */

public class SetVisibilityAction implements Action {

    //--------------------------------------------------
    
    public boolean visibility;

    //--------------------------------------------------
    
    public SetVisibilityAction(boolean visibility)
    { this.visibility = visibility; }
    
    //--------------------------------------------------
    
    public boolean action(Object e)
    {
    	((Edge)e).setSubchartVisibility(visibility);
        // The flag is a public field, so a change to it applies from the next edge on.
        return true;
    }

}
