/*
 * Parses printer template text into an AST with a memoizing recursive-descent parser on the xtc
 * ParserBase runtime. The entry pAstTemplateGrammar skips leading spacing, reads the %Name,
 * %Package, %Implements, %CtorParams, %Header, %Body and %Footer directives, then reads templates
 * opened by %visit or %call, and requires end of input. A template body mixes output text with
 * {if}, {call:}, {content}, {=...}, {!...}, escapes and line breaks. Each p method takes a start
 * index and returns either a SemanticValue with the index after the match or a ParseError.
 * Per-position columns cache the results of the most often revisited rules.
 */
package de.zenteren.cs.osr.ptk.printergen.parser;

import de.zenteren.cs.osr.ptk.common.ast.AstNode;
import de.zenteren.cs.osr.ptk.common.ast.NodeList;
import de.zenteren.cs.osr.ptk.common.ast.Text;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

import xtc.parser.Column;
import xtc.parser.ParseError;
import xtc.parser.ParserBase;
import xtc.parser.Result;
import xtc.parser.SemanticValue;
import xtc.tree.Locatable;
import xtc.util.Pair;

/**
 * A parser for Templates.
 */
public final class AstTemplateParser extends ParserBase
{
	/**
	 * The reader supplies the characters that every p method reads through character(index). The
	 * file name is handed to ParserBase unchanged, and setLocation uses it when it stamps
	 * positions on nodes.
	 */
	public AstTemplateParser( Reader in, String fileName )
	{
		// All input buffering and column bookkeeping live in ParserBase; this class adds only
		// grammar rules and the column type.
		super( in, fileName );
	}

	/**
	 * Same as the two-argument form, except that size is passed through unchanged to the matching
	 * ParserBase constructor.
	 */
	public AstTemplateParser( Reader in, String fileName, int size )
	{
		super( in, fileName, size );
	}

	/**
	 * Holds memo slots for ten rules at one input position. A field stays null until its rule is
	 * first tried at that position, and after that it holds the Result, whether success or
	 * failure, so a later attempt at the same position returns the stored Result without
	 * reparsing.
	 */
	static final class Chunk1
	{
		Result fCtorParam;

		Result fIsBlockVisit;

		/**
		 * Caches the repeated blank-line tail used by pIsBlockVisit, kept apart from fIsBlockVisit
		 * because the tail is also reached recursively at later positions.
		 */
		Result fIsBlockVisit$$Star1;

		Result fTemplateDef;

		Result fOutputStopper;

		Result fBILead;

		Result fBIEnd;

		Result fStatement;

		Result fExpression;

		Result fCall;
	}

	/**
	 * A second group of memo slots with the same fill-once rule as Chunk1. The slots are split
	 * over three objects so that a column only allocates the groups whose rules were actually
	 * tried at its position.
	 */
	static final class Chunk2
	{
		Result fCallEndkw;

		Result fIfCond;

		Result fCtrlIfBody;

		Result fCtrlIfBody$$Star1;

		Result fContent;

		Result fElifCond;

		Result fElseKw;

		Result fIfEndKw;

		Result fJavaCode;

		Result fJavaType;
	}

	/**
	 * The third memo group, holding the type, dotted-name and name rules together with their
	 * recursive tails.
	 */
	static final class Chunk3
	{
		Result fJavaType$$Star1;

		Result fQName;

		Result fQName$$Star1;

		Result fName;

		Result fName$$Star1;
	}

	/**
	 * The per-position record that ParserBase keeps for each input index. All three chunk
	 * references start null and are created lazily by the memo wrappers the first time one of
	 * their rules runs here.
	 */
	static final class AstTemplateParserColumn extends Column
	{
		Chunk1 chunk1;

		Chunk2 chunk2;

		Chunk3 chunk3;
	}

	/**
	 * ParserBase calls this to make each column. Returning the subclass is what allows every memo
	 * wrapper to cast column(yyStart) to AstTemplateParserColumn; a plain Column would make those
	 * casts fail.
	 */
	protected Column newColumn() {
		return new AstTemplateParserColumn();
	}

	/**
	 * Public entry rule, called with the index where parsing should begin, normally 0. It succeeds
	 * only if the whole input is consumed. For example, "%Name P;\n%visit(Foo)\nhi" gives a
	 * PrinterTemplate whose intro has name P and whose template list holds one Visit node. On any
	 * failure it returns the farthest ParseError collected from all the attempts below it.
	 */
	public Result pAstTemplateGrammar( final int yyStart ) throws IOException
	{
		// ParseError.DUMMY is the neutral starting error. Every later select keeps whichever error
		// reaches farther into the input, so the error that is finally returned points at the
		// deepest place parsing got to.
		ParseError yyError = ParseError.DUMMY;

		// Skips leading whitespace and %*...*% comments. pSpacingStar never fails, so this check
		// only unwraps the index.
		Result yyResult = pSpacingStar( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			// The intro is required, because at least a %Name directive must come first. Without
			// it the parse fails here.
			yyResult = pIntro( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final Intro intro = yyResult.semanticValue();

				// Repetition zero or more
				int yyRepetition1 = yyResult.index;
				// Templates are collected by prepending to an immutable Pair, which leaves them in
				// reverse order; the reverse at the end of the loop restores source order.
				Pair<AstNode> yyRepValue1 = Pair.empty();
				for ( ;; ) {

					yyResult = pTemplate( yyRepetition1 );
					// The form of select that takes an index is used wherever a failed attempt is
					// allowed, here the last try that ends the repetition.
					yyError = yyResult.select( yyError, yyRepetition1 );

					if ( yyResult.hasValue() ) {
						final AstNode element = yyResult.semanticValue();
						yyRepetition1 = yyResult.index;
						yyRepValue1 = new Pair<AstNode>( element, yyRepValue1 );
					}
					else break;
				}

				final Pair<AstNode> template = yyRepValue1.reverse();

				// End of input is required after the last template. Trailing text that no template
				// could absorb, such as a stray line before the first %visit, makes the whole
				// parse fail with the farthest error found.
				yyResult = pEof( yyRepetition1 );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					// The instanceof Locatable check decides at run time whether the node can
					// carry a source position; if it can, the position of yyStart is attached.
					final PrinterTemplate yyValue = new PrinterTemplate( intro, new NodeList( template ) );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}
					// pEof consumes nothing, so the returned index equals the position after the
					// last template.
					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		return yyError;
	}


	/**
	 * Reads the directives in one fixed order: %Name, then optional %Package, zero or more
	 * %Implements, then optional %CtorParams, %Header, %Body and %Footer. An absent optional
	 * leaves the index where it was and yields null. For example, "%Name A;\n%Body{x}" gives name
	 * "A", package null, an empty implements list, null ctor params and header, body "x" and
	 * footer null. Directives given in another order stop the intro early, and the leftover text
	 * then fails as a template.
	 */
	private Result pIntro( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pTmplName( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String name = yyResult.semanticValue();

			// Optional
			int yyOption1 = yyResult.index;
			// yyOpValue1 is shared by the four String-valued options, so it is reset to null
			// before each one to stop an earlier value leaking into a later field.
			String yyOpValue1 = null;
			yyResult = pPackage( yyOption1 );
			// yyOption1 only advances when the option matched, so a missing %Package leaves the
			// next directive to be tried at the same index.
			yyError = yyResult.select( yyError, yyOption1 );
			if ( yyResult.hasValue() ) {

				final String element = yyResult.semanticValue();
				yyOption1 = yyResult.index;
				yyOpValue1 = element;
			}
			final String packageX = yyOpValue1;

			// pImplements is a zero-or-more repetition and never fails, so this branch is always
			// taken; no %Implements lines give an empty list.
			yyResult = pImplements( yyOption1 );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final List<String> implementsX = yyResult.semanticValue();

				// Optional
				yyOption1 = yyResult.index;
				NodeList yyOpValue2 = null;
				yyResult = pCtorParams( yyOption1 );
				yyError = yyResult.select( yyError, yyOption1 );
				if ( yyResult.hasValue() ) {

					final NodeList element = yyResult.semanticValue();
					yyOption1 = yyResult.index;
					yyOpValue2 = element;
				}
				final NodeList ctorParams = yyOpValue2;

				// Optional
				yyOpValue1 = null;
				yyResult = pHeader( yyOption1 );
				yyError = yyResult.select( yyError, yyOption1 );
				if ( yyResult.hasValue() ) {

					final String element = yyResult.semanticValue();
					yyOption1 = yyResult.index;
					yyOpValue1 = element;
				}
				final String header = yyOpValue1;

				// Optional
				yyOpValue1 = null;
				yyResult = pBody( yyOption1 );
				yyError = yyResult.select( yyError, yyOption1 );
				if ( yyResult.hasValue() ) {

					final String element = yyResult.semanticValue();
					yyOption1 = yyResult.index;
					yyOpValue1 = element;
				}
				final String body = yyOpValue1;

				// Optional
				yyOpValue1 = null;
				yyResult = pFooter( yyOption1 );
				yyError = yyResult.select( yyError, yyOption1 );
				if ( yyResult.hasValue() ) {

					final String element = yyResult.semanticValue();
					yyOption1 = yyResult.index;
					yyOpValue1 = element;
				}
				final String footer = yyOpValue1;

				final Intro yyValue = new Intro( name, packageX, implementsX, ctorParams, header, body, footer );
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}

				// The returned index is yyOption1, the position after the last directive that
				// matched, which is where the templates are expected to begin.
				return new SemanticValue( yyValue, yyOption1, yyError );
			}
		}

