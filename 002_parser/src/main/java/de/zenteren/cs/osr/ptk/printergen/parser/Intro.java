/*
 * Node for a template's intro clauses: the name plus package, implemented types, constructor
 * parameters and header, body and footer code. In the tests an absent clause leaves null, except
 * the implements list, which stays empty.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;
import de.zenteren.cs.osr.ptk.common.ast.NodeList;

import java.util.List;

public class Intro extends AstNode
{
	private final String name;

	private final String packageName;

	private final List<String> implementsList;

	private final NodeList ctorParams;

	private final String header;

	private final String body;

	private final String footer;

	public Intro( String name, String packageName, List<String> implementsList, NodeList ctorParams, String header, String body, String footer )
	{
		this.name = name;
		this.packageName = packageName;
		this.implementsList = implementsList;
		this.ctorParams = ctorParams;
		this.header = header;
		this.body = body;
		this.footer = footer;
	}
}
