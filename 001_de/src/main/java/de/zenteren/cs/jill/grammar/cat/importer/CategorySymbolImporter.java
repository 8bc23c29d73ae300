package de.zenteren.cs.jill.grammar.cat.importer;

import de.zenteren.cs.jill.grammar.cat.Category;
import de.zenteren.cs.jill.grammar.cat.CategorySymbol;
import de.mirirex.scheme.SchemeSymbol;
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
	           CategorySymbol.class, 
	           Category.class);

	static Translator OPT_CATEGORY_SYMBOL_TRANSLATOR = new OptCatSymbolTranslator();
	
	//--- CONSTRUCTION ---------

	public CategorySymbolImporter()
	{
		this(new CategoryImporter());
	}

	public CategorySymbolImporter(CategoryImporter aCategoryImporter)
	{
		super(CategorySymbol.class);
		categoryImporter = aCategoryImporter;
		// Registered so the plain and optional forms can delegate identifier translation to the
		// category importer.
		registerImporter(aCategoryImporter);
		registerTranslator(SchemeSymbol.class, CATEGORY_SYMBOL_TRANSLATOR);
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

	static final class OptCatSymbolTranslator extends TypedListTranslator {
		OptCatSymbolTranslator() 
		{
			super(
				CategorySymbol.class, 
				new Class[] {
					Category.class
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
