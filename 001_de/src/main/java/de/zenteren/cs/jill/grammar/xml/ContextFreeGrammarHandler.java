/*
 * Grammar handler that accepts only ContextFreeRuleHandler instances and builds a
 * ContextFreeGrammar by overriding the grammar factory.
 */
package de.zenteren.cs.jill.grammar.xml;

import de.zenteren.cs.jill.grammar.ContextFreeGrammar;
import de.zenteren.cs.jill.grammar.Grammar;

public class ContextFreeGrammarHandler extends GrammarHandler
{

    public ContextFreeGrammarHandler(ContextFreeRuleHandler ruleHandler)
    {
        super(ruleHandler);
    }

    protected Grammar makeNewGrammar()
    {
        return new ContextFreeGrammar();
    }

}
