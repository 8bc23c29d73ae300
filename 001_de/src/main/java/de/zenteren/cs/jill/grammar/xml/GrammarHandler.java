/*
 * Builds a grammar from a SAX 1 event stream. Every event is passed to one rule handler, and
 * whenever a rule element closes, that handler's finished rule is added to the grammar. The
 * grammar is made in the constructor and handed out once by result, so result belongs after
 * parsing.
 */
package de.zenteren.cs.jill.grammar.xml;

import de.zenteren.cs.jill.grammar.Grammar;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class GrammarHandler implements DocumentHandler
{

    RuleHandler ruleHandler;
    Locator     locator;

    public GrammarHandler(RuleHandler ruleHandler)
    {
        this.ruleHandler = ruleHandler;
        // The factory runs inside this constructor, before any subclass fields are set, so
        // overrides must not read them.
        grammar = makeNewGrammar();
    }

    protected Grammar makeNewGrammar()
    {
        return new Grammar();
    }

    public Grammar result()
    {
        Grammar tmp = grammar;
        // Clearing the field gives the grammar away: a second call returns null, and a later rule
        // end would then fail on the null grammar.
        grammar = null;
        return tmp;
    }

    public void setDocumentLocator(Locator locator)
    {
        this.locator = locator;
        ruleHandler.setDocumentLocator(locator);
    }

    public void startDocument() throws SAXException
    {
        ruleHandler.startDocument();
    }

    public void endDocument() throws SAXException
    {
        ruleHandler.endDocument();
    }

    public void startElement(String name, AttributeList atts)
            throws SAXException
    {
        ruleHandler.startElement(name, atts);
    }

    public void endElement(String name) throws SAXException
    {
        ruleHandler.endElement(name);
        if (name.equals(RULE)) {
            grammar.addRule(ruleHandler.result());
        }
    }

    public void characters(char[] ch, int start, int length)
            throws SAXException
    {
        ruleHandler.characters(ch, start, length);
    }

    public void ignorableWhitespace(char[] ch, int start, int length)
            throws SAXException
    {
        ruleHandler.ignorableWhitespace(ch, start, length);
    }

    public void processingInstruction(String target, String data)
            throws SAXException
    {
        ruleHandler.processingInstruction(target, data);
    }

    static final String RULE = "rule".intern();
    Grammar             grammar;
}
