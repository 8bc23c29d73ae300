package de.zenteren.cs.jill.parser;

import de.zenteren.cs.jill.grammar.Grammar;

import java.util.Enumeration;

/**
 * Abstract base class for all incremental parsers. 
 *
 * The core method parse(Object, Enumeration) enables the incremental
 * parsing of Objects.
 */
public abstract class IncrementalParser
extends Parser
{

	/**
	 * Constructs a new IncrementalParser
	 */
	public IncrementalParser( Grammar g )
	{
		// The grammar is passed through unchanged. Subclasses such as ChartParser may require a
		// narrower grammar type.
		super( g );
	}

	/**
	 * Parses a given input using some parameters the parser needs for parsing.
	 * @param	input A suitable input (depending on the parser)
	 * @param	parameter The parameters the parser will use. It is up to the
	 * 			parser implementation to modify these parameters or not.
	 * @return	the parse result; its meaning depends on the parser
	 * 			implementation.
	 */
	public abstract Enumeration parse( Object input, Enumeration parameter );

}
