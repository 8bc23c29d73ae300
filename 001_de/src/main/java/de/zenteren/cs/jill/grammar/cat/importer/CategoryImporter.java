/*
 * Converts scheme symbols into Category objects through an identifier translator backed by one
 * namespace, and lets callers look up a category in that namespace by its identifier.
 */
package de.zenteren.cs.jill.grammar.cat.importer;

import de.zenteren.cs.jill.grammar.cat.Category;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.scheme.importer.CollectionTranslator;
import de.mirirex.scheme.importer.IdentifierTranslator;
import de.mirirex.scheme.importer.NameSpace;
import de.mirirex.scheme.importer.SchemeImporter;
import de.mirirex.scheme.importer.TypedListTranslator;
import de.mirirex.util.Identifier;

/**
 * Recognizes identifiers and converts them into categories.
 * 
 * @see    Category
 * @see    CategorySymbolImporter      
 */
public class CategoryImporter extends SchemeImporter {
	
	//--- VARIABLES ------------
	
	NameSpace categories          = new NameSpace(true);

	/**
	 * Built over the same namespace that getCategory reads, so lookups see what this translator
	 * records.
	 */
	IdentifierTranslator CATEGORY_TRANSLATOR =
	 new IdentifierTranslator(Category.class, 
	  categories);

	CollectionTranslator RHS_TRANSLATOR;

	TypedListTranslator CAT_RULE_TRANSLATOR;

	//--- CONSTRUCTION ---------

	public CategoryImporter() 
	{
		super(Category.class);
		// Keyed by the SchemeSymbol class, so plain symbols in the input are handled by this
		// translator.
		registerTranslator(SchemeSymbol.class, CATEGORY_TRANSLATOR);
	}

	
	//--- ACCESS ---------------
	
	public Category getCategory(Identifier aCatId)
	{
		// The cast assumes the namespace holds only Category values.
		return (Category)categories.get(aCatId);
	}
}
