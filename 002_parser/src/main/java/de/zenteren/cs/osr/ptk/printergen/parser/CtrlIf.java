/*
 * Node opening an if block, holding its condition text, e.g. c(d) from (c(d)).
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;

public class CtrlIf extends AstNode
{
	private final String cond;

	public CtrlIf( String cond )
	{
		this.cond = cond;
	}
}
