/*
 * Empty subtype that narrows which rule handlers ContextFreeGrammarHandler accepts.
 */
package de.zenteren.cs.jill.grammar.xml;

public abstract class ContextFreeRuleHandler extends RuleHandler
{
}
