package de.zenteren.cs.osr.ptk.common.ast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import xtc.tree.Locatable;
import xtc.tree.Location;

/**
 * The base of every node of a parsed tree. A node keeps what its constructor is given and the
 * location the parser sets.
 */
public abstract class AstNode implements Locatable
{
	private Location location;

	public boolean hasLocation()
	{
		return location != null;
	}

	public Location getLocation()
	{
		return location;
	}

	public void setLocation( Location location )
	{
		this.location = location;
	}

	public void setLocation( Locatable locatable )
	{
		if ( locatable.hasLocation() ) {
			setLocation( locatable.getLocation() );
		}
	}

	/**
	 * Shows the node's class and the fields it holds, for example {@code Text(text=abc)}.
	 */
	@Override
	public String toString()
	{
		final StringBuilder b = new StringBuilder( getClass().getSimpleName() ).append( '(' );
		String separator = "";
		for ( Class<?> c = getClass(); c != AstNode.class; c = c.getSuperclass() ) {
			for ( Field field : c.getDeclaredFields() ) {
				if ( Modifier.isStatic( field.getModifiers() ) ) {
					continue;
				}
				field.setAccessible( true );
				try {
					b.append( separator ).append( field.getName() ).append( '=' ).append( field.get( this ) );
				}
				catch ( IllegalAccessException e ) {
					throw new IllegalStateException( e );
				}
				separator = ", ";
			}
		}
		return b.append( ')' ).toString();
	}
}
