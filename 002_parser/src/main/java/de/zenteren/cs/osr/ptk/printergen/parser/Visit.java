/*
 * Node for a visit template: the parameter it takes, a Boolean eol flag and the node list that
 * forms its body.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;
import de.zenteren.cs.osr.ptk.common.ast.NodeList;

public class Visit extends AstNode
{
	private final Parameter param;

	private final Boolean eol;

	private final NodeList body;

	public Visit( Parameter param, Boolean eol, NodeList body )
	{
		this.param = param;
		this.eol = eol;
		this.body = body;
	}
}
