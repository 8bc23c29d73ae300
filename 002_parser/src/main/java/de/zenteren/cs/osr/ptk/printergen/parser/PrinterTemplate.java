/*
 * Root node of a parsed template: its intro, followed by the list of visit and call templates in
 * source order.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;
import de.zenteren.cs.osr.ptk.common.ast.NodeList;

public class PrinterTemplate extends AstNode
{
	private final Intro intro;

	private final NodeList templates;

	public PrinterTemplate( Intro intro, NodeList templates )
	{
		this.intro = intro;
		this.templates = templates;
	}
}
