/*
 * Marker node for the closing tag of an inline call block.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;

public class CtrlCallEnd extends AstNode
{
	public CtrlCallEnd()
	{
	}
}
