package de.zenteren.cs.jill.grammar.cat.xml;

import de.zenteren.cs.jill.grammar.Rule;
import de.zenteren.cs.jill.grammar.cat.CatRule;
import de.zenteren.cs.jill.grammar.cat.Category;
import de.zenteren.cs.jill.grammar.cat.CategorySymbol;
import de.zenteren.cs.jill.grammar.xml.ContextFreeRuleHandler;
import de.mirirex.util.Identifier;

import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

/**
 * Handles CatRule elements from an xml grammar file.
 * The XML rule format is
 *
 * <rule lhs="..." rhs="..."/>
 */
public class CatRuleHandler extends ContextFreeRuleHandler
{

	//--- CLASS VARIABLES ---------------

	static final String /* "rule" :: CatRule */
	  RULE  = "rule".intern(),
	  /* lhs :: CategorySymbol */
	  A_LHS = "lhs",
	  /* rhs :: CategorySymbol list */
	  A_RHS = "rhs";


	//--- VARIABLES ---------------------
	
	Locator locator;
	/**
	 * Holds the last rule built until result() hands it over.
	 */
	CatRule rule;
		

	//--- ACCESS -----------------------

	/**
	 * @see    ContextFreeRuleHandler#result
	 */
	public Rule result() 
	{
		// Handing the rule over clears it, so a second call returns null until the next rule
		// element.
		Rule r = rule;
		rule = null;
		return r;
	}

	/**
	 * @see    ContextFreeRuleHandler#makeNewRule
	 */
	protected void makeNewRule(CategorySymbol lhs, CategorySymbol[] rhs)
	{
		rule = new CatRule(lhs, rhs);
	}

	//--- OPERATIONS -------------------

	/**
	 * Creates a symbol from an xml representation which may
	 * optionally have an '?' sign appended to indicate that it is
	 * optional.
	 *
	 * @param rep xml representation of a symbol
	 * @return a symbol
	 * @see    CategorySymbol
	 */
	final CategorySymbol createOptionalSymbol(String rep) throws SAXParseException
	{
		// rep must be non-empty. Tokens from StringTokenizer never are. For example, "NP?" is
		// passed on as ("NP", true).
		int i = rep.length() - 1;
		if (rep.charAt(i) == '?')
		  return createSymbol0(rep.substring(0, i), true);
        else
		  return createSymbol0(rep, false);
	}

	/**
	 * Creates a symbol from an xml representation. The representation
	 * does not contain an '?' sign.
	 *
	 * @param rep xml representation of a symbol
	 * @return a symbol
	 * @see    CategorySymbol
	 */
	final CategorySymbol createSymbol(String rep) throws SAXParseException
	{
		return createSymbol0(rep, false);
	}

	/**
	 * Does the real work for createSymbol and createOptionalSymbol.
	 * Trailing digits of the representation are not part of the
	 * category name.
	 *
	 * @param rep xml representation of a symbol
     * @param isOpt whether it is optional or not
	 * @return a symbol
	 * @see    CategorySymbol
	 */
	CategorySymbol createSymbol0(String rep, boolean isOpt) throws SAXParseException
	{
	    // Stops at the last non-digit, so "NP2" gives the name "NP" and "NP12" does too. An
	    // all-digit rep gives an empty name.
	    int i = rep.length(); char c;
		while (i-- > 0)
		  if ((c = rep.charAt(i)) >= '0' && c <= '9')
		    ;
	      else
		    break;
		try {
		 Category cat = new Category(new Identifier(rep.substring(0, i + 1)));
		 return new CategorySymbol(cat, isOpt);
		} catch (IllegalArgumentException iae) {
		 // Only IllegalArgumentException is converted, and it carries the locator so the error
		 // points into the document.
		 throw new SAXParseException("failed to create symbol for \"" + rep + "\"", locator, iae);
		}
	}

		
	//--- CONTENTHANDLER ---------------

	public void setDocumentLocator(Locator locator)
	{
		this.locator = locator;
	}

	public void startDocument()
	{
	}

	public void endDocument()
	{
	}

	public void startElement(String n, AttributeList atts) throws SAXParseException
	{
		// RULE is interned, so == on the interned name is a valid string comparison.
		if (n.intern() == RULE) {
			String rep = atts.getValue(A_LHS);

			// An empty lhs is rejected. The lhs never takes the '?' mark.
			if (rep != null && rep.length() > 0) {
				CategorySymbol lhs = createSymbol(rep);
				rep = atts.getValue(A_RHS);

				// The rhs is split on whitespace, and each token may carry its own '?' suffix.
				StringTokenizer tt = new StringTokenizer(rep == null ? "" : rep);
				Vector rhs = new Vector();

				while (tt.hasMoreElements())
				  rhs.addElement(createOptionalSymbol(tt.nextToken()));
				int n0;
				// At least one RHS symbol is required; "" or whitespace only is an error.
				if ((n0 = rhs.size()) > 0) {
				 CategorySymbol[] sym = new CategorySymbol[n0];
				 rhs.copyInto(sym);
				 makeNewRule(lhs, sym);
				} else
				 throw new SAXParseException("empty rhs in categorized rule", locator);
			} else throw new SAXParseException("empty lhs in categorized rule", locator);

		}
	}

	/**
	 * Text content is ignored, since a rule is described entirely by its attributes.
	 */
	public void characters(char ch[], int start, int l)
	{
	}

	
	public void ignorableWhitespace(char ch[], int start, int l)
	{
	}

	public void endElement(String name)
	{
	}
	public void processingInstruction(String target, String data) 
	{
	}
}
