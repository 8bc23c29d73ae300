package de.zenteren.cs.jill.lex.xml;

import de.zenteren.cs.jill.feature.FeatureDisjunction;
import de.zenteren.cs.jill.feature.FeatureStructure;
import de.zenteren.cs.jill.feature.FeatureValue;
import de.zenteren.cs.jill.feature.UnpackedFeatureStructure;
import de.zenteren.cs.jill.feature.xml.FeatureStructureHandler;
import de.zenteren.cs.jill.grammar.cat.Category;
import de.zenteren.cs.jill.lex.CategorizedLexiconEntry;
import de.zenteren.cs.jill.lex.FullFormLexicon;
import de.zenteren.cs.jill.lex.SimpleLexiconEntry;

import java.util.Enumeration;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;

/**
 * This class can be used as <em>SAX 1</em> document handler for analyzing XML data.
 * It creates an instance of FullFormLexicon according to the parsing events,
 * that can be retrieved using the result() method.
 * 
 * This class takes the data from the <tt>cat</tt> attribute as category
 * of the new lexicon entry. 
 * Morphologic analysis is <em>not</em> performed.
 *
 * <p>DTD:</p>
 * <pre><code>
 * &lt;!ELEMENT lexicon   (entry+)&gt;
 * &lt;!ELEMENT entry     (featurestructure)&gt;
 * &lt;!ATTLIST entry     surface CDATA      #REQUIRED&gt;
 * &lt;!ATTLIST entry     cat     CDATA      #REQUIRED&gt;
 * </code></pre>
 * 
 * @see FullFormLexicon
 * @see FeatureStructureHandler
 * @see org.xml.sax.DocumentHandler
 */
