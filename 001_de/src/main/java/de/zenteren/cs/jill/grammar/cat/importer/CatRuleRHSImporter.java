package de.zenteren.cs.jill.grammar.cat.importer;

import de.zenteren.cs.jill.grammar.cat.CatRuleRHS;
import de.mirirex.scheme.importer.CollectionTranslator;
import de.mirirex.scheme.importer.SchemeImporter;

/**
 * Imports the RHS part of a context free rule.
 * The RHS part consists of symbols, some marked with the optionality mark ('?')
 * 
 * @see    CatRuleImporter
 */
public class CatRuleRHSImporter extends SchemeImporter {
	
	//--- VARIABLES -----------
	
	CategorySymbolImporter symbolImporter;
	
	/**
	 * Shared by all instances. The second name is the JVM binary name of CategorySymbol[], which
	 * Class.forName accepts, so the RHS elements are collected into that array type.
	 */
	static CollectionTranslator RHS_TRANSLATOR =
	 new CollectionTranslator(
		CatRuleRHSImporter.catRuleRHSClass != null ? CatRuleRHSImporter.catRuleRHSClass : (CatRuleRHSImporter.catRuleRHSClass = loadClass("de.zenteren.cs.jill.grammar.cat.CatRuleRHS")),
		CatRuleRHSImporter.categorySymbolArrayClass != null ? CatRuleRHSImporter.categorySymbolArrayClass : (CatRuleRHSImporter.categorySymbolArrayClass = loadClass("[Lde.zenteren.cs.jill.grammar.cat.CategorySymbol;")));
	

	static Class catRuleRHSClass, categorySymbolArrayClass;
	//--- CONSTRUCTION ----------

	public CatRuleRHSImporter() 
	{
		this(new CategorySymbolImporter());
	}
	

	public CatRuleRHSImporter(CategorySymbolImporter aSymbolImporter)
	{
		// The class must be computed inline because nothing can run before super(); this uses the
		// same lazy cache as the static translator.
		super(CatRuleRHSImporter.catRuleRHSClass != null ? CatRuleRHSImporter.catRuleRHSClass : (CatRuleRHSImporter.catRuleRHSClass = loadClass("de.zenteren.cs.jill.grammar.cat.CatRuleRHS")));
		symbolImporter = aSymbolImporter;
		// Registered so RHS elements are translated by this symbol importer. CatRuleImporter
		// reuses it for the LHS through getCategorySymbolImporter.
		registerImporter(aSymbolImporter);
		// Lists headed by CatRuleRHS.FUNCTOR become a CatRuleRHS.
		registerTranslator(CatRuleRHS.FUNCTOR, RHS_TRANSLATOR);
	} 
	

	//--- ACCESS -------------


	public final CategorySymbolImporter getCategorySymbolImporter()
	{
		return symbolImporter;
	}


	//--- OTHER ----------------

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
