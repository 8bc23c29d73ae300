package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;

/**
 * An instruction alone on its line, with the indentation before it.
 */
public class Indent extends AstNode
{
	private final String indent;

	private final AstNode inst;

	public Indent( String indent, AstNode inst )
	{
		this.indent = indent;
		this.inst = inst;
	}

	public AstNode getInst()
	{
		return inst;
	}
}
