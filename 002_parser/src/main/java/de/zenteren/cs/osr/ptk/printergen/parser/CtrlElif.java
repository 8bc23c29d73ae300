/*
 * Node for an elif branch, holding its condition text without the surrounding parentheses.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;

public class CtrlElif extends AstNode
{
	private final String cond;

	public CtrlElif( String cond )
	{
		this.cond = cond;
	}
}
