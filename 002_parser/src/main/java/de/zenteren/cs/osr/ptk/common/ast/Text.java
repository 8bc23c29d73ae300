/*
 * A node holding a run of literal template text, spaces included.
 */
package de.zenteren.cs.osr.ptk.common.ast;

public class Text extends AstNode
{
	private final String text;

	public Text( String text )
	{
		this.text = text;
	}
}
