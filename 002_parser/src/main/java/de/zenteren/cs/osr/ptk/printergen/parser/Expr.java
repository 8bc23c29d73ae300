/*
 * Node for an embedded expression, kept as source text including leading spaces.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;

public class Expr extends AstNode
{
	private final String expr;

	public Expr( String expr )
	{
		this.expr = expr;
	}
}
