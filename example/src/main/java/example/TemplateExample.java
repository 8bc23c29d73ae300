package example;

import de.zenteren.cs.osr.ptk.printergen.parser.AstTemplateParser;

import java.io.FileReader;
import java.io.Reader;

import xtc.parser.Result;

/**
 * Parses the printer template named on the command line and prints its tree, or the parse error.
 */
public final class TemplateExample
{
	public static void main( String[] args ) throws Exception
	{
		try ( Reader in = new FileReader( args[0] ) ) {
			AstTemplateParser parser = new AstTemplateParser( in, args[0] );
			Result result = parser.pAstTemplateGrammar( 0 );
			if ( result.hasValue() ) {
				System.out.println( (Object) result.semanticValue() );
			}
			else {
				System.out.println( parser.format( result.parseError() ) );
				System.exit( 1 );
			}
		}
	}
}
