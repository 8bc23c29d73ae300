package de.zenteren.cs.osr.ptk.common.ast;

import java.util.ArrayList;
import java.util.List;

import xtc.util.Pair;

/**
 * A list of nodes. Elements may be null, and each keeps its place.
 */
public class NodeList extends AstNode
{
	private final List<AstNode> elements = new ArrayList<AstNode>();

	public NodeList( Pair<AstNode> elements )
	{
		for ( AstNode element : elements ) {
			add( element );
		}
	}

	/**
	 * The first element, then the elements of the tail.
	 */
	public NodeList( AstNode first, Pair<AstNode> tail )
	{
		this( tail );
		elements.add( 0, first );
	}

	/**
	 * Two elements; a NodeList given here stays one nested element.
	 */
	public NodeList( AstNode first, AstNode second )
	{
		add( first );
		add( second );
	}

	public void add( AstNode element )
	{
		elements.add( element );
	}
}
