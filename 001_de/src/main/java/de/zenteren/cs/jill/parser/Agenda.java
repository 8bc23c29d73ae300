package de.zenteren.cs.jill.parser;

/**
 * A data structure used for processing AgendaItems primarily.
 * 
 * An Agenda is typically used in context of the computation of a fixed point.
 * 
 * @see AgendaItem
 * @see Parser
 */
public interface Agenda
{

	/**
	 * Add an AgendaItem to this Agenda.
	 * 
	 * @param	i the AgendaItem to add.
	 */
	void addItem( AgendaItem i );

	/**
	 * Removes the next AgendaItem from this Agenda.
	 * 
	 * @return the removed AgendaItem.
	 */
	AgendaItem nextItem();

	/**
	 * Checks, if this Agenda contains more AgendaItems.
	 * 
	 * @return	<tt>true</tt> if this Agenda contains AgendaItems,
	 * 			otherwise <tt>false</tt>.
	 */
	boolean hasMoreItems();

	/**
	 * Clears the Agenda.
	 */
	void removeAllItems();

}
