package de.zenteren.cs.jill.grammar.cat.importer;

import de.zenteren.cs.jill.grammar.cat.CatRule;
import de.zenteren.cs.jill.grammar.cat.CatRuleRHS;
import de.zenteren.cs.jill.grammar.cat.CategorySymbol;
import de.mirirex.scheme.importer.SchemeImporter;
import de.mirirex.scheme.importer.TypedListTranslator;

/**
 * Handler which recognizes context free rules in a scheme file.
 *
 * The rule has the format
 * (rule LHS RHS-elem1 ... RHS-elemN)
 * where RHSi is a symbol with an optional optionality mark ('?').
 * 
 * @see CatRule
 * @see JillImporter        
 */
public class CatRuleImporter extends SchemeImporter {
	
	//--- VARIABLES -----------

	CatRuleRHSImporter rhsImporter;
	/**
	 * Builds a CatRule from a list with exactly a CategorySymbol followed by a CatRuleRHS. As an
	 * instance field it is set after super() returns and before the constructor body runs, so it
	 * is non-null when registered below.
	 */
	TypedListTranslator CFR_TRANSLATOR =
		new TypedListTranslator(CatRule.class,
			new Class[] {
				CategorySymbol.class,
				CatRuleRHS.class
			});
			
	//--- CONSTRUCTION ---

	public CatRuleImporter()
	{
		// Default wiring is a new RHS importer, which creates its own symbol and category
		// importers.
		this(
			CatRule.class,
			new CatRuleRHSImporter());
	}

	protected CatRuleImporter(Class classSchemaType, CatRuleRHSImporter aRhsImporter)
	{
		super(classSchemaType);
		// The LHS uses the RHS importer's symbol importer, so both sides resolve categories
		// through one CategoryImporter.
		registerImporter(aRhsImporter.getCategorySymbolImporter());
		rhsImporter = aRhsImporter;
		registerImporter(aRhsImporter);
		// Lists headed by CatRule.FUNCTOR are handed to CFR_TRANSLATOR.
		registerTranslator(CatRule.FUNCTOR, CFR_TRANSLATOR);
	}


	//--- ACCESS ---------------

	/**
	 * Returns the categoryImporter which dispatches all subidentifiers.
	 */
	public final CategorySymbolImporter getCategorySymbolImporter()
	{
		return rhsImporter.getCategorySymbolImporter();
	}


	public final CatRuleRHSImporter getCatRuleRHSImporter() {
		return rhsImporter;
	}

}
