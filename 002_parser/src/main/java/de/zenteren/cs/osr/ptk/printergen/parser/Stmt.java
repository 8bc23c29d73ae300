/*
 * Node for an embedded statement, kept as source text such as i++;.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;

public class Stmt extends AstNode
{
	private final String stmt;

	public Stmt( String stmt )
	{
		this.stmt = stmt;
	}
}
