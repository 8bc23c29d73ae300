package de.zenteren.cs.jill.parser.agenda;

import de.zenteren.cs.jill.parser.Agenda;
import de.zenteren.cs.jill.parser.AgendaItem;
import de.mirirex.util.Queue;

/**
 * An Agenda that processes pending parse events using a Queue. 
 * 
 * @see de.mirirex.util.Queue
 * @see Agenda
 * @see DepthFirstAgenda
 */
public class BreadthFirstAgenda
implements Agenda
{
	
	Queue items = new Queue();
	
	public void addItem( AgendaItem i )
	{
		items.push( i );
	}
	
	public AgendaItem nextItem()
	{
		return (AgendaItem) items.pop();
	}
	
	public boolean hasMoreItems()
	{
		return ! items.isEmpty();
	}
	
	public void removeAllItems()
	{
		// Pending items are dropped by replacing the queue rather than emptying it.
		items = new Queue();
	}

}
