package de.zenteren.cs.jill.parser.agenda;

import de.zenteren.cs.jill.parser.Agenda;
import de.zenteren.cs.jill.parser.AgendaItem;

import java.util.Stack;

/**
 * An Agenda that processes pending parse events using a Stack. 
 * 
 * @see java.util.Stack
 * @see Agenda
 * @see BreadthFirstAgenda
 */
public class DepthFirstAgenda
implements Agenda
{
	
	/**
	 * With java.util.Stack the most recently added item is processed first.
	 */
	Stack items = new Stack();
	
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
		// Pending items are dropped by replacing the stack rather than emptying it.
		items = new Stack();
	}

}
