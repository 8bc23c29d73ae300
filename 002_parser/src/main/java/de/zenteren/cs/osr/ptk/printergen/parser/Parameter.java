/*
 * Node for a parameter given by its type and an optional name.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;

public class Parameter extends AstNode
{
	private final String type;

	private final String name;

	public Parameter( String type, String name )
	{
		this.type = type;
		this.name = name;
	}

	/**
	 * A bare type, as in %visit(A), leaves the name null.
	 */
	public Parameter( String type )
	{
		this( type, null );
	}
}
