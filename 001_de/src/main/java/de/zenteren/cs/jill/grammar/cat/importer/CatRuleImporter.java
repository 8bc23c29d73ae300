package de.zenteren.cs.jill.grammar.cat.importer;

import de.zenteren.cs.jill.grammar.cat.CatRule;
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
		new TypedListTranslator(CatRuleImporter.catRuleClass != null ? CatRuleImporter.catRuleClass : (CatRuleImporter.catRuleClass = loadClass("de.zenteren.cs.jill.grammar.cat.CatRule")),
			new Class[] {
				CatRuleImporter.categorySymbolClass != null ? CatRuleImporter.categorySymbolClass : (CatRuleImporter.categorySymbolClass = loadClass("de.zenteren.cs.jill.grammar.cat.CategorySymbol")),
				CatRuleImporter.catRuleRHSClass != null ? CatRuleImporter.catRuleRHSClass : (CatRuleImporter.catRuleRHSClass = loadClass("de.zenteren.cs.jill.grammar.cat.CatRuleRHS"))
			});

	/**
	 * Class objects are cached lazily: the first use calls loadClass and later uses reuse the
	 * field. They have no initializer, so values set by earlier initializers are kept.
	 */
	static Class catRuleClass, categorySymbolClass, catRuleRHSClass;
			
	//--- CONSTRUCTION ---

	public CatRuleImporter()
	{
		// Default wiring is a new RHS importer, which creates its own symbol and category
		// importers.
		this(
			CatRuleImporter.catRuleClass != null ? CatRuleImporter.catRuleClass : (CatRuleImporter.catRuleClass = loadClass("de.zenteren.cs.jill.grammar.cat.CatRule")),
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
	

	//--- OTHER ----------------

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// Turns the checked exception into an Error so loadClass can be called from field
			// initializers and constructor argument lists, which cannot declare it.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
