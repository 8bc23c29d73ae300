package de.zenteren.cs.jill.parser;

import de.zenteren.cs.jill.grammar.Grammar;

import java.util.Enumeration;

/**
 * Abstract base class for all parsers. 
 *
 * The core method parse(Object) can be used for parsing Objects using
 * a specific grammar.<br>
 * The classes Parser and Grammar are quite generic:
 * a parser can process every kind of object as long as it has access to the
 * grammar for that type of objects. So any object can be used as a grammar.
 * We need an explicit grammar object to allow that a <tt>Grammar</tt> can
 * parse several material objects.
 */
public abstract class Parser
{

	/**
	 * Provides the grammar this parser uses.
	 */
	protected final Grammar grammar;

	/**
	 * Constructs a new Parser
	 */
	protected Parser( Grammar g )
	{
		// Final and set exactly once, so a parser stays bound to one grammar for its lifetime.
		// Null is not rejected here.
		grammar = g;
	}
	
	/**
	 * Getter for grammar.
	 * @return	The Grammar this Parser uses to parse the input.
	 */
	public final Grammar getGrammar()
	{
		// Returns the same instance given to the constructor.
		return grammar;
	}

	/**
	 * Parses a given input.
	 * @param  input A suitable input (depending on the grammar)
	 * @return Depending on the respective parser, the
	 *			parsing result can be expressed in various ways: e.g. as an
	 *			enumeration of edges or an enumeration of strings.
	 */
	public abstract Enumeration parse( Object input );

}
