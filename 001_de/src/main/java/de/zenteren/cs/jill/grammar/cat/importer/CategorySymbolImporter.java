package de.zenteren.cs.jill.grammar.cat.importer;

import de.zenteren.cs.jill.grammar.cat.Category;
import de.zenteren.cs.jill.grammar.cat.CategorySymbol;
import de.mirirex.scheme.importer.SchemeImporter;
import de.mirirex.scheme.importer.Translator;
import de.mirirex.scheme.importer.TypeConversionTranslator;
import de.mirirex.scheme.importer.TypedListTranslator;

/**
 * Recognizes category identifiers in a scheme file.
 * They consist of identifiers mapping to the corresponding categories.
 * Categories which are marked with the optional functor are converted to
 * optional CategorySymbols.
 *
 * @see Category
 */
public class CategorySymbolImporter extends SchemeImporter {
	
	//--- VARIABLES ------------

	CategoryImporter categoryImporter;
	
	/**
	 * Shared by all instances. It produces a CategorySymbol from a value of type Category, which
	 * is how a plain symbol is read.
	 */
	static TypeConversionTranslator CATEGORY_SYMBOL_TRANSLATOR=
	  new TypeConversionTranslator(
	           CategorySymbolImporter.categorySymbolClass != null ? CategorySymbolImporter.categorySymbolClass : (CategorySymbolImporter.categorySymbolClass = loadClass("de.zenteren.cs.jill.grammar.cat.CategorySymbol")), 
	           CategorySymbolImporter.categoryClass != null ? CategorySymbolImporter.categoryClass : (CategorySymbolImporter.categoryClass = loadClass("de.zenteren.cs.jill.grammar.cat.Category")));

	/**
	 * Its constructor reads the static class caches. This works whatever the initialization order,
	 * because each use fills the cache on demand.
	 */
	static Translator OPT_CATEGORY_SYMBOL_TRANSLATOR = new OptCatSymbolTranslator();
	
	static Class categorySymbolClass, categoryClass, schemeSymbolClass;
	//--- CONSTRUCTION ---------

	public CategorySymbolImporter()
	{
		this(new CategoryImporter());
	}

	public CategorySymbolImporter(CategoryImporter aCategoryImporter)
	{
		super(CategorySymbolImporter.categorySymbolClass != null ? CategorySymbolImporter.categorySymbolClass : (CategorySymbolImporter.categorySymbolClass = loadClass("de.zenteren.cs.jill.grammar.cat.CategorySymbol")));
		categoryImporter = aCategoryImporter;
		// Registered so the plain and optional forms can delegate identifier translation to the
		// category importer.
		registerImporter(aCategoryImporter);
		registerTranslator(CategorySymbolImporter.schemeSymbolClass != null ? CategorySymbolImporter.schemeSymbolClass : (CategorySymbolImporter.schemeSymbolClass = loadClass("de.mirirex.scheme.SchemeSymbol")), CATEGORY_SYMBOL_TRANSLATOR);
		// Lists headed by OPT_FUNCTOR take the optional path below.
		registerTranslator(CategorySymbol.OPT_FUNCTOR, OPT_CATEGORY_SYMBOL_TRANSLATOR);
	}
	

	//--- ACCESS ---------------

	/**
	 * Returns the categoryImporter which dispatches all subidentifiers.
	 */
	public final CategoryImporter getCategoryImporter()
	{
		return categoryImporter;
	}


	//--- OTHER ----------------

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	static final class OptCatSymbolTranslator extends TypedListTranslator {
		OptCatSymbolTranslator() 
		{
			super(
				CategorySymbolImporter.categorySymbolClass != null ? CategorySymbolImporter.categorySymbolClass : (CategorySymbolImporter.categorySymbolClass = loadClass("de.zenteren.cs.jill.grammar.cat.CategorySymbol")), 
				new Class[] {
					CategorySymbolImporter.categoryClass != null ? CategorySymbolImporter.categoryClass : (CategorySymbolImporter.categoryClass = loadClass("de.zenteren.cs.jill.grammar.cat.Category"))
				});
		}

		protected Object createResult(Object[] elements)
		{
			// The list has exactly one Category argument, given as elements[0], and true marks the
			// symbol optional.
			return new CategorySymbol((Category)elements[0], true);
		}
	}
}
