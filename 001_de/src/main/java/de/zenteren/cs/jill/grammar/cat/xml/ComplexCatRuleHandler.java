package de.zenteren.cs.jill.grammar.cat.xml;

import de.zenteren.cs.jill.dag.Path;
import de.zenteren.cs.jill.dag.PositionalLabelledDAG;
import de.zenteren.cs.jill.feature.FeatureName;
import de.zenteren.cs.jill.feature.SymbolValue;
import de.zenteren.cs.jill.grammar.cat.CategorySymbol;
import de.zenteren.cs.jill.grammar.cat.ComplexCatRule;
import de.mirirex.util.Hashtable;

import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXParseException;

/**
 * Handler which creates complex catRules.
 *
 * @see ComplexCatRule
 * @see ComplexCatXMLRecognizer
 */
public class ComplexCatRuleHandler extends CatRuleHandler {

	//--- CLASS VARIABLES -------------------
	
	 static final String /* "const" :: symbol - path - value */
       CONST = "const".intern(),
       /* "same" :: symbol1 - path1 - symbol2 - path2 */
       SAME = "same".intern(),

       /* symbol path */
       A_SYMBOL = "symbol",

	   /* feature path */
       A_PATH   = "path",

   	   /* feature value */
       A_VALUE = "value",
    
       A_SYMBOL1 = "symbol1",

       A_PATH1 = "path1",

       A_SYMBOL2 = "symbol2",

       A_PATH2   = "path2";

	//--- VARIABLES -------------------------

	/** As long as a rule is parsed, pathConstraints are inserted here. */
	PositionalLabelledDAG pathConstraints;

	/** Hashtable which maps strings onto Symbols. */
	Hashtable symbols;

	//--- ACCESS ----------------------------

	/**
	 * @see    ContextFreeRuleHandler#makeNewRule
	 */
	protected void makeNewRule(CategorySymbol lhs, CategorySymbol[] rhs)
	{
		// ComplexCatRule carries the path constraints that same/const elements fill.
		rule = new ComplexCatRule(lhs, rhs);
	}

	//--- HANDLING OF SYMBOLS IN THE XML ARCHIVE --

	/**
	 * Saves a symbol in this handler object which can later be
	 * retrieved from within this handler object.
	 *
	 * @param rep a string representing the symbol
	 * @return the created symbol
	 */
    CategorySymbol createSymbol0(String rep, boolean isOpt) throws SAXParseException
	{
		CategorySymbol sym = super.createSymbol0(rep, isOpt);
		// Keyed by rep as written, digits kept and '?' already stripped, so "NP1" and "NP2" stay
		// distinct symbols of category NP. A repeated rep in one rule keeps the later symbol.
		symbols.put(rep, sym);
		return sym;
	}
	

	/**
	 * Retrieves a symbol as it is used within the xml format.
	 * Such symbols can be a part of path names and may appear as
	 * symbol1 or symbol2 attribute in a same element.
	 *
	 * @see    #createSymbol0
	 * @param name name of the specified symbol
	 * @return the symbol
	 */
	CategorySymbol getSymbol(String name) throws SAXParseException
	{
		// Only symbols of the current rule element are found, because the table is replaced for
		// every rule.
		CategorySymbol sym = (CategorySymbol)symbols.get(name);
		if (sym != null) {
			return sym;
		} else {
			throw new SAXParseException(
			  "The symbol \"" + name + "\" does not appear " +
			  "in the corresponding context free rule.", locator);
		}
	}

	
	//--- HANDLERS FOR SPECIFIC ELEMENTS ----------

	/**
	 * Handles a path. The first part of the path is a symbol,
	 * which must already have appeared in the xml file.
	 */
	private Path createPath(String sym, String path) throws SAXParseException
	{
		// The symbol comes first, then one FeatureName per whitespace-separated token. An empty
		// path gives a path of just the symbol.
		Vector vec = new Vector();
		vec.addElement(getSymbol(sym));
		StringTokenizer tt = new StringTokenizer(path);
		while (tt.hasMoreTokens())
		  vec.addElement(FeatureName.forName(tt.nextToken()));
		return new Path(vec);
	}


	//--- CONTENTHANDLER ----------------------

	/**
	 * Releases the data collected for the document.
	 */
	public void endDocument()
	{
		// avoid that data stays in memory unnecessarily
		symbols = null;
		pathConstraints = null;
		super.endDocument();
	}

	/**
	 * Calls a corresponding superclass method depending on the specified name.
	 */
	public void startElement(String n, AttributeList atts) throws SAXParseException
	{
		n = n.intern();
		// same and const add to the constraints of the most recent rule; before any rule,
		// pathConstraints is null.
		if (n == SAME) {
			// establish a path constraint
			pathConstraints.createJointPaths(
			  createPath(atts.getValue(A_SYMBOL1), atts.getValue(A_PATH1)),
			  createPath(atts.getValue(A_SYMBOL2), atts.getValue(A_PATH2)));
		} else if (n == CONST) {
			// establish an atomic pathConstraint
			pathConstraints.putAtPath(
			 createPath(atts.getValue(A_SYMBOL), atts.getValue(A_PATH)),
			 SymbolValue.forName(atts.getValue(A_VALUE)));
		} else if (n == RULE) {
			// it is a new complex rule, which may contain path constraints
			symbols = new Hashtable();
			super.startElement(n, atts);
			// The rule exists only after super.startElement. The cast holds because makeNewRule
			// here and in subclasses creates ComplexCatRule instances.
			pathConstraints = ((ComplexCatRule)rule).getPathConstraints();
		} else {
			super.startElement(n, atts);
		}
	}
}
