/*
 * Node for a named call template, holding its name, a Boolean eol flag and the node list that
 * forms its body.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;
import de.zenteren.cs.osr.ptk.common.ast.NodeList;

public class Call extends AstNode
{
	private final String name;

	private final Boolean eol;

	private final NodeList body;

	public Call( String name, Boolean eol, NodeList body )
	{
		this.name = name;
		this.eol = eol;
		this.body = body;
	}
}
