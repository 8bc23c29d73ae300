/*
 * Node naming a token, as read from an escape like %tok;.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;

public class Token extends AstNode
{
	private final String name;

	public Token( String name )
	{
		this.name = name;
	}
}
