/*
 * Node naming a call target, with its content list attached after construction.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;
import de.zenteren.cs.osr.ptk.common.ast.NodeList;

public class CtrlCall extends AstNode
{
	private final String target;

	private NodeList content;

	public CtrlCall( String target )
	{
		this.target = target;
	}

	/**
	 * Until this runs, content stays null; a second call replaces the earlier list.
	 */
	public void setContent( NodeList content )
	{
		this.content = content;
	}
}
