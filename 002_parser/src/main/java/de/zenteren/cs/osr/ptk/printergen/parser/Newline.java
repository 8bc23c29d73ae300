/*
 * Node for a line break, holding the exact newline characters that were read.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;

public class Newline extends AstNode
{
	private final String newline;

	public Newline( String newline )
	{
		this.newline = newline;
	}
}
