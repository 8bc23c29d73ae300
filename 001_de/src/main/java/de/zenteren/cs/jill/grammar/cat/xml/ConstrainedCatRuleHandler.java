package de.zenteren.cs.jill.grammar.cat.xml;

import de.zenteren.cs.jill.grammar.cat.CategorySymbol;
import de.zenteren.cs.jill.grammar.cat.ConstrainedCatRule;
import de.zenteren.cs.jill.semantics.AnnotationReference;
import de.zenteren.cs.jill.semantics.ComposeOperation;
import de.zenteren.cs.jill.semantics.CompositionConstraint;
import de.zenteren.cs.jill.semantics.CompositionTerm;

import java.util.Stack;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXParseException;

/**
 * Handler which creates complex catRules with more complex semantic constraints.
 *
 * @see ConstrainedCatRule
 * @see ConstrainedXMLRecognizer
 */
public class ConstrainedCatRuleHandler extends ComplexCatRuleHandler {

	//--- CLASS VARIABLES -------------------
	
	 static final String /* "annotation" :: symbol */
       ANNOTATION = "annotation".intern(),
       /* "compose" */
       COMPOSE = "compose".intern(),
       SEMANTICS = "semantics".intern();

	//--- VARIABLES -------------------------

	/** For recursive composition expressions. */
	Stack arg1Stack;

	/** Operands of the composition currently being read. */
	CompositionTerm arg1, arg2;

	//--- ACCESS ----------------------------

	/**
	 * @see    ContextFreeRuleHandler#makeNewRule
	 */
	protected void makeNewRule(CategorySymbol lhs, CategorySymbol[] rhs)
	{
		rule = new ConstrainedCatRule(lhs, rhs);
	}


	//--- OPERANDS -----

	/**
	 * Stores a term as first operand, or as second operand if the
	 * first one is already set.
	 */
	void storeTerm(CompositionTerm t)
	{
		// A term arriving when both operands are set replaces arg2.
		if (arg1 == null) {
			arg1 = t;
		} else {
			arg2 = t;
		}
	}		


	//--- CONTENTHANDLER IMPLEMENTATION ---------------


	public void startDocument()
	{
		super.startDocument();
		// Each document starts with an empty stack and no pending operands.
		arg1Stack = new Stack();
		arg1 = arg2 = null;
	}

	public void endDocument()
	{
		arg1Stack = null;
		arg1 = arg2 = null;
		super.endDocument();
	}
	
	
	/**
	 * Calls a corresponding superclass method depending on the specified name.
	 */
	public void startElement(String n, AttributeList atts) throws SAXParseException
	{
		n = n.intern();
		if (n == ANNOTATION) {
			storeTerm(new AnnotationReference(
			  getSymbol(atts.getValue(A_SYMBOL))));
		} else if (n == COMPOSE) {
			// Saves the enclosing compose's first operand. The nested compose then starts with
			// arg1 empty.
			arg1Stack.push(arg1);
			arg1 = null;
		} else {
			// Everything else, including rule, same and const, goes to the superclass.
			super.startElement(n, atts);
		}
	}

	/**
	 * Completes a compose element. The outermost composition becomes the
	 * constraint of the rule, nested ones become operands of the enclosing one.
	 */
	public void endElement(String n)
	{
		n = n.intern();
		if (n == COMPOSE) {
			ComposeOperation expr = new ComposeOperation(arg1, arg2);
			// For example, compose(a, compose(b, c)): the inner end builds (b,c), pops a, and
			// stores (b,c) as arg2. The outer end pops the null pushed first.
			arg1 = (CompositionTerm)arg1Stack.pop();
			// An empty stack after the pop means this was the outermost compose, so it becomes the
			// rule's constraint.
			if (arg1Stack.isEmpty())
			  ((ConstrainedCatRule)rule).
			    setConstraint(new CompositionConstraint(expr));
			else
			  storeTerm(expr);
		}
	}
}
