package de.zenteren.cs.jill.grammar.cat.importer;

import de.zenteren.cs.jill.grammar.cat.CatRuleRHS;
import de.zenteren.cs.jill.grammar.cat.CategorySymbol;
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
	 * Shared by all instances. The RHS elements are collected into a CategorySymbol[].
	 */
	static CollectionTranslator RHS_TRANSLATOR =
	 new CollectionTranslator(
		CatRuleRHS.class,
		CategorySymbol[].class);
	
	//--- CONSTRUCTION ----------

	public CatRuleRHSImporter() 
	{
		this(new CategorySymbolImporter());
	}
	

	public CatRuleRHSImporter(CategorySymbolImporter aSymbolImporter)
	{
		super(CatRuleRHS.class);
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
}
