/*
 * Abstract SAX 1 document handler that parses one rule at a time; GrammarHandler forwards each
 * event to it and asks for the rule when a rule element closes.
 */
package de.zenteren.cs.jill.grammar.xml;

import de.zenteren.cs.jill.grammar.Rule;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public abstract class RuleHandler implements DocumentHandler
{
    /**
     * GrammarHandler calls this right after endElement for a rule element, so the rule must be
     * complete by then.
     */
    public abstract Rule result();
    public abstract void setDocumentLocator(Locator locator);
    public abstract void startDocument() throws SAXException;
    public abstract void ignorableWhitespace(char[] ch, int start, int length) throws SAXException;
    public abstract void endElement(String name) throws SAXException;
    public abstract void processingInstruction(String target, String data) throws SAXException;
    public abstract void endDocument() throws SAXException;
    public abstract void characters(char[] ch, int start, int length) throws SAXException;
    public abstract void startElement(String name, AttributeList atts) throws SAXException;
}