		return yyError;
	}


	/**
	 * Matches the literal "%Name", at least one spacing, a name, optional spacing, ';' and
	 * trailing spacing. For example, "%Name  Printer ;\n" yields "Printer", with the index after
	 * the newline. "%NamePrinter;" fails because pSpacingPlus needs at least one spacing. Spacing
	 * here also accepts %*...*% comments.
	 */
	private Result pTmplName( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Every break out of this labeled block means the sequence failed, and control falls
		// through to the error at the bottom.
		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			// Each literal character is compared one at a time; a mismatch at any step abandons
			// the whole sequence.
			if ( '%' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'N' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'a' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'm' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingPlus( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyResult = pName( yyResult.index );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String yyValue = yyResult.semanticValue();
					yyResult = pSpacingStar( yyResult.index );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						yyC = character( yyResult.index );
						if ( ';' != yyC ) break Result_Sequence;
						// The ';' was checked directly, so the index moves one past it before the
						// trailing spacing is skipped.
						yyIndex = yyResult.index + 1;

						yyResult = pSpacingStar( yyIndex );
						yyError = yyResult.select( yyError );
						if ( yyResult.hasValue() ) {

							// createValue keeps the index reached by the last spacing skip, so the
							// value is the name while the next index lies past the ';' and any
							// blank lines.
							return yyResult.createValue( yyValue, yyError );
						}
					}
				}
			}
		}

		// The message is tied to the start of the directive; select still keeps the accumulated
		// error if that one lies farther along.
		yyError = yyError.select( "tmpl name expected", yyStart );
		return yyError;
	}


	/**
	 * Same shape as pTmplName, but with the keyword "%Package" and a dotted name. For example,
	 * "%Package de.x.y;" yields "de.x.y". A missing ';' fails the option, and the intro then goes
	 * on at the original index.
	 */
	private Result pPackage( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '%' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'P' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'a' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'c' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'k' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'a' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'g' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingPlus( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyResult = pQName( yyResult.index );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String yyValue = yyResult.semanticValue();
					yyResult = pSpacingStar( yyResult.index );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						yyC = character( yyResult.index );
						if ( ';' != yyC ) break Result_Sequence;
						yyIndex = yyResult.index + 1;

						yyResult = pSpacingStar( yyIndex );
						yyError = yyResult.select( yyError );
						if ( yyResult.hasValue() ) {

							return yyResult.createValue( yyValue, yyError );
						}
					}
				}
			}
		}

		yyError = yyError.select( "package expected", yyStart );
		return yyError;
	}


	/**
	 * Collects the dotted name of each consecutive %Implements directive into a java.util.List in
	 * source order. For example, "%Implements A;\n%Implements b.C;\n" gives [A, b.C]. This method
	 * never fails; with no directive it returns an empty list at yyStart.
	 */
	private Result pImplements( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition zero or more
		int yyRepetition1 = yyStart;
		Pair<String> yyRepValue1 = Pair.empty();
		for ( ;; ) {

			final Result yyResult = pImplements$$Choice1( yyRepetition1 );
			// The failure that ends the repetition is expected, so the indexed form of select is
			// used here.
			yyError = yyResult.select( yyError, yyRepetition1 );

			if ( yyResult.hasValue() ) {
				final String element = yyResult.semanticValue();
				yyRepetition1 = yyResult.index;
				yyRepValue1 = new Pair<String>( element, yyRepValue1 );
			}
			else break;
		}

		// Prepending built the list backwards; reversing gives source order before conversion.
		final Pair<String> implementsX = yyRepValue1.reverse();

		final List<String> yyValue = implementsX.list();

		return new SemanticValue( yyValue, yyRepetition1, yyError );
	}


	/**
	 * Matches one "%Implements" keyword, at least one spacing, a dotted name, optional spacing,
	 * ';' and trailing spacing, and returns the name text.
	 */
	private Result pImplements$$Choice1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '%' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'I' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'm' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'p' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'l' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'm' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'n' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 't' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 's' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingPlus( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyResult = pQName( yyResult.index );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String yyValue = yyResult.semanticValue();
					yyResult = pSpacingStar( yyResult.index );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						yyC = character( yyResult.index );
						if ( ';' != yyC ) break Result_Sequence;
						yyIndex = yyResult.index + 1;

						yyResult = pSpacingStar( yyIndex );
						yyError = yyResult.select( yyError );
						if ( yyResult.hasValue() ) {

							return yyResult.createValue( yyValue, yyError );
						}
					}
				}
			}
		}

		yyError = yyError.select( "implements expected", yyStart );
		return yyError;
	}


	/**
	 * Matches "%CtorParams", at least one spacing, a comma-separated parameter list and ';'. For
	 * example, "%CtorParams int a, List<String> b;" yields a NodeList of two Parameter nodes. An
	 * empty list is not accepted, because pCtorParamList needs at least one parameter.
	 */
	private Result pCtorParams( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '%' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'C' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 't' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'o' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'r' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'P' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'a' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'r' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'a' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'm' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 's' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingPlus( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyResult = pCtorParamList( yyResult.index );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final NodeList yyValue = yyResult.semanticValue();
					yyResult = pSpacingStar( yyResult.index );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						yyC = character( yyResult.index );
						if ( ';' != yyC ) break Result_Sequence;
						yyIndex = yyResult.index + 1;

						yyResult = pSpacingStar( yyIndex );
						yyError = yyResult.select( yyError );
						if ( yyResult.hasValue() ) {

							return yyResult.createValue( yyValue, yyError );
						}
					}
				}
			}
		}

		yyError = yyError.select( "ctor params expected", yyStart );
		return yyError;
	}


	/**
	 * Reads one required parameter and then any number of comma-led ones, giving a NodeList built
	 * from the first parameter and the tail in source order. With a single parameter the tail is
	 * empty.
	 */
	private Result pCtorParamList( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pCtorParam( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode first = yyResult.semanticValue();

			// Repetition zero or more
			int yyRepetition1 = yyResult.index;
			Pair<AstNode> yyRepValue1 = Pair.empty();
			for ( ;; ) {

				// Each try covers the comma and the following parameter together, so a trailing
				// comma with nothing after it is not consumed; the index stays before the comma
				// and the caller's ';' check then fails.
				yyResult = pCtorParamList$$Choice1( yyRepetition1 );
				yyError = yyResult.select( yyError, yyRepetition1 );

				if ( yyResult.hasValue() ) {
					final AstNode element = yyResult.semanticValue();
					yyRepetition1 = yyResult.index;
					yyRepValue1 = new Pair<AstNode>( element, yyRepValue1 );
				}
				else break;
			}

			final Pair<AstNode> tail = yyRepValue1.reverse();

			final NodeList yyValue = new NodeList( first, tail );
			if ( yyValue instanceof Locatable ) {
				setLocation( yyValue, yyStart );
			}

			return new SemanticValue( yyValue, yyRepetition1, yyError );
		}

		return yyError;
	}


	/**
	 * Matches optional spacing, ',', optional spacing and one parameter, and returns that
	 * parameter node. For example, " ,  String s" yields Parameter(String, s).
	 */
	private Result pCtorParamList$$Choice1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( ',' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				yyResult = pSpacingStar( yyIndex );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					yyResult = pCtorParam( yyResult.index );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						final AstNode yyValue = yyResult.semanticValue();
						return yyResult.createValue( yyValue, yyError );
					}
				}
			}
		}

		yyError = yyError.select( "ctor param list expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper: it fetches the column for yyStart, creates chunk1 on first use, runs
	 * pCtorParam$1 only when the slot is still null, and then returns the stored Result. Both
	 * success and failure are cached, so a second attempt at the same index costs a field read.
	 */
	private Result pCtorParam( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fCtorParam ) {
			 yyColumn.chunk1.fCtorParam = pCtorParam$1( yyStart );
		}
		return yyColumn.chunk1.fCtorParam;
	}


	/**
	 * Reads a Java type, at least one spacing, and a name. For example, "List<String> items"
	 * yields Parameter(List<String>, items). Spacing is required between type and name, but a line
	 * break or a %*...*% comment also satisfies it.
	 */
	private Result pCtorParam$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pJavaType( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String type = yyResult.semanticValue();

			yyResult = pSpacingPlus( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				yyResult = pName( yyResult.index );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String name = yyResult.semanticValue();
					// The type text is kept raw, including any spaces inside angle brackets, as
					// pJavaType returns it.
					final AstNode yyValue = new Parameter( type, name );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}
					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		return yyError;
	}


	/**
	 * Matches "%Header", optional spacing, '{', raw Java code and '}', then trailing spacing. The
	 * value is the text between the braces. For example, "%Header{ int x = f(1); }" yields " int x
	 * = f(1); " with its surrounding spaces. Braces inside the code must balance, because
	 * pJavaCode stops at the first unmatched '}'.
	 */
	private Result pHeader( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '%' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'H' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'a' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'd' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'r' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				// The opening brace must be the first character after the keyword and any spacing;
				// "%Header x{...}" fails here.
				if ( '{' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				yyResult = pJavaCode( yyIndex );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String yyValue = yyResult.semanticValue();
					yyC = character( yyResult.index );
					// pJavaCode stops at the unmatched closing brace, so this check finds the
					// brace that matches the one opened above.
					if ( '}' != yyC ) break Result_Sequence;
					yyIndex = yyResult.index + 1;

					yyResult = pSpacingStar( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						return yyResult.createValue( yyValue, yyError );
					}
				}
			}
		}

		yyError = yyError.select( "header expected", yyStart );
		return yyError;
	}


	/**
	 * Same rule as pHeader with the keyword "%Body"; the value is the raw code between the braces,
	 * returned unchanged.
	 */
	private Result pBody( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '%' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'B' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'o' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'd' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'y' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( '{' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				yyResult = pJavaCode( yyIndex );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String yyValue = yyResult.semanticValue();
					yyC = character( yyResult.index );
					if ( '}' != yyC ) break Result_Sequence;
					yyIndex = yyResult.index + 1;

					yyResult = pSpacingStar( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						return yyResult.createValue( yyValue, yyError );
					}
				}
			}
		}

		yyError = yyError.select( "body expected", yyStart );
		return yyError;
	}


	/**
	 * Same rule as pHeader with the keyword "%Footer"; the value is the raw code between the
	 * braces.
	 */
	private Result pFooter( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '%' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'F' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'o' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'o' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 't' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'r' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( '{' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				yyResult = pJavaCode( yyIndex );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String yyValue = yyResult.semanticValue();
					yyC = character( yyResult.index );
					if ( '}' != yyC ) break Result_Sequence;
					yyIndex = yyResult.index + 1;

					yyResult = pSpacingStar( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						return yyResult.createValue( yyValue, yyError );
					}
				}
			}
		}

		yyError = yyError.select( "footer expected", yyStart );
		return yyError;
	}


	/**
	 * Reads one template: '%' followed by either "visit(" type-and-optional-name ")" or "call("
	 * name ")", then inline spaces or comments, then optional line breaks, then a body of output
	 * and control parts, and finally trailing spacing. The first character picks the branch, and
	 * the second character picks visit or call. For example, "%visit(Foo f)\n  hi\n" yields
	 * Visit(Parameter(Foo, f), true, [Text, Newline]).
	 */
	private Result pTemplate( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		int yyC;

		Choice: {
			int yyChoice1 = yyStart;
			yyC = character( yyChoice1 );
			// character returns -1 at end of input, so an exhausted stream skips straight to the
			// "template expected" error.
			if ( -1 != yyC ) {
				int yyIndex = yyChoice1 + 1;

				switch ( yyC ) {
					case '%' :

						Result_Function : {
							Result_Sequence : {
								// The index restarts just past '%', so the keyword letters are
								// compared from there.
								yyIndex = yyChoice1 + 1;

								Result yyResult;

								yyC = character( yyIndex );
								// A '%' as the very last character fails here, before any keyword
								// is checked.
								if ( -1 == yyC ) break Result_Sequence;
								yyIndex++;

								switch ( yyC ) {
									case 'v' :

										Result_Sequence2 : {

											yyC = character( yyIndex );
											if ( 'i' != yyC ) break Result_Sequence2;
											yyIndex++;

											yyC = character( yyIndex );
											if ( 's' != yyC ) break Result_Sequence2;
											yyIndex++;

											yyC = character( yyIndex );
											if ( 'i' != yyC ) break Result_Sequence2;
											yyIndex++;

											yyC = character( yyIndex );
											if ( 't' != yyC ) break Result_Sequence2;
											yyIndex++;

											yyResult = pSpacingStar( yyIndex );
											yyError = yyResult.select( yyError );
											if ( yyResult.hasValue() ) {

												yyC = character( yyResult.index );
												if ( '(' != yyC ) break Result_Sequence2;
												yyIndex = yyResult.index + 1;

												yyResult = pSpacingStar( yyIndex );
												yyError = yyResult.select( yyError );
												if ( yyResult.hasValue() ) {

													yyResult = pTemplateArgument( yyResult.index );
													yyError = yyResult.select( yyError );
													if ( yyResult.hasValue() ) {

														// pTemplateArgument already consumed the spacing
														// after the type or name, so ')' is checked right at
														// the index it returns.
														final Parameter arg = yyResult.semanticValue();
														yyC = character( yyResult.index );
														if ( ')' != yyC ) break Result_Sequence2;
														yyIndex = yyResult.index + 1;

														// Only spaces, tabs and form feeds or %*...*%
														// comments may follow ')' on the same line; a line
														// break is left for pIsBlockVisit to judge.
														yyResult = pCSpacesStar( yyIndex );
														yyError = yyResult.select( yyError );
														if ( yyResult.hasValue() ) {

															yyResult = pIsBlockVisit( yyResult.index );
															yyError = yyResult.select( yyError );
															if ( yyResult.hasValue() ) {

																// True when at least one line break followed the
																// header, meaning the body starts on a new line;
																// false when body text continues on the same line,
																// as in "%visit(Foo) text".
																final Boolean eol = yyResult.semanticValue();

																// Repetition zero or more
																int yyRepetition1 = yyResult.index;
																Pair<AstNode> yyRepValue1 = Pair.empty();
																for ( ;; ) {

																	// Body elements are collected until neither output
																	// text nor a control sequence matches. The body
																	// always stops before the next "%visit" or "%call"
																	// because output text halts at '%' and the escape
																	// rule does not accept those keywords.
																	yyResult = pTemplateDef( yyRepetition1 );
																	yyError = yyResult.select( yyError, yyRepetition1 );

																	if ( yyResult.hasValue() ) {
																		final AstNode element = yyResult.semanticValue();
																		yyRepetition1 = yyResult.index;
																		yyRepValue1 = new Pair<AstNode>( element, yyRepValue1 );
																	}
																	else break;
																}

																final Pair<AstNode> body = yyRepValue1.reverse();

																// Absorbs spacing the body left behind. For example,
																// in "ab \n%visit" the output text stops at "ab",
																// because pOutputStopper sees " \n%visit" ahead, and
																// pNewline refuses that line end for the same
																// reason. The " \n" is consumed here instead, so the
																// next template can start at '%'.
																yyResult = pSpacingStar( yyRepetition1 );
																yyError = yyResult.select( yyError );
																if ( yyResult.hasValue() ) {

																	// The location is set at yyStart, the '%' that
																	// opened the template, and not at the start of the
																	// body.
																	final AstNode yyValue2 = new Visit( arg, eol, new NodeList( body ) );
																	if ( yyValue2 instanceof Locatable ) {
																		setLocation( yyValue2, yyStart );
																	}
																	return yyResult.createValue( yyValue2, yyError );
																}
															}
														}
													}
												}
											}
										}
										// A failed visit sequence leaves the labeled block, and
										// the method ends with the "template expected" error.
										break Result_Function;
									// This branch reads "%call(name)" and builds a Call
									// instead of a Visit.
									case 'c' :

										Result_Sequence2 : {

											yyC = character( yyIndex );
											if ( 'a' != yyC ) break Result_Sequence2;
											yyIndex++;

											yyC = character( yyIndex );
											if ( 'l' != yyC ) break Result_Sequence2;
											yyIndex++;

											yyC = character( yyIndex );
											if ( 'l' != yyC ) break Result_Sequence2;
											yyIndex++;

											yyResult = pSpacingStar( yyIndex );
											yyError = yyResult.select( yyError );
											if ( yyResult.hasValue() ) {

												yyC = character( yyResult.index );
												if ( '(' != yyC ) break Result_Sequence2;
												yyIndex = yyResult.index + 1;

												yyResult = pSpacingStar( yyIndex );
												yyError = yyResult.select( yyError );
												if ( yyResult.hasValue() ) {

													// Unlike the visit branch, the call argument is a
													// plain name with no type, so it needs its own
													// spacing skip before ')'.
													yyResult = pName( yyResult.index );
													yyError = yyResult.select( yyError );
													if ( yyResult.hasValue() ) {

														final String arg = yyResult.semanticValue();
														yyResult = pSpacingStar( yyResult.index );
														yyError = yyResult.select( yyError );
														if ( yyResult.hasValue() ) {

															yyC = character( yyResult.index );
															if ( ')' != yyC ) break Result_Sequence2;
															yyIndex = yyResult.index + 1;

															yyResult = pCSpacesStar( yyIndex );
															yyError = yyResult.select( yyError );
															if ( yyResult.hasValue() ) {

																yyResult = pIsBlockVisit( yyResult.index );
																yyError = yyResult.select( yyError );
																if ( yyResult.hasValue() ) {

																	final Boolean eol = yyResult.semanticValue();

																	// Repetition zero or more
																	int yyRepetition1 = yyResult.index;
																	Pair<AstNode> yyRepValue1 = Pair.empty();
																	for ( ;; ) {

																		yyResult = pTemplateDef( yyRepetition1 );
																		yyError = yyResult.select( yyError, yyRepetition1 );

																		if ( yyResult.hasValue() ) {
																			final AstNode element = yyResult.semanticValue();
																			yyRepetition1 = yyResult.index;
																			yyRepValue1 = new Pair<AstNode>( element, yyRepValue1 );
																		}
																		else break;
																	}

																	final Pair<AstNode> body = yyRepValue1.reverse();

																	yyResult = pSpacingStar( yyRepetition1 );
																	yyError = yyResult.select( yyError );
																	if ( yyResult.hasValue() ) {

																		final AstNode yyValue2 = new Call( arg, eol, new NodeList( body ) );
																		if ( yyValue2 instanceof Locatable ) {
																			setLocation( yyValue2, yyStart );
																		}
																		return yyResult.createValue( yyValue2, yyError );
																	}
																}
															}
														}
													}
												}
											}
										}
										break Result_Function;
									// Any other character after '%' is not a template opener;
									// leaving Choice goes to the error.
									default :
										break Choice;
								}
							}
						}
				}

			}
		}

		yyError = yyError.select( "template expected", yyStart );
		return yyError;
	}


	/**
	 * Reads a Java type and then makes an ordered choice. The first option is spacing, a name and
	 * optional spacing, giving Parameter(type, name). The second is optional spacing alone, giving
	 * Parameter(type). For example, "Foo bar " gives (Foo, bar) and "Foo" gives (Foo). With "Foo
	 * 1" the first option fails because a name cannot start with a digit, the second succeeds
	 * after "Foo ", and the caller's ')' check then fails at "1".
	 */
	private Result pTemplateArgument( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pJavaType( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String type = yyResult.semanticValue();

			// Both options restart from the same index right after the type, so a failed first
			// option leaves nothing consumed.
			int yyChoice1 = yyResult.index;

			Choice: {

				Result_Sequence : {
					int yyIndex = yyChoice1;

					yyResult = pSpacingPlus( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						yyResult = pName( yyResult.index );
						yyError = yyResult.select( yyError );
						if ( yyResult.hasValue() ) {

							final String name = yyResult.semanticValue();
							yyResult = pSpacingStar( yyResult.index );
							yyError = yyResult.select( yyError );
							if ( yyResult.hasValue() ) {

								final Parameter yyValue = new Parameter( type, name );
								if ( yyValue instanceof Locatable ) {
									setLocation( yyValue, yyStart );
								}
								return yyResult.createValue( yyValue, yyError );
							}
						}
					}
				}

				Result_Sequence : {
					int yyIndex = yyChoice1;

					yyResult = pSpacingStar( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						final Parameter yyValue = new Parameter( type );
						if ( yyValue instanceof Locatable ) {
							setLocation( yyValue, yyStart );
						}
						return yyResult.createValue( yyValue, yyError );
					}
				}

			}
		}

		return yyError;
	}


	/**
	 * Memo wrapper over pIsBlockVisit$1, following the same chunk1 pattern as pCtorParam.
	 */
	private Result pIsBlockVisit( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fIsBlockVisit ) {
			 yyColumn.chunk1.fIsBlockVisit = pIsBlockVisit$1( yyStart );
		}
		return yyColumn.chunk1.fIsBlockVisit;
	}


	/**
	 * Returns Boolean true after consuming one line end and any following blank lines, or false at
	 * yyStart with nothing consumed, so it never fails. For example, "\n \n  x" yields true and
	 * stops at "  x". The last line keeps its leading spaces, because the tail rule only consumes
	 * a line when it ends in a line break.
	 */
	private Result pIsBlockVisit$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;

			Result yyResult = pEol( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				// The tail never fails, so once a line end is found the result is always true.
				yyResult = pIsBlockVisit$$Star1( yyResult.index );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final Object yyValue = true;
					if ( yyValue instanceof Locatable ) {
						setLocation( (Locatable) yyValue, yyStart );
					}
					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		final Object yyValue = false;
		if ( yyValue instanceof Locatable ) {
			setLocation( (Locatable) yyValue, yyStart );
		}
		// The fallback value false is returned at yyStart, so callers go on parsing the body on
		// the same line.
		return new SemanticValue( yyValue, yyStart, yyError );
	}


	/**
	 * Memo wrapper for the blank-line tail, using the chunk1 slot fIsBlockVisit$$Star1.
	 */
	private Result pIsBlockVisit$$Star1( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fIsBlockVisit$$Star1 ) {
			 yyColumn.chunk1.fIsBlockVisit$$Star1 = pIsBlockVisit$$Star1$1( yyStart );
		}
		return yyColumn.chunk1.fIsBlockVisit$$Star1;
	}


	/**
	 * Consumes repeated pairs of inline spaces or comments followed by a line end, by calling
	 * itself after each pair. It never fails: when a line has non-blank content, the recursion
	 * bottoms out and returns at its own yyStart, leaving that line untouched.
	 */
	private Result pIsBlockVisit$$Star1$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;

			Result yyResult = pCSpacesStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyResult = pEol( yyResult.index );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					yyResult = pIsBlockVisit$$Star1( yyResult.index );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						final Void yyValue = null;
						return yyResult.createValue( yyValue, yyError );
					}
				}
			}
		}

		final Void yyValue = null;
		return new SemanticValue( yyValue, yyStart, yyError );
	}


	/**
	 * A lookahead used only by pNewline. It matches a line end, inline spaces, a brace-enclosed
	 * block of Java code, and then only spaces or comments up to the next line end, that is, a
	 * brace form standing alone on the following line, such as "\n  {/if}\n". Its value is null,
	 * and only its success matters.
	 */
	private Result pBIPredicate( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			Result yyResult = pBILead( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( '{' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				yyResult = pJavaCode( yyIndex );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					yyC = character( yyResult.index );
					if ( '}' != yyC ) break Result_Sequence;
					yyIndex = yyResult.index + 1;

					yyResult = pBIEnd( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						final Void yyValue = null;
						return yyResult.createValue( yyValue, yyError );
					}
				}
			}
		}

		yyError = yyError.select( "b i predicate expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper for one body element, caching in chunk1. Body loops, if bodies and call bodies
	 * all retry this rule at the same positions, and the cache turns those retries into lookups.
	 */
	private Result pTemplateDef( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fTemplateDef ) {
			 yyColumn.chunk1.fTemplateDef = pTemplateDef$1( yyStart );
		}
		return yyColumn.chunk1.fTemplateDef;
	}


	/**
	 * An ordered choice: output text is tried first, and a control sequence only where no text can
	 * be taken. Output text stops at '%', '{', line ends and stopper positions, which are exactly
	 * where control sequences begin.
	 */
	private Result pTemplateDef$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pOutputText( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		yyResult = pControlSequence( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Wraps the raw run returned by pOutputString in a Text node located at the run's first
	 * character.
	 */
	private Result pOutputText( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pOutputString( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String output = yyResult.semanticValue();
			final AstNode yyValue = new Text( output );
			if ( yyValue instanceof Locatable ) {
				setLocation( yyValue, yyStart );
			}

			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Collects one or more plain characters and returns them as a raw substring. It stops before a
	 * line end, before '%' or '{', and before a position where pOutputStopper matches. For
	 * example, "abc{=x}" yields "abc", and "ab  " at end of input yields "ab", because at the
	 * first trailing space the stopper sees spacing followed by end of input. A match of zero
	 * characters fails.
	 */
	private Result pOutputString( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition one or more
		int yyRepetition1 = yyStart;
		boolean yyRepeated1 = false;
		for ( ;; ) {
			boolean yyPredMatched;
			Result yyPredResult;
			int yyC;

			Predicate1 : {
				yyPredMatched = false;
				// Checked first so that every line break is left for pNewline or a line-led block
				// form, and never ends up inside Text.
				yyPredResult = pEol( yyRepetition1 );
				if ( yyPredResult.hasValue() ) {

					yyPredMatched = true;
				}
			}

			if ( yyPredMatched ) {

				yyError = yyError.select( "output string expected", yyStart );
				break;
			}

			Predicate2 : {
				yyPredMatched = false;
				yyC = character( yyRepetition1 );
				if ( -1 != yyC ) {

					switch ( yyC ) {
						case '%' :

							yyPredMatched = true;
							break Predicate2;
						case '{' :

							yyPredMatched = true;
							break Predicate2;
						default :
					}
				}
			}

			if ( yyPredMatched ) {

				yyError = yyError.select( "output string expected", yyStart );
				break;
			}

			Predicate3 : {
				yyPredMatched = false;
				// Only the leading spacing of a stopper matters here, since '%' alone is already
				// caught above. It keeps whitespace or comments before a %visit, %call or end of
				// input out of the text.
				yyPredResult = pOutputStopper( yyRepetition1 );
				if ( yyPredResult.hasValue() ) {

					yyPredMatched = true;
				}
			}

			if ( yyPredMatched ) {

				yyError = yyError.select( "output string expected", yyStart );
				break;
			}

			// The end of input also ends the loop; whatever was gathered before it is still
			// returned.
			yyC = character( yyRepetition1 );
			if ( -1 != yyC ) {

				final int yyIndex = yyRepetition1 + 1;
				yyRepetition1 = yyIndex;
				yyRepeated1 = true;
			}
			else break;
		}

		if ( yyRepeated1 ) {

			// difference takes the input from yyStart up to the stop index as a String.
			final String yyValue = difference( yyStart, yyRepetition1 );

			return new SemanticValue( yyValue, yyRepetition1, yyError );
		}

		yyError = yyError.select( "output string expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper for the stopper lookahead in chunk1; it is consulted at every character of
	 * output text and by every pNewline.
	 */
	private Result pOutputStopper( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fOutputStopper ) {
			 yyColumn.chunk1.fOutputStopper = pOutputStopper$1( yyStart );
		}
		return yyColumn.chunk1.fOutputStopper;
	}


	/**
	 * After optional spacing, matches "%visit" or "%call", or end of input. Only the keyword
	 * letters are checked, and the character after them is not. Callers use it only as a
	 * lookahead, so the index it returns does not advance anything.
	 */
	private Result pOutputStopper$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pSpacingStar( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			int yyChoice1 = yyResult.index;

			Result_Sequence : {
				int yyIndex = yyChoice1;
				int yyC;

				yyC = character( yyIndex );
				if ( '%' != yyC ) break Result_Sequence;
				yyIndex++;

				yyC = character( yyIndex );
				if ( -1 == yyC ) break Result_Sequence;
				yyIndex++;

				switch ( yyC ) {
					case 'v' :

						yyC = character( yyIndex );
						if ( 'i' != yyC ) break Result_Sequence;
						yyIndex++;

						yyC = character( yyIndex );
						if ( 's' != yyC ) break Result_Sequence;
						yyIndex++;

						yyC = character( yyIndex );
						if ( 'i' != yyC ) break Result_Sequence;
						yyIndex++;

						yyC = character( yyIndex );
						if ( 't' != yyC ) break Result_Sequence;
						yyIndex++;

						final Void yyValue = null;
						return new SemanticValue( yyValue, yyIndex, yyError );
					case 'c' :

						yyC = character( yyIndex );
						if ( 'a' != yyC ) break Result_Sequence;
						yyIndex++;

						yyC = character( yyIndex );
						if ( 'l' != yyC ) break Result_Sequence;
						yyIndex++;

						yyC = character( yyIndex );
						if ( 'l' != yyC ) break Result_Sequence;
						yyIndex++;

						final Void yyValue2 = null;
						return new SemanticValue( yyValue2, yyIndex, yyError );
					default :
				}
			}

			// The end-of-input case: when nothing but spacing remains, it counts as a stopper,
			// with the index just past that spacing.
			NotPredicate1 : {
				boolean yyPredMatched;
				int yyC;

				yyPredMatched = false;
				yyC = character( yyChoice1 );
				if ( -1 != yyC ) {

					yyPredMatched = true;
				}

				if ( !yyPredMatched ) {

					final Void yyValue = null;
					return new SemanticValue( yyValue, yyChoice1, yyError );
				}
			}

			yyError = yyError.select( "output stopper expected", yyStart );
		}

		yyError = yyError.select( "output stopper expected", yyStart );
		return yyError;
	}


	/**
	 * An ordered choice among inline instructions, block instructions, escapes and line breaks.
	 * Order matters: at a line break followed by "{=x}" alone on its line, the inline rules fail
	 * because pExpression needs '{' right at yyStart, so pBlockInstruction takes the line and
	 * records its indent.
	 */
	private Result pControlSequence( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pInlineInstruction( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		yyResult = pBlockInstruction( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		yyResult = pEscape( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		yyResult = pNewline( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Tries if, call, content, expression and statement in that order. The first three begin with
	 * heads that accept either a line-led form or a bare form, so they are tried before the bare
	 * expression and statement forms.
	 */
	private Result pInlineInstruction( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pCtrlIf( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		yyResult = pCtrlCall( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		yyResult = pCtrlContent( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		yyResult = pExpression( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		yyResult = pStatement( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Matches a line end with its inline indentation, an expression or statement, and then only
	 * inline spaces or comments up to the next line end, which is not consumed. For example, "\n
	 * {!x++;}\n" yields Indent("    ", Stmt("x++;")), with the index on the final "\n".
	 */
	private Result pBlockInstruction( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pBILead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String indent = yyResult.semanticValue();

			yyResult = pBlockInstruction$$Choice1( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final AstNode inst = yyResult.semanticValue();

				// pBIEnd leaves the line end in place, so the next line can again start with a
				// line-led construct or become a Newline.
				yyResult = pBIEnd( yyResult.index );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					final Indent yyValue = new Indent( indent, inst );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}
					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		return yyError;
	}


	/**
	 * Expression before statement; the two differ only by '=' versus '!' after '{', so the order
	 * does not change what matches.
	 */
	private Result pBlockInstruction$$Choice1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pExpression( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		yyResult = pStatement( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Memo wrapper over the line-lead rule. Every line-led head and end form tries it first at the
	 * same index, and the cache keeps those repeats cheap.
	 */
	private Result pBILead( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fBILead ) {
			 yyColumn.chunk1.fBILead = pBILead$1( yyStart );
		}
		return yyColumn.chunk1.fBILead;
	}


	/**
	 * Matches one line end and then the inline indentation, returning only the indentation text.
	 * For example, "\r\n\t %* c *% " yields "\t  ", where comments add nothing and the line end is
	 * not part of the value. It fails when yyStart is not at a line end, so the first line of a
	 * body after pIsBlockVisit has taken its breaks can only use the bare forms.
	 */
	private Result pBILead$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;

			Result yyResult = pEol( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyResult = pCSpacesStar( yyResult.index );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String yyValue = yyResult.semanticValue();
					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		return yyError;
	}


	/**
	 * Memo wrapper over the line-tail rule, caching in chunk1.
	 */
	private Result pBIEnd( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fBIEnd ) {
			 yyColumn.chunk1.fBIEnd = pBIEnd$1( yyStart );
		}
		return yyColumn.chunk1.fBIEnd;
	}


	/**
	 * Accepts inline spaces or comments and then requires a line end ahead without consuming it.
	 * Leaving the line end in place lets the next line's line-led construct start from it;
	 * consuming it here would make back-to-back block lines fail.
	 */
	private Result pBIEnd$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;

			Result yyResult = pCSpacesStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				// Followed by an end of line, which is not consumed
				Predicate1 : {
					boolean yyPredMatched = false;
					Result yyPredResult;

					yyPredResult = pEol( yyResult.index );
					yyError = yyPredResult.select( yyError );
					if ( yyPredResult.hasValue() ) {

						yyPredMatched = true;
					}

					// With no line end after the construct, the line-led form is rejected, and
					// callers then try the bare form at their original index.
					if ( !yyPredMatched ) break Result_Sequence;
				}

				final Void yyValue = null;
				return yyResult.createValue( yyValue, yyError );
			}
		}

		return yyError;
	}


	/**
	 * Handles the forms that begin with '%' inside a body. A %*...*% comment and "%;" each consume
	 * input and yield null, "%{" yields Text("{"), "%%" yields Text("%"), and "%name;" yields
	 * Token(name). A name followed by anything other than ';' fails, so "%foo ;" and "%visit" are
	 * not escapes.
	 */
	private Result pEscape( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pBlockComment( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			// A null value still counts as a match; the calling repetitions add it to their lists
			// as an element like any other.
			final AstNode yyValue = null;
			if ( yyValue instanceof Locatable ) {
				setLocation( yyValue, yyStart );
			}
			return yyResult.createValue( yyValue, yyError );
		}

		int yyC;

		Result_And : {
			int yyIndex = yyStart;
			yyC = character( yyIndex );
			if ( -1 != yyC ) {
				yyIndex++;

				if ( '%' != yyC ) break Result_And;
			}
			else break Result_And;
			// yyChoice1 marks the character after '%', where both the single-character escapes and
			// the name form begin.
			int yyChoice1 = yyIndex;

			AstNode yyValue;

			Result_Sequence : {
				int yyIndex2 = yyChoice1;

				yyC = character( yyIndex2 );
				if ( -1 == yyC ) break Result_Sequence;
				yyIndex2++;

				switch ( yyC ) {
					case '{' :

						yyValue = new Text( "{" );
						if ( yyValue instanceof Locatable ) {
							setLocation( yyValue, yyStart );
						}
						return new SemanticValue( yyValue, yyIndex2, yyError );
					case '%' :

						yyValue = new Text( "%" );
						if ( yyValue instanceof Locatable ) {
							setLocation( yyValue, yyStart );
						}
						return new SemanticValue( yyValue, yyIndex2, yyError );
					case ';' :

						yyValue = null;
						if ( yyValue instanceof Locatable ) {
							setLocation( yyValue, yyStart );
						}
						return new SemanticValue( yyValue, yyIndex2, yyError );
					default :
				}
			}

			// Reached only when the character after '%' is none of '{', '%' or ';'.
			yyResult = pName( yyChoice1 );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				final String name = yyResult.semanticValue();
				yyC = character( yyResult.index );
				// The ';' must follow the name directly, with no spacing allowed.
				if ( ';' != yyC ) break Result_And;
				yyIndex = yyResult.index + 1;

				yyValue = new Token( name );
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}
				return new SemanticValue( yyValue, yyIndex, yyError );
			}
		}

		yyError = yyError.select( "escape expected", yyStart );
		return yyError;
	}


	/**
	 * Turns a line end into a Newline node, optionally preceded by '%' and inline spaces to
	 * suppress it. It refuses a line end that pOutputStopper would match, leaving it to the
	 * template's trailing spacing, and one followed by a lone brace line, leaving it to the block
	 * forms. For example, "\n  {/if}" is refused here, so an if body ends and pCtrlIfEnd can
	 * consume the line end as part of its lead.
	 */
	private Result pNewline( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		boolean yyPredMatched;
		Result yyPredResult;

		Predicate1 : {
			yyPredMatched = false;
			yyPredResult = pOutputStopper( yyStart );
			if ( yyPredResult.hasValue() ) {

				yyPredMatched = true;
			}
		}

		if ( yyPredMatched ) {

			yyError = yyError.select( "newline expected", yyStart );
		}
		else {

			NotPredicate2 : {
				yyPredMatched = false;
				// This is a negative lookahead: a match of pBIPredicate makes pNewline fail.
				yyPredResult = pBIPredicate( yyStart );
				if ( yyPredResult.hasValue() ) {

					yyPredMatched = true;
				}
			}

			if ( !yyPredMatched ) {

				Result_Sequence : {
					int yyIndex = yyStart;

					// Optional
					int yyOption1 = yyIndex;
					Character yyOpValue1 = null;
					Result yyResult = pNewline$$Choice1( yyOption1 );
					yyError = yyResult.select( yyError, yyOption1 );
					if ( yyResult.hasValue() ) {

						final Character element = yyResult.semanticValue();
						yyOption1 = yyResult.index;
						yyOpValue1 = element;
					}
					// A non-null value means the '%' escape was present.
					final Character escape = yyOpValue1;

					yyResult = pEol( yyOption1 );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						final String newline = yyResult.semanticValue();
						Newline yyValue = null;
						// With the escape, the line end is consumed but no Newline is built; the
						// returned value is null. For example, "%  \n" consumes four characters
						// and yields null, while "\r\n" yields Newline("\r\n").
						if ( escape == null ) {
							yyValue = new Newline( newline );
						}
						if ( yyValue instanceof Locatable ) {
							setLocation( yyValue, yyStart );
						}
						return yyResult.createValue( yyValue, yyError );
					}
				}
			}
			else {

				yyError = yyError.select( "newline expected", yyStart );
			}
		}

		return yyError;
	}


	/**
	 * Matches '%' followed by any spaces, tabs or form feeds, and returns the '%' as a Character.
	 * If a line end does not follow, pNewline fails as a whole; it does not retry without the
	 * option.
	 */
	private Result pNewline$$Choice1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '%' != yyC ) break Result_Sequence;
			final Character yyValue = (char) yyC;
			yyIndex++;

			Result yyResult = pSpaceStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				return yyResult.createValue( yyValue, yyError );
			}
		}

		yyError = yyError.select( "newline expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper for the statement rule, in chunk1, shared by the inline and block paths.
	 */
	private Result pStatement( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fStatement ) {
			 yyColumn.chunk1.fStatement = pStatement$1( yyStart );
		}
		return yyColumn.chunk1.fStatement;
	}


	/**
	 * Matches "{!", raw Java code and '}', giving Stmt with the code text. For example,
	 * "{!if(a){b();}}" yields "if(a){b();}", since pJavaCode passes over balanced braces.
	 */
	private Result pStatement$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '{' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( '!' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pJavaCode( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				final String stmt = yyResult.semanticValue();
				yyC = character( yyResult.index );
				if ( '}' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				final AstNode yyValue = new Stmt( stmt );
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}

				return new SemanticValue( yyValue, yyIndex, yyError );
			}
		}

		yyError = yyError.select( "statement expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper for the expression rule, in chunk1.
	 */
	private Result pExpression( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fExpression ) {
			 yyColumn.chunk1.fExpression = pExpression$1( yyStart );
		}
		return yyColumn.chunk1.fExpression;
	}


	/**
	 * Matches "{=", raw Java code and '}', giving Expr with the code text. For example,
	 * "{=name.size()}" yields "name.size()".
	 */
	private Result pExpression$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '{' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( '=' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pJavaCode( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				final String expr = yyResult.semanticValue();
				yyC = character( yyResult.index );
				if ( '}' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				final AstNode yyValue = new Expr( expr );
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}

				return new SemanticValue( yyValue, yyIndex, yyError );
			}
		}

		yyError = yyError.select( "expression expected", yyStart );
		return yyError;
	}


	/**
	 * Reads a call head, any number of body elements, and the {/call} end. The body is not a
	 * separate list element: it is stored into the CtrlCall through setContent, and the result is
	 * NodeList(head, end). For example, "{call:f}x{/call}" yields a list of the CtrlCall and the
	 * CtrlCallEnd, with the CtrlCall content holding Text("x").
	 */
	private Result pCtrlCall( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pCallHead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode head = yyResult.semanticValue();

			// Repetition zero or more
			int yyRepetition1 = yyResult.index;
			Pair<AstNode> yyRepValue1 = Pair.empty();
			for ( ;; ) {

				// Body elements are taken until none matches; the {/call} form is not a body
				// element, so the loop stops in front of it.
				yyResult = pTemplateDef( yyRepetition1 );
				yyError = yyResult.select( yyError, yyRepetition1 );

				if ( yyResult.hasValue() ) {
					final AstNode element = yyResult.semanticValue();
					yyRepetition1 = yyResult.index;
					yyRepValue1 = new Pair<AstNode>( element, yyRepValue1 );
				}
				else break;
			}

			final Pair<AstNode> output = yyRepValue1.reverse();

			yyResult = pCtrlCallEnd( yyRepetition1 );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final AstNode end = yyResult.semanticValue();

				// pCallHead returns either an Indent wrapping the call or the bare call, so both
				// casts match what it produces.
				if ( head instanceof Indent ) {
					CtrlCall inst = (CtrlCall) ((Indent) head).getInst();
					// pCall is memoized, so the CtrlCall here is the instance cached for that
					// position; setContent is applied to that cached node itself.
					inst.setContent( new NodeList( output ) );
				}
				else {
					CtrlCall inst = (CtrlCall) head;
					inst.setContent( new NodeList( output ) );
				}

				final AstNode yyValue = new NodeList( head, end );
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}

				return yyResult.createValue( yyValue, yyError );
			}
		}

		return yyError;
	}


	/**
	 * Tries the line-led form first: a line end, its indentation, the call and then only spaces to
	 * the line end, giving Indent(indent, call). Otherwise it tries the bare call at yyStart. For
	 * example, "\n  {call:f}\n" gives Indent("  ", CtrlCall(f)).
	 */
	private Result pCallHead( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pBILead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String indent = yyResult.semanticValue();

			yyResult = pCall( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final AstNode call = yyResult.semanticValue();

				yyResult = pBIEnd( yyResult.index );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					final AstNode yyValue = new Indent( indent, call );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}
					return yyResult.createValue( yyValue, yyError );
				}
			}
		}
		// The fallback restarts at yyStart. When yyStart is a line end, the bare call fails here
		// because '{' is not found.
		yyResult = pCall( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Memo wrapper over the call tag; both the line-led and bare forms in pCallHead try it, at
	 * different indexes.
	 */
	private Result pCall( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk1 ) {
			 yyColumn.chunk1 = new Chunk1();
		}
		if ( null == yyColumn.chunk1.fCall ) {
			 yyColumn.chunk1.fCall = pCall$1( yyStart );
		}
		return yyColumn.chunk1.fCall;
	}


	/**
	 * Matches "{call", optional spacing, ':', optional spacing, a name, optional spacing and '}',
	 * and gives CtrlCall(target). For example, "{call : footer }" yields target "footer".
	 */
	private Result pCall$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '{' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'c' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'a' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'l' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'l' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( ':' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				yyResult = pSpacingStar( yyIndex );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					yyResult = pName( yyResult.index );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						final String target = yyResult.semanticValue();
						yyResult = pSpacingStar( yyResult.index );
						yyError = yyResult.select( yyError );
						if ( yyResult.hasValue() ) {

							yyC = character( yyResult.index );
							if ( '}' != yyC ) break Result_Sequence;
							yyIndex = yyResult.index + 1;

							final CtrlCall call = new CtrlCall( target );
							if ( call instanceof Locatable ) {
								setLocation( call, yyStart );
							}

							return new SemanticValue( call, yyIndex, yyError );
						}
					}
				}
			}
		}

		yyError = yyError.select( "call expected", yyStart );
		return yyError;
	}


	/**
	 * Same two-form pattern as pCallHead, for the {/call} end: the line-led form gives
	 * Indent(indent, CtrlCallEnd), otherwise the bare tag.
	 */
	private Result pCtrlCallEnd( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pBILead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String indent = yyResult.semanticValue();

			yyResult = pCallEndkw( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final AstNode callEndKw = yyResult.semanticValue();

				yyResult = pBIEnd( yyResult.index );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					final AstNode yyValue = new Indent( indent, callEndKw );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}

					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		yyResult = pCallEndkw( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Memo wrapper for the {/call} tag, caching in chunk2.
	 */
	private Result pCallEndkw( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fCallEndkw ) {
			 yyColumn.chunk2.fCallEndkw = pCallEndkw$1( yyStart );
		}
		return yyColumn.chunk2.fCallEndkw;
	}


	/**
	 * Matches "{/call", optional spacing and '}'; the node carries no data apart from its
	 * location.
	 */
	private Result pCallEndkw$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '{' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( '/' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'c' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'a' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'l' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'l' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( '}' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				final AstNode yyValue = new CtrlCallEnd();
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}

				return new SemanticValue( yyValue, yyIndex, yyError );
			}
		}

		yyError = yyError.select( "call endkw expected", yyStart );
		return yyError;
	}


	/**
	 * Reads an if head, its body including any elif chain, an optional else, and the {/if} end.
	 * The result is NodeList(head, body) with ifelse and ifend added after it; ifelse is added
	 * even when it is null, so the else slot is always present. Bodies can hold further if blocks,
	 * so nesting is handled by recursion through pTemplateDef.
	 */
	private Result pCtrlIf( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pIfHead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode head = yyResult.semanticValue();

			yyResult = pCtrlIfBody( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final NodeList body = yyResult.semanticValue();

				// Optional
				int yyOption1 = yyResult.index;
				NodeList yyOpValue1 = null;
				yyResult = pCtrlIfElse( yyOption1 );
				yyError = yyResult.select( yyError, yyOption1 );
				if ( yyResult.hasValue() ) {

					final NodeList element = yyResult.semanticValue();
					yyOption1 = yyResult.index;
					yyOpValue1 = element;
				}
				final NodeList ifelse = yyOpValue1;

				// The end is searched from after the else part if there was one, otherwise from
				// after the body.
				yyResult = pCtrlIfEnd( yyOption1 );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					final AstNode ifend = yyResult.semanticValue();

					final NodeList yyValue = new NodeList( head, body );
					yyValue.add( ifelse );
					yyValue.add( ifend );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}

					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		return yyError;
	}


	/**
	 * The line-led form is tried first, giving Indent(indent, CtrlIf); if that fails, the bare
	 * {if(...)} is tried at yyStart.
	 */
	private Result pIfHead( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pBILead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String indent = yyResult.semanticValue();

			yyResult = pIfCond( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final AstNode ifCond = yyResult.semanticValue();

				yyResult = pBIEnd( yyResult.index );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					final AstNode yyValue = new Indent( indent, ifCond );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}

					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		yyResult = pIfCond( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Memo wrapper for the if tag, caching in chunk2.
	 */
	private Result pIfCond( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fIfCond ) {
			 yyColumn.chunk2.fIfCond = pIfCond$1( yyStart );
		}
		return yyColumn.chunk2.fIfCond;
	}


	/**
	 * Matches "{if", optional spacing, '(', raw Java code, ')', optional spacing and '}', giving
	 * CtrlIf(cond). For example, "{if (f(a) > 0)}" yields "f(a) > 0"; the inner parentheses
	 * balance inside pJavaCode, so the first unmatched ')' closes the condition.
	 */
	private Result pIfCond$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '{' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'i' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'f' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( '(' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				yyResult = pJavaCode( yyIndex );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String cond = yyResult.semanticValue();
					yyC = character( yyResult.index );
					if ( ')' != yyC ) break Result_Sequence;
					yyIndex = yyResult.index + 1;

					yyResult = pSpacingStar( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						yyC = character( yyResult.index );
						if ( '}' != yyC ) break Result_Sequence;
						yyIndex = yyResult.index + 1;

						final AstNode yyValue = new CtrlIf( cond );
						if ( yyValue instanceof Locatable ) {
							setLocation( yyValue, yyStart );
						}

						return new SemanticValue( yyValue, yyIndex, yyError );
					}
				}
			}
		}

		yyError = yyError.select( "if cond expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper for an if or elif body, caching in chunk2. The same body is reached both from
	 * pCtrlIf and from each elif level.
	 */
	private Result pCtrlIfBody( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fCtrlIfBody ) {
			 yyColumn.chunk2.fCtrlIfBody = pCtrlIfBody$1( yyStart );
		}
		return yyColumn.chunk2.fCtrlIfBody;
	}


	/**
	 * Returns NodeList(NodeList(output), elif), where elif is null when no elif follows. For
	 * example, after "{if(a)}", "x{elif(b)}y{else}..." gives NodeList([Text x], NodeList(CtrlElif
	 * b, NodeList([Text y], null))), so each elif nests one level deeper on the right.
	 */
	private Result pCtrlIfBody$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pCtrlIfBody$$Star1( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final Pair<AstNode> output = yyResult.semanticValue();

			// Optional
			int yyOption1 = yyResult.index;
			NodeList yyOpValue1 = null;
			yyResult = pCtrlIfElif( yyOption1 );
			yyError = yyResult.select( yyError, yyOption1 );
			if ( yyResult.hasValue() ) {

				final NodeList element = yyResult.semanticValue();
				yyOption1 = yyResult.index;
				yyOpValue1 = element;
			}
			final NodeList elif = yyOpValue1;

			final NodeList yyValue = new NodeList( new NodeList( output ), elif );
			if ( yyValue instanceof Locatable ) {
				setLocation( yyValue, yyStart );
			}

			return new SemanticValue( yyValue, yyOption1, yyError );
		}

		return yyError;
	}


	/**
	 * Memo wrapper for the right-recursive list of body elements, caching in chunk2.
	 */
	private Result pCtrlIfBody$$Star1( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fCtrlIfBody$$Star1 ) {
			 yyColumn.chunk2.fCtrlIfBody$$Star1 = pCtrlIfBody$$Star1$1( yyStart );
		}
		return yyColumn.chunk2.fCtrlIfBody$$Star1;
	}


	/**
	 * Builds the list head-first by calling itself, so unlike the loop-based repetitions no
	 * reverse is needed. It never fails: when no element matches, it returns an empty Pair at
	 * yyStart.
	 */
	private Result pCtrlIfBody$$Star1$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pTemplateDef( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode element = yyResult.semanticValue();

			yyResult = pCtrlIfBody$$Star1( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final Pair<AstNode> rest = yyResult.semanticValue();

				final Pair<AstNode> yyValue = new Pair<AstNode>( element, rest );
				return yyResult.createValue( yyValue, yyError );
			}
		}

		final Pair<AstNode> yyValue = Pair.empty();
		return new SemanticValue( yyValue, yyStart, yyError );
	}


	/**
	 * Reads an elif head and then a full body, which may contain another elif, so a chain of elifs
	 * becomes nested lists.
	 */
	private Result pCtrlIfElif( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pElifHead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode head = yyResult.semanticValue();

			yyResult = pCtrlIfBody( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final NodeList body = yyResult.semanticValue();

				final NodeList yyValue = new NodeList( head, body );
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}

				return yyResult.createValue( yyValue, yyError );
			}
		}

		return yyError;
	}


	/**
	 * Same two-form pattern as the other heads: a line-led {content} becomes Indent(indent,
	 * CtrlContent), otherwise the bare tag is tried.
	 */
	private Result pCtrlContent( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pBILead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String indent = yyResult.semanticValue();

			yyResult = pContent( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final AstNode content = yyResult.semanticValue();

				yyResult = pBIEnd( yyResult.index );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					final AstNode yyValue = new Indent( indent, content );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}

					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		yyResult = pContent( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Memo wrapper for the {content} tag, caching in chunk2.
	 */
	private Result pContent( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fContent ) {
			 yyColumn.chunk2.fContent = pContent$1( yyStart );
		}
		return yyColumn.chunk2.fContent;
	}


	/**
	 * Matches "{content", optional spacing and '}', giving a CtrlContent node with no fields.
	 */
	private Result pContent$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '{' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'c' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'o' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'n' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 't' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'n' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 't' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( '}' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				final AstNode yyValue = new CtrlContent();
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}

				return new SemanticValue( yyValue, yyIndex, yyError );
			}
		}

		yyError = yyError.select( "content expected", yyStart );
		return yyError;
	}


	/**
	 * Line-led {elif(...)} gives Indent(indent, CtrlElif); otherwise the bare tag at yyStart.
	 */
	private Result pElifHead( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pBILead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String indent = yyResult.semanticValue();

			yyResult = pElifCond( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final AstNode elif = yyResult.semanticValue();

				yyResult = pBIEnd( yyResult.index );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					final AstNode yyValue = new Indent( indent, elif );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}

					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		yyResult = pElifCond( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Memo wrapper for the elif tag, caching in chunk2.
	 */
	private Result pElifCond( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fElifCond ) {
			 yyColumn.chunk2.fElifCond = pElifCond$1( yyStart );
		}
		return yyColumn.chunk2.fElifCond;
	}


	/**
	 * Matches "{elif", optional spacing, '(', raw Java code, ')', optional spacing and '}', giving
	 * CtrlElif(cond); the same condition rules as pIfCond apply.
	 */
	private Result pElifCond$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '{' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'l' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'i' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'f' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( '(' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				yyResult = pJavaCode( yyIndex );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					final String cond = yyResult.semanticValue();
					yyC = character( yyResult.index );
					if ( ')' != yyC ) break Result_Sequence;
					yyIndex = yyResult.index + 1;

					yyResult = pSpacingStar( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						yyC = character( yyResult.index );
						if ( '}' != yyC ) break Result_Sequence;
						yyIndex = yyResult.index + 1;

						final AstNode yyValue = new CtrlElif( cond );
						if ( yyValue instanceof Locatable ) {
							setLocation( yyValue, yyStart );
						}

						return new SemanticValue( yyValue, yyIndex, yyError );
					}
				}
			}
		}

		yyError = yyError.select( "elif cond expected", yyStart );
		return yyError;
	}


	/**
	 * Reads an else head and then any number of body elements, giving NodeList(head,
	 * NodeList(output)). An else cannot be followed by an elif, because only pCtrlIfEnd is tried
	 * after it.
	 */
	private Result pCtrlIfElse( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pElseHead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode head = yyResult.semanticValue();

			// Repetition zero or more
			int yyRepetition1 = yyResult.index;
			Pair<AstNode> yyRepValue1 = Pair.empty();
			for ( ;; ) {

				yyResult = pTemplateDef( yyRepetition1 );
				yyError = yyResult.select( yyError, yyRepetition1 );

				if ( yyResult.hasValue() ) {
					final AstNode element = yyResult.semanticValue();
					yyRepetition1 = yyResult.index;
					yyRepValue1 = new Pair<AstNode>( element, yyRepValue1 );
				}
				else break;
			}

			final Pair<AstNode> output = yyRepValue1.reverse();

			final NodeList yyValue = new NodeList( head, new NodeList( output ) );
			if ( yyValue instanceof Locatable ) {
				setLocation( yyValue, yyStart );
			}

			return new SemanticValue( yyValue, yyRepetition1, yyError );
		}

		return yyError;
	}


	/**
	 * Line-led {else} gives Indent(indent, CtrlElse); otherwise the bare tag.
	 */
	private Result pElseHead( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pBILead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String indent = yyResult.semanticValue();

			yyResult = pElseKw( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final AstNode elseKw = yyResult.semanticValue();

				yyResult = pBIEnd( yyResult.index );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					final AstNode yyValue = new Indent( indent, elseKw );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}

					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		yyResult = pElseKw( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Memo wrapper for the else tag, caching in chunk2.
	 */
	private Result pElseKw( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fElseKw ) {
			 yyColumn.chunk2.fElseKw = pElseKw$1( yyStart );
		}
		return yyColumn.chunk2.fElseKw;
	}


	/**
	 * Matches "{else", optional spacing and '}'.
	 */
	private Result pElseKw$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '{' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'l' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 's' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'e' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( '}' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				final AstNode yyValue = new CtrlElse();
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}

				return new SemanticValue( yyValue, yyIndex, yyError );
			}
		}

		yyError = yyError.select( "else kw expected", yyStart );
		return yyError;
	}


	/**
	 * Line-led {/if} gives Indent(indent, CtrlIfEnd); otherwise the bare tag at yyStart.
	 */
	private Result pCtrlIfEnd( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pBILead( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String indent = yyResult.semanticValue();

			yyResult = pIfEndKw( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final AstNode ifEndKw = yyResult.semanticValue();

				yyResult = pBIEnd( yyResult.index );
				yyError = yyResult.select( yyError );

				if ( yyResult.hasValue() ) {

					final AstNode yyValue = new Indent( indent, ifEndKw );
					if ( yyValue instanceof Locatable ) {
						setLocation( yyValue, yyStart );
					}

					return yyResult.createValue( yyValue, yyError );
				}
			}
		}

		yyResult = pIfEndKw( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final AstNode yyValue = yyResult.semanticValue();
			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}


	/**
	 * Memo wrapper for the {/if} tag, caching in chunk2.
	 */
	private Result pIfEndKw( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fIfEndKw ) {
			 yyColumn.chunk2.fIfEndKw = pIfEndKw$1( yyStart );
		}
		return yyColumn.chunk2.fIfEndKw;
	}


	/**
	 * Matches "{/if", optional spacing and '}'.
	 */
	private Result pIfEndKw$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '{' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( '/' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'i' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( 'f' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pSpacingStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( '}' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				final AstNode yyValue = new CtrlIfEnd();
				if ( yyValue instanceof Locatable ) {
					setLocation( yyValue, yyStart );
				}

				return new SemanticValue( yyValue, yyIndex, yyError );
			}
		}

		yyError = yyError.select( "if end kw expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper for raw Java code, caching in chunk2. Every brace or parenthesis level calls it
	 * again, and the right recursion in pJavaCode$1 revisits positions, so caching keeps this
	 * linear.
	 */
	private Result pJavaCode( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fJavaCode ) {
			 yyColumn.chunk2.fJavaCode = pJavaCode$1( yyStart );
		}
		return yyColumn.chunk2.fJavaCode;
	}


	/**
	 * Consumes atoms one after another by calling itself after each, and returns the raw text from
	 * yyStart to where the atoms run out. It never fails; with no atom it returns "". For example,
	 * "a(b)c}" yields "a(b)c" and stops at the '}', which the caller then checks as its closer.
	 */
	private Result pJavaCode$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pJavaCodeAtom( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			yyResult = pJavaCode( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final String yyValue = difference( yyStart, yyResult.index );
				return yyResult.createValue( yyValue, yyError );
			}
		}

		final String yyValue = "";
		return new SemanticValue( yyValue, yyStart, yyError );
	}


	private Result pJavaCodeAtom( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition one or more
		int yyRepetition1 = yyStart;
		boolean yyRepeated1 = false;
		for ( ;; ) {
			boolean yyPredMatched;
			int yyC;

			Predicate1 : {
				yyPredMatched = false;
				yyC = character( yyRepetition1 );
				if ( -1 != yyC ) {

					// These six characters each open or close a bracketed or quoted atom, so an
					// ordinary run must stop in front of them.
					switch ( yyC ) {
						case '\'' :

							yyPredMatched = true;
							break Predicate1;
						case '(' :

							yyPredMatched = true;
							break Predicate1;
						case ')' :

							yyPredMatched = true;
							break Predicate1;
						case '{' :

							yyPredMatched = true;
							break Predicate1;
						case '"' :

							yyPredMatched = true;
							break Predicate1;
						case '}' :

							yyPredMatched = true;
							break Predicate1;
						default :
					}
				}
			}

			if ( yyPredMatched ) {

				yyError = yyError.select( "java code atom expected", yyStart );
				break;
			}

			Predicate2 : {
				yyPredMatched = false;
				int yyPredIndex = yyRepetition1;
				yyC = character( yyPredIndex );
				if ( '/' == yyC ) {
					yyPredIndex++;

					yyC = character( yyPredIndex );
					if ( '*' == yyC ) {

						yyPredMatched = true;
					}
				}
			}

			if ( yyPredMatched ) {

				yyError = yyError.select( "java code atom expected", yyStart );
				break;
			}

			Predicate3 : {
				yyPredMatched = false;
				int yyPredIndex = yyRepetition1;
				yyC = character( yyPredIndex );
				if ( '/' == yyC ) {
					yyPredIndex++;

					yyC = character( yyPredIndex );
					if ( '/' == yyC ) {

						yyPredMatched = true;
					}
				}
			}

			if ( yyPredMatched ) {

				yyError = yyError.select( "java code atom expected", yyStart );
				break;
			}

			// Any other character, including a lone '/' as in "a/b", joins the ordinary run.
			yyC = character( yyRepetition1 );
			if ( -1 != yyC ) {

				final int yyIndex = yyRepetition1 + 1;
				yyRepetition1 = yyIndex;
				yyRepeated1 = true;
			}
			else break;
		}

		// A non-empty run is accepted as it is; the bracketed forms are only tried when the run is
		// empty.
		if ( yyRepeated1 ) {

			final Void yyValue = null;

			return new SemanticValue( yyValue, yyRepetition1, yyError );
		}

		Choice : {
			int yyChoice1 = yyStart;
			int yyC = character( yyChoice1 );
			if ( -1 != yyC ) {
				int yyIndex = yyChoice1 + 1;

				switch ( yyC ) {
					// For example, in "x = \"a)\" + y" the run stops at the quote, this case takes
					// "\"a)\"", and the ')' inside the string does not close anything.
					case '"' : {

						// Repetition zero or more
						int yyRepetition2 = yyIndex;
						// A backslash is skipped together with the character after it. Any other
						// character advances by one. End of input stops the loop, and the atom then
						// fails for want of a closing quote.
						for ( ;; ) {
							int yyChoice2 = yyRepetition2;

							// An escaped quote does not end the string literal
							yyC = character( yyChoice2 );
							if ( '\\' == yyC ) {

								yyC = character( yyChoice2 + 1 );
								if ( -1 != yyC ) {

									yyRepetition2 = yyChoice2 + 2;
									continue;
								}
							}

							yyC = character( yyChoice2 );
							if ( -1 == yyC ) break;
							if ( '"' == yyC ) break;

							yyRepetition2 = yyChoice2 + 1;
						}

						// The loop only stops at a quote or at end of input, so this check
						// separates a closed literal from an unterminated one.
						yyC = character( yyRepetition2 );
						if ( '"' != yyC ) break Choice;
						yyIndex = yyRepetition2 + 1;

						final Void yyValue = null;
						return new SemanticValue( yyValue, yyIndex, yyError );
					}
					// Matches a quote, one character or backslash pair, and a closing quote, as in
					// 'a' or '\n'. "''" fails because the content may not be a quote.
					case '\'' :

						Result_Sequence : {
							int yyIndex2 = yyIndex;
							final Result yyResult = pJavaCodeAtom$$Choice1( yyIndex2 );
							yyError = yyResult.select( yyError );
							if ( yyResult.hasValue() ) {

								yyC = character( yyResult.index );
								if ( '\'' != yyC ) break Result_Sequence;
								yyIndex2 = yyResult.index + 1;

								final Void yyValue2 = null;
								return new SemanticValue( yyValue2, yyIndex2, yyError );
							}
						}

						break Choice;
					// The inner code is parsed recursively, so nested parentheses balance; the ')'
					// check then confirms the closer.
					case '(' :

						Result_Sequence : {
							int yyIndex2 = yyIndex;
							final Result yyResult = pJavaCode( yyIndex2 );
							yyError = yyResult.select( yyError );
							if ( yyResult.hasValue() ) {

								yyC = character( yyResult.index );
								if ( ')' != yyC ) break Result_Sequence;
								yyIndex2 = yyResult.index + 1;

								final Void yyValue2 = null;
								return new SemanticValue( yyValue2, yyIndex2, yyError );
							}
						}

						break Choice;
					// Braces inside Java code are matched the same way as parentheses, which lets
					// statements such as "if(a){b();}" appear inside {!...}.
					case '{' :

						Result_Sequence : {
							int yyIndex2 = yyIndex;
							final Result yyResult = pJavaCode( yyIndex2 );
							yyError = yyResult.select( yyError );
							if ( yyResult.hasValue() ) {

								yyC = character( yyResult.index );
								if ( '}' != yyC ) break Result_Sequence;
								yyIndex2 = yyResult.index + 1;

								final Void yyValue2 = null;
								return new SemanticValue( yyValue2, yyIndex2, yyError );
							}
						}

						break Choice;
					case '/' :

						yyC = character( yyIndex );
						if ( -1 == yyC ) break Choice;
						yyIndex++;

						switch ( yyC ) {
							case '*' : {

								// Repetition zero or more
								int yyRepetition3 = yyIndex;
								for ( ;; ) {
									boolean yyPredMatched = false;

									yyC = character( yyRepetition3 );
									if ( '*' == yyC ) {

										yyC = character( yyRepetition3 + 1 );
										if ( '/' == yyC ) {

											yyPredMatched = true;
										}
									}

									if ( yyPredMatched ) {

										yyError = yyError.select( "java code atom expected", yyStart );
										break;
									}

									yyC = character( yyRepetition3 );
									if ( -1 != yyC ) {

										yyRepetition3 = yyRepetition3 + 1;
									}
									else break;
								}

								final int yyBase = yyRepetition3;
								yyC = character( yyBase );
								if ( '*' == yyC ) {

									yyC = character( yyBase + 1 );
									if ( '/' == yyC ) {

										final Void yyValue2 = null;
										return new SemanticValue( yyValue2, yyBase + 2, yyError );
									}
								}
								yyError = yyError.select( "'*/' expected", yyBase );
								break Choice;
							}
							// Scans to the next line end and consumes it as part of the comment. A
							// line comment at end of input with no line break fails, because pEol
							// is required.
							case '/' : {

								// Repetition zero or more
								int yyRepetition3 = yyIndex;
								for ( ;; ) {

									final Result yyPredResult = pEol( yyRepetition3 );
									if ( yyPredResult.hasValue() ) {

										yyError = yyError.select( "java code atom expected", yyStart );
										break;
									}

									yyC = character( yyRepetition3 );
									if ( -1 != yyC ) {

										yyRepetition3 = yyRepetition3 + 1;
									}
									else break;
								}

								final Result yyResult = pEol( yyRepetition3 );
								yyError = yyResult.select( yyError );
								if ( yyResult.hasValue() ) {

									final Void yyValue2 = null;
									// createValue uses the index after the line end, so the line
									// break belongs to the comment atom.
									return yyResult.createValue( yyValue2, yyError );
								}

								break Choice;
							}
							default :
								break Choice;
						}

					default : break Choice;
				}
			}
		}

		yyError = yyError.select( "java code atom expected", yyStart );
		return yyError;
	}


	/**
	 * Char literal contents: either a backslash plus any character, or any single character other
	 * than a quote.
	 */
	private Result pJavaCodeAtom$$Choice1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Choice : {
			int yyChoice1 = yyStart;
			int yyC = character( yyChoice1 );
			if ( -1 != yyC ) {
				int yyIndex = yyChoice1 + 1;

				switch ( yyC ) {
					// A backslash with any character after it is taken as a pair. For example, the
					// char literal "'\''" works, but the three characters quote, backslash, quote
					// fail: the pair swallows the second quote, and no closing quote remains.
					case '\\' :

						yyC = character( yyIndex );
						if ( -1 != yyC ) {
							yyIndex++;
						}
						else break Choice;
						final Void yyValue = null;
						return new SemanticValue( yyValue, yyIndex, yyError );
					default : break Choice;
				}
			}
		}

		// The fallback accepts a single character other than a quote, which includes a backslash
		// standing as the last character of input.
		Choice : {
			final int yyChoice1 = yyStart;
			final int yyC = character( yyChoice1 );
			if ( -1 != yyC ) {
				final int yyIndex = yyChoice1 + 1;
				if ( '\'' != yyC ) {

					final Void yyValue = null;
					return new SemanticValue( yyValue, yyIndex, yyError );
				}
			}
		}

		yyError = yyError.select( "java code atom expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper for Java types, caching in chunk2; type arguments call it again for each nested
	 * type.
	 */
	private Result pJavaType( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk2 ) {
			 yyColumn.chunk2 = new Chunk2();
		}
		if ( null == yyColumn.chunk2.fJavaType ) {
			 yyColumn.chunk2.fJavaType = pJavaType$1( yyStart );
		}
		return yyColumn.chunk2.fJavaType;
	}


	/**
	 * Reads a dotted name and, optionally, '<' with one or more comma-separated types and '>',
	 * allowing plain whitespace but not comments. The value is the raw text. For example, "Map <
	 * String, List<Integer> >" is returned whole. Nested closers work because each level takes its
	 * own '>': in "List<List<A>>" the inner type ends at the first '>' and the outer at the
	 * second.
	 */
	private Result pJavaType$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pQName( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			// Optional type arguments
			int yyOption1 = yyResult.index;

			Result_Sequence : {
				int yyIndex;
				int yyC;

				yyResult = pWsStar( yyOption1 );
				yyError = yyResult.select( yyError, yyOption1 );
				if ( yyResult.hasValue() ) {

					yyC = character( yyResult.index );
					if ( '<' != yyC ) break Result_Sequence;
					yyIndex = yyResult.index + 1;

					yyResult = pWsStar( yyIndex );
					yyError = yyResult.select( yyError, yyOption1 );
					if ( yyResult.hasValue() ) {

						yyResult = pJavaType( yyResult.index );
						yyError = yyResult.select( yyError, yyOption1 );
						if ( yyResult.hasValue() ) {

							yyResult = pJavaType$$Star1( yyResult.index );
							yyError = yyResult.select( yyError, yyOption1 );
							if ( yyResult.hasValue() ) {

								yyResult = pWsStar( yyResult.index );
								yyError = yyResult.select( yyError, yyOption1 );
								if ( yyResult.hasValue() ) {

									yyC = character( yyResult.index );
									if ( '>' != yyC ) break Result_Sequence;
									yyIndex = yyResult.index + 1;

									// yyOption1 advances only after the whole bracketed part
									// matched. For "List<" the option is dropped, the value is
									// "List", and '<' is left unconsumed.
									yyOption1 = yyIndex;
								}
							}
						}
					}
				}
			}

			final String yyValue = difference( yyStart, yyOption1 );

			return new SemanticValue( yyValue, yyOption1, yyError );
		}

		yyError = yyError.select( "java type expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper for the comma-led type tail, caching in chunk3.
	 */
	private Result pJavaType$$Star1( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk3 ) {
			 yyColumn.chunk3 = new Chunk3();
		}
		if ( null == yyColumn.chunk3.fJavaType$$Star1 ) {
			 yyColumn.chunk3.fJavaType$$Star1 = pJavaType$$Star1$1( yyStart );
		}
		return yyColumn.chunk3.fJavaType$$Star1;
	}


	/**
	 * Consumes any number of whitespace, ',', whitespace and a type, recursing after each. It
	 * never fails and returns at yyStart when no comma-led type follows.
	 */
	private Result pJavaType$$Star1$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			Result yyResult = pWsStar( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyC = character( yyResult.index );
				if ( ',' != yyC ) break Result_Sequence;
				yyIndex = yyResult.index + 1;

				yyResult = pWsStar( yyIndex );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					yyResult = pJavaType( yyResult.index );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						yyResult = pJavaType$$Star1( yyResult.index );
						yyError = yyResult.select( yyError );
						if ( yyResult.hasValue() ) {

							return yyResult.createValue( null, yyError );
						}
					}
				}
			}
		}

		final Void yyValue = null;
		return new SemanticValue( yyValue, yyStart, yyError );
	}


	/**
	 * Memo wrapper for dotted names, caching in chunk3.
	 */
	private Result pQName( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk3 ) {
			 yyColumn.chunk3 = new Chunk3();
		}
		if ( null == yyColumn.chunk3.fQName ) {
			 yyColumn.chunk3.fQName = pQName$1( yyStart );
		}
		return yyColumn.chunk3.fQName;
	}


	/**
	 * Reads a name followed by any number of ".name" parts and returns the raw text. For example,
	 * "a.b.c x" yields "a.b.c"; "a." yields "a" and leaves the dot unconsumed, because the tail
	 * needs a name after each dot.
	 */
	private Result pQName$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result yyResult = pName( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			yyResult = pQName$$Star1( yyResult.index );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {

				final String yyValue = difference( yyStart, yyResult.index );
				return yyResult.createValue( yyValue, yyError );
			}
		}

		return yyError;
	}


	/**
	 * Memo wrapper for the ".name" tail, caching in chunk3.
	 */
	private Result pQName$$Star1( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk3 ) {
			 yyColumn.chunk3 = new Chunk3();
		}
		if ( null == yyColumn.chunk3.fQName$$Star1 ) {
			 yyColumn.chunk3.fQName$$Star1 = pQName$$Star1$1( yyStart );
		}
		return yyColumn.chunk3.fQName$$Star1;
	}


	/**
	 * Matches '.', a name and then itself again; on any failure it returns at yyStart, so it never
	 * fails.
	 */
	private Result pQName$$Star1$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '.' != yyC ) break Result_Sequence;
			yyIndex++;

			Result yyResult = pName( yyIndex );
			yyError = yyResult.select( yyError );
			if ( yyResult.hasValue() ) {

				yyResult = pQName$$Star1( yyResult.index );
				yyError = yyResult.select( yyError );
				if ( yyResult.hasValue() ) {

					return yyResult.createValue( null, yyError );
				}
			}
		}

		final Void yyValue = null;
		return new SemanticValue( yyValue, yyStart, yyError );
	}


	/**
	 * Memo wrapper for names, caching in chunk3. Names are read by many rules at the same
	 * positions, such as types, dotted names and escapes.
	 */
	private Result pName( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk3 ) {
			 yyColumn.chunk3 = new Chunk3();
		}
		if ( null == yyColumn.chunk3.fName ) {
			 yyColumn.chunk3.fName = pName$1( yyStart );
		}
		return yyColumn.chunk3.fName;
	}


	/**
	 * Accepts an ASCII letter or '_' as the first character, then ASCII letters, digits or '_',
	 * and returns the raw text. For example, "_x9 " yields "_x9", while "9x" and "$a" fail.
	 */
	private Result pName$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( -1 == yyC ) break Result_Sequence;
			yyIndex++;

			switch ( yyC ) {
				case '_' :
				case 'A' :
				case 'B' :
				case 'C' :
				case 'D' :
				case 'E' :
				case 'F' :
				case 'G' :
				case 'H' :
				case 'I' :
				case 'J' :
				case 'K' :
				case 'L' :
				case 'M' :
				case 'N' :
				case 'O' :
				case 'P' :
				case 'Q' :
				case 'R' :
				case 'S' :
				case 'T' :
				case 'U' :
				case 'V' :
				case 'W' :
				case 'X' :
				case 'Y' :
				case 'Z' :
				case 'a' :
				case 'b' :
				case 'c' :
				case 'd' :
				case 'e' :
				case 'f' :
				case 'g' :
				case 'h' :
				case 'i' :
				case 'j' :
				case 'k' :
				case 'l' :
				case 'm' :
				case 'n' :
				case 'o' :
				case 'p' :
				case 'q' :
				case 'r' :
				case 's' :
				case 't' :
				case 'u' :
				case 'v' :
				case 'w' :
				case 'x' :
				case 'y' :
				case 'z' :

					final Result yyResult = pName$$Star1( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						final String yyValue = difference( yyStart, yyResult.index );
						return yyResult.createValue( yyValue, yyError );
					}
					// pName$$Star1 never fails, so this break is only reached in theory; after a
					// valid first character the name always succeeds.
					break Result_Sequence;
				default :
			}
		}

		yyError = yyError.select( "name expected", yyStart );
		return yyError;
	}


	/**
	 * Memo wrapper for the name tail, caching in chunk3.
	 */
	private Result pName$$Star1( final int yyStart ) throws IOException
	{
		final AstTemplateParserColumn yyColumn = (AstTemplateParserColumn) column( yyStart );
		if ( null == yyColumn.chunk3 ) {
			 yyColumn.chunk3 = new Chunk3();
		}
		if ( null == yyColumn.chunk3.fName$$Star1 ) {
			 yyColumn.chunk3.fName$$Star1 = pName$$Star1$1( yyStart );
		}
		return yyColumn.chunk3.fName$$Star1;
	}


	/**
	 * Consumes one more name character and recurses; at the first other character or at end of
	 * input it returns at yyStart without failing.
	 */
	private Result pName$$Star1$1( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( -1 == yyC ) break Result_Sequence;
			yyIndex++;

			switch ( yyC ) {
				case '_' :
				case 'A' :
				case 'B' :
				case 'C' :
				case 'D' :
				case 'E' :
				case 'F' :
				case 'G' :
				case 'H' :
				case 'I' :
				case 'J' :
				case 'K' :
				case 'L' :
				case 'M' :
				case 'N' :
				case 'O' :
				case 'P' :
				case 'Q' :
				case 'R' :
				case 'S' :
				case 'T' :
				case 'U' :
				case 'V' :
				case 'W' :
				case 'X' :
				case 'Y' :
				case 'Z' :
				case 'a' :
				case 'b' :
				case 'c' :
				case 'd' :
				case 'e' :
				case 'f' :
				case 'g' :
				case 'h' :
				case 'i' :
				case 'j' :
				case 'k' :
				case 'l' :
				case 'm' :
				case 'n' :
				case 'o' :
				case 'p' :
				case 'q' :
				case 'r' :
				case 's' :
				case 't' :
				case 'u' :
				case 'v' :
				case 'w' :
				case 'x' :
				case 'y' :
				case 'z' :
				case '0' :
				case '1' :
				case '2' :
				case '3' :
				case '4' :
				case '5' :
				case '6' :
				case '7' :
				case '8' :
				case '9' :

					final Result yyResult = pName$$Star1( yyIndex );
					yyError = yyResult.select( yyError );
					if ( yyResult.hasValue() ) {

						return yyResult.createValue( null, yyError );
					}
					break Result_Sequence;
				default :
			}
		}

		final Void yyValue = null;
		return new SemanticValue( yyValue, yyStart, yyError );
	}


	/**
	 * Zero or more whitespace units with no comments allowed, unlike pSpacingStar. It never fails
	 * and is used only inside type arguments.
	 */
	private Result pWsStar( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition zero or more
		int yyRepetition1 = yyStart;
		for ( ;; ) {

			final Result yyResult = pWhitespace( yyRepetition1 );
			yyError = yyResult.select( yyError, yyRepetition1 );

			if ( yyResult.hasValue() ) {
				yyRepetition1 = yyResult.index;
			}
			else break;
		}

		final Void yyValue = null;

		return new SemanticValue( yyValue, yyRepetition1, yyError );
	}


	/**
	 * Consumes one whitespace unit, where "\r\n" counts as a single unit, and fails at end of
	 * input or at any other character with "whitespace expected".
	 */
	private Result pWhitespace( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		int yyC;

		Result_Choice : {

			Result_Function : {
				Result_Sequence : {
					int yyIndex = yyStart;
					yyC = character( yyIndex );
					if ( -1 == yyC ) break Result_Sequence;
					yyIndex++;

					// Accepts LF, CR optionally followed by LF, form feed, space and tab.
					switch ( yyC ) {
						case '\n' :

							final Void yyValue = null;
							return new SemanticValue( yyValue, yyIndex, yyError );
						case '\r' :

							Result_Sequence2 : {
								int yyChoice1 = yyIndex;
								yyC = character( yyChoice1 );
								if ( '\n' != yyC ) break Result_Sequence2;
								yyIndex = yyChoice1 + 1;

								final Void yyValue2 = null;
								return new SemanticValue( yyValue2, yyIndex, yyError );
							}

							final Void yyValue3 = null;
							return new SemanticValue( yyValue3, yyIndex, yyError );
						case '\f' :

							final Void yyValue4 = null;
							return new SemanticValue( yyValue4, yyIndex, yyError );
						case ' ' :

							final Void yyValue5 = null;
							return new SemanticValue( yyValue5, yyIndex, yyError );
						case '\t' :

							final Void yyValue6 = null;
							return new SemanticValue( yyValue6, yyIndex, yyError );
						default :
					}
				}

				break Result_Choice;
			}

		}

		yyError = yyError.select( "whitespace expected", yyStart );
		return yyError;
	}


	/**
	 * Zero or more inline spaces, tabs or form feeds; line ends are not included. It never fails.
	 */
	private Result pSpaceStar( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition zero or more
		int yyRepetition1 = yyStart;
		for ( ;; ) {

			final Result yyResult = pSpace( yyRepetition1 );
			yyError = yyResult.select( yyError, yyRepetition1 );

			if ( yyResult.hasValue() ) {
				yyRepetition1 = yyResult.index;
			}
			else break;
		}

		final Void yyValue = null;

		return new SemanticValue( yyValue, yyRepetition1, yyError );
	}


	/**
	 * Consumes exactly one form feed, space or tab; line ends fail here, which keeps pCSpace and
	 * pSpaceStar on one line.
	 */
	private Result pSpace( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		int yyC;

		Result_Choice : {

			Result_Function : {
				Result_Sequence : {
					int yyIndex = yyStart;
					yyC = character( yyIndex );
					if ( -1 == yyC ) break Result_Sequence;
					yyIndex++;

					switch ( yyC ) {
						case '\f' :

							final Void yyValue = null;
							return new SemanticValue( yyValue, yyIndex, yyError );
						case ' ' :

							final Void yyValue2 = null;
							return new SemanticValue( yyValue2, yyIndex, yyError );
						case '\t' :

							final Void yyValue3 = null;
							return new SemanticValue( yyValue3, yyIndex, yyError );
						default :
					}
				}

				break Result_Choice;
			}

		}

		yyError = yyError.select( "space expected", yyStart );
		return yyError;
	}


	/**
	 * Returns the exact line-end text, so a Newline keeps the source's own break: "\r\nx" yields
	 * "\r\n" and advances by two, "\rx" yields "\r", and "\nx" yields "\n". It fails at end of
	 * input and at any other character.
	 */
	private Result pEol( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		int yyC;

		Result_Choice : {

			Result_Function : {
				Result_Sequence : {
					int yyIndex = yyStart;
					yyC = character( yyIndex );
					if ( -1 == yyC ) break Result_Sequence;
					yyIndex++;

					switch ( yyC ) {
						case '\n' :

							final String yyValue = "\n";
							return new SemanticValue( yyValue, yyIndex, yyError );
						case '\r' :

							Result_Sequence2 : {
								int yyChoice1 = yyIndex;
								yyC = character( yyChoice1 );
								if ( '\n' != yyC ) break Result_Sequence2;
								yyIndex = yyChoice1 + 1;

								final String yyValue2 = "\r\n";
								return new SemanticValue( yyValue2, yyIndex, yyError );
							}

							final String yyValue3 = "\r";
							return new SemanticValue( yyValue3, yyIndex, yyError );
						default :
					}
				}

				break Result_Choice;
			}

		}

		yyError = yyError.select( "eol expected", yyStart );
		return yyError;
	}


	/**
	 * Succeeds without consuming anything only when character returns -1 at yyStart; any remaining
	 * character gives "eof expected".
	 */
	private Result pEof( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		boolean yyPredMatched;
		int yyC;

		NotPredicate1 : {
			yyPredMatched = false;
			yyC = character( yyStart );
			if ( -1 != yyC ) {

				yyPredMatched = true;
			}
		}

		if ( !yyPredMatched ) {

			final Void yyValue = null;
			return new SemanticValue( yyValue, yyStart, yyError );
		}

		yyError = yyError.select( "eof expected", yyStart );
		return yyError;
	}


	/**
	 * Zero or more spacing units, each a whitespace run or a %*...*% comment. It never fails and
	 * returns the index after the last unit.
	 */
	private Result pSpacingStar( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition zero or more
		int yyRepetition1 = yyStart;
		for ( ;; ) {

			final Result yyResult = pSpacing( yyRepetition1 );
			yyError = yyResult.select( yyError, yyRepetition1 );

			if ( yyResult.hasValue() ) {
				yyRepetition1 = yyResult.index;
			}
			else break;
		}

		final Void yyValue = null;

		return new SemanticValue( yyValue, yyRepetition1, yyError );
	}


	/**
	 * Like pSpacingStar, but at least one spacing unit is required; with none, the error from the
	 * failed first attempt is returned.
	 */
	private Result pSpacingPlus( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition one or more
		int yyRepetition1 = yyStart;
		boolean yyRepeated1 = false;
		for ( ;; ) {

			final Result yyResult = pSpacing( yyRepetition1 );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {
				yyRepetition1 = yyResult.index;

				yyRepeated1 = true;
			}
			else break;
		}

		if ( !yyRepeated1 ) return yyError;

		final Void yyValue = null;
		return new SemanticValue( yyValue, yyRepetition1, yyError );
	}


	/**
	 * Matches either a run of one or more whitespace units or one "%*...*%" comment. Comments do
	 * not nest: "%* a %* b *% c *%" ends at the first "*%". An unclosed "%* abc" fails with "'*%'
	 * expected" at end of input.
	 */
	private Result pSpacing( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition one or more
		int yyRepetition1 = yyStart;
		boolean yyRepeated1 = false;
		for ( ;; ) {

			final Result yyResult = pWhitespace( yyRepetition1 );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {
				yyRepetition1 = yyResult.index;

				yyRepeated1 = true;
			}
			else break;
		}

		if ( yyRepeated1 ) {

			final Void yyValue = null;

			return new SemanticValue( yyValue, yyRepetition1, yyError );
		}

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '%' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( '*' != yyC ) break Result_Sequence;
			yyIndex++;

			// Repetition zero or more
			int yyRepetition2 = yyIndex;
			for ( ;; ) {
				boolean yyPredMatched;

				Predicate1 : {
					yyPredMatched = false;
					int yyPredIndex = yyRepetition2;
					yyC = character( yyPredIndex );
					if ( '*' == yyC ) {
						yyPredIndex++;

						yyC = character( yyPredIndex );
						if ( '%' == yyC ) {

							yyPredMatched = true;
						}
					}
				}

				if ( yyPredMatched ) {

					yyError = yyError.select( "spacing expected", yyStart );
					break;
				}

				yyC = character( yyRepetition2 );
				if ( -1 != yyC ) {
					yyIndex = yyRepetition2 + 1;

					yyRepetition2 = yyIndex;
				}
				else break;
			}

			// The scan stopped either at "*%" or at end of input; checking both characters again
			// separates the two cases.
			int yyBase = yyRepetition2;
			yyC = character( yyBase );
			if ( '*' == yyC ) {
				yyRepetition2++;

				yyC = character( yyRepetition2 );
				if ( '%' == yyC ) {
					yyIndex = yyRepetition2 + 1;

					final Void yyValue = null;
					return new SemanticValue( yyValue, yyIndex, yyError );
				}
				yyError = yyError.select( "'*%' expected", yyBase );
			}
			else {
				yyError = yyError.select( "'*%' expected", yyBase );
			}
		}

		yyError = yyError.select( "spacing expected", yyStart );
		return yyError;
	}


	/**
	 * Matches one "%*...*%" comment on its own, with the same non-nesting and unclosed-comment
	 * rules as pSpacing. It is used where comments may appear but whitespace runs are handled
	 * separately.
	 */
	private Result pBlockComment( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		Result_Sequence : {
			int yyIndex = yyStart;
			int yyC;

			yyC = character( yyIndex );
			if ( '%' != yyC ) break Result_Sequence;
			yyIndex++;

			yyC = character( yyIndex );
			if ( '*' != yyC ) break Result_Sequence;
			yyIndex++;

			// Repetition zero or more
			int yyRepetition1 = yyIndex;
			for ( ;; ) {
				boolean yyPredMatched;

				Predicate1 : {
					yyPredMatched = false;
					int yyPredIndex = yyRepetition1;
					yyC = character( yyPredIndex );
					if ( '*' == yyC ) {
						yyPredIndex++;

						yyC = character( yyPredIndex );
						if ( '%' == yyC ) {

							yyPredMatched = true;
						}
					}
				}

				if ( yyPredMatched ) {

					yyError = yyError.select( "block comment expected", yyStart );
					break;
				}

				yyC = character( yyRepetition1 );
				if ( -1 != yyC ) {
					yyIndex = yyRepetition1 + 1;

					yyRepetition1 = yyIndex;
				}
				else break;
			}

			int yyBase = yyRepetition1;
			yyC = character( yyBase );
			if ( '*' == yyC ) {
				yyRepetition1++;

				yyC = character( yyRepetition1 );
				if ( '%' == yyC ) {
					yyIndex = yyRepetition1 + 1;

					final Void yyValue = null;
					return new SemanticValue( yyValue, yyIndex, yyError );
				}
				yyError = yyError.select( "'*%' expected", yyBase );
			}
			else {
				yyError = yyError.select( "'*%' expected", yyBase );
			}
		}

		yyError = yyError.select( "block comment expected", yyStart );
		return yyError;
	}


	/**
	 * Concatenates the values of consecutive pCSpace units into one String. Spaces keep their text
	 * and comments add nothing, so "\t %* c *% " yields "\t  ". It never fails and returns "" at
	 * yyStart when nothing matches.
	 */
	private Result pCSpacesStar( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition zero or more
		int yyRepetition1 = yyStart;
		Pair<String> yyRepValue1 = Pair.empty();
		for ( ;; ) {

			final Result yyResult = pCSpace( yyRepetition1 );
			yyError = yyResult.select( yyError, yyRepetition1 );

			if ( yyResult.hasValue() ) {
				final String element = yyResult.semanticValue();
				yyRepetition1 = yyResult.index;
				yyRepValue1 = new Pair<String>( element, yyRepValue1 );
			}
			else break;
		}

		final Pair<String> content = yyRepValue1.reverse();

		final StringBuilder b = new StringBuilder();
		for ( Pair<String> p = content; !p.isEmpty(); p = p.tail() ) {
			b.append( p.head() );
		}
		final String yyValue = b.toString();

		return new SemanticValue( yyValue, yyRepetition1, yyError );
	}


	/**
	 * Returns either a run of one or more inline spaces as raw text, or "" for one block comment.
	 * Trying the spaces first means a comment directly after spaces becomes a separate unit in
	 * pCSpacesStar.
	 */
	private Result pCSpace( final int yyStart ) throws IOException
	{
		ParseError yyError = ParseError.DUMMY;

		// Repetition one or more
		int yyRepetition1 = yyStart;
		boolean yyRepeated1 = false;
		for ( ;; ) {

			final Result yyResult = pSpace( yyRepetition1 );
			yyError = yyResult.select( yyError );

			if ( yyResult.hasValue() ) {
				yyRepetition1 = yyResult.index;

				yyRepeated1 = true;
			}
			else break;
		}

		if ( yyRepeated1 ) {

			final String yyValue = difference( yyStart, yyRepetition1 );

			return new SemanticValue( yyValue, yyRepetition1, yyError );
		}

		final Result yyResult = pBlockComment( yyStart );
		yyError = yyResult.select( yyError );

		if ( yyResult.hasValue() ) {

			final String yyValue = "";

			return yyResult.createValue( yyValue, yyError );
		}

		return yyError;
	}
}