public class FullFormLexiconHandler
implements DocumentHandler
{
	
	/**
	 * Document handler for parsing the attached feature structures.
	 */
	private final FeatureStructureHandler featureStructureHandler;
	
	/**
	 * Interned so that element names interned in startElement and endElement can be compared with
	 * == instead of equals.
	 */
	static final String LEXICON = "lexicon".intern();
	static final String ENTRY = "entry".intern();
	
	/**
	 * Attribute <tt>surface</tt>.
	 */
	static final String A_SURFACE = "surface";
	
	/**
	 * Attribute <tt>cat</tt>.
	 */
	static final String A_CAT = "cat";
	
	/**
	 * State of the current parse: lex is created by the lexicon start tag, and surface and cat
	 * hold the attributes of the open entry until its end tag. An entry that ends outside a
	 * lexicon element finds lex null.
	 */
	FullFormLexicon lex;
	String surface;
	String cat;

	/**
	 * Constructs a new LexiconHandler ready to use
	 */
	public FullFormLexiconHandler()
	{
		this( new FeatureStructureHandler() );
	}

	/**
	 * Constructs a new LexiconHandler ready to use.
	 * 
	 * This constructor can be used if you want to register additional macros
	 * or if you need to process (extend) the FeatureStructureHandler class.
	 */
	public FullFormLexiconHandler( FeatureStructureHandler aFeatureHandler )
	{
		featureStructureHandler = aFeatureHandler;
	}

	/**
	 * Retrieves the parsed Lexicon.
	 *
	 * The result() method should only be called after parsing has been finished.
	 * Return value is <tt>null</tt> if no lexicon was parsed or if 
	 * {@link #result()} was called more than once.
	 * 
	 * @return the parsed Lexicon or <tt>null</tt> if there is
	 * no new Lexicon.
	 */
	public FullFormLexicon result()
	{
		// Hands the lexicon over and clears the field. A second call returns null until another
		// lexicon element has been parsed.
		FullFormLexicon l = lex;
		lex = null;
		return l;
	}

	/**
	 * Called by the XML parser handing over a <tt>Locator</tt>.
	 * @param loc A {@link Locator} given by the XML parser.
	 * @see DocumentHandler#setDocumentLocator
	 */
	public void setDocumentLocator( Locator loc )
	{
		featureStructureHandler.setDocumentLocator( loc );
	}

	/**
	 * Called when parsing starts.
	 * @see DocumentHandler#startDocument
	 */
	public void startDocument()
	{
		featureStructureHandler.startDocument();
	}

	/**
	 * Called when parsing is finished.
	 * @see DocumentHandler#endDocument
	 */
	public void endDocument()
	{
		featureStructureHandler.endDocument();
	}

	/**
	 * Called if an XML start tag is encountered.
	 * @param name	Name of the element
	 * @param attrs The elements attributes
	 * @see DocumentHandler#startElement
	 */
	public void startElement( String name, AttributeList attrs )
	{
		// Interning is what makes the identity comparisons against LEXICON and ENTRY below valid.
		name = name.intern();
		if ( name == LEXICON )
		{
			// A new lexicon start tag replaces any lexicon not yet taken with result().
			lex = new FullFormLexicon();
		}
		else if ( name == ENTRY )
		{
			// SAX AttributeList.getValue returns null for a missing attribute. The DTD requires
			// both attributes, but nothing here checks them.
			surface = attrs.getValue( A_SURFACE );
			cat = attrs.getValue( A_CAT );
		}
		else
		{
			// Every other element belongs to the entry's feature structure and goes to the nested
			// handler. Lexicon and entry start tags are never forwarded.
			featureStructureHandler.startElement( name, attrs );
			return;
		}
	}

	/**
	 * Called if an XML tag is closed.
	 * @param name	Name of the element that ends now
	 * @see DocumentHandler#endElement
	 */
	public void endElement( String name )
	{
		name = name.intern();
		// Only the entry end tag is handled here. The lexicon end tag falls through to the feature
		// handler like any other element.
		if ( name == ENTRY )
		{
			// Surface and category are added before packing, so every disjunct produced below
			// carries them.
			Category cat = new Category( this.cat );
			UnpackedFeatureStructure fs = featureStructureHandler.result();
			fs.addSurface( surface );
			fs.addCategory( cat );
			// multiply disjunctions
			FeatureValue val = fs.pack().multiplyDisjunctions();
			// add all disjuncts to the lexicon
			if ( val instanceof FeatureDisjunction )
			{
				// Each disjunct becomes a separate entry with the same surface form, so one XML
				// entry can yield several lexicon entries.
				Enumeration en = val.elements();
				while ( en.hasMoreElements() )
					lex.addEntry( new FSLexiconEntry( surface, (FeatureStructure) en.nextElement() ) );
			}
			else
				lex.addEntry( new FSLexiconEntry( surface, (FeatureStructure) val ) );
			// Cleared so that an entry's attributes do not carry over into the next one.
			this.cat = null;
			surface = null;
		}
		else
		{
			featureStructureHandler.endElement( name );
		}
	}

	/**
	 * Called if an XML tag data is encountered.
	 * @param	ch	character array containing the characters
	 * @param	start	array index indicating start position in array
	 * @param	length	number of characters to read
	 * @see DocumentHandler#characters
	 */
	public void characters( char ch[], int start, int length )
	{
		featureStructureHandler.characters( ch, start, length );
	}

	/**
	 * Called if ignorable whitespace is encountered.
	 * @param	ch	character array containing the characters
	 * @param	start	array index indicating start position in array
	 * @param	length	number of characters to read
	 * @see DocumentHandler#ignorableWhitespace
	 */
	public void ignorableWhitespace( char ch[], int start, int length )
	{
		featureStructureHandler.ignorableWhitespace( ch, start, length );
	}

	/**
	 * Called if an XML processing instruction is encountered.
	 * @param	target	the target
	 * @param	data	the data
	 * @see DocumentHandler#processingInstruction
	 */
	public void processingInstruction( String target, String data )
	{
		featureStructureHandler.processingInstruction( target, data );
	}
	
	/**
	 * A LexiconEntry that consists of one FeatureStructure.
	 */
	static class FSLexiconEntry
	extends	SimpleLexiconEntry
	implements CategorizedLexiconEntry
	{
		
		/**
		 * Constructs a new lexicon entry storing the attached feature structure.
		 * @param surface the surface form of this lexicon entry
		 * @param syntax the feature structure of this entry
		 */
		public FSLexiconEntry( String surface, FeatureStructure syntax )
		{
			super( surface, syntax );
		}
		
		/**
		 *  This method can be used to get the category of this entry.
		 *  Therefor, it simply calls {@link FeatureStructure#getCategory()} on 
		 *  the saved feature structure.
		 * 
		 *  @return the Category of this lexicon entry. could be null.
		 *  @see CategorizedLexiconEntry#getCategory()
		 *  @see FeatureStructure#getCategory()
		 */
		public Category getCategory()
		{
			// The cast holds for entries built by this class, because the constructor accepts only
			// a FeatureStructure as syntax.
			return ((FeatureStructure) getSyntax()).getCategory();
		}

	}

}
