package de.mirirex.scheme;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

/**
 * A parser for Scheme, reading expressions from a text
 * stream. The language is not completely implemented.
 */
public class SchemeExpressionParser {

  protected SchemeTokenizer tok;

  /**
   * Wraps the reader in a fresh tokenizer; the first token is read at once by the other
   * constructor.
   */
  public SchemeExpressionParser(Reader reader) throws IOException {
    this(new SchemeTokenizer(reader));
  }

  protected SchemeExpressionParser(SchemeTokenizer tok)
		throws IOException
  {
    // Reads the first token here so that tok.ttype always holds the current, not yet consumed
    // token, which every read method relies on.
    this.tok = tok;
		tok.nextToken();
  }

  /**
   * Build the next expression from the stream
   */
  public SchemeExpression nextExpression () 
    throws IOException, SchemeSyntaxException 
  {
		return nextExpression0();
  }

	SchemeExpression nextExpression0()
		throws IOException, SchemeSyntaxException
	{
    // An expression is either an atom or a parenthesized list; after return the token following
    // the expression is current.
    switch (tok.ttype) {
		case SchemeTokenizer.TT_EOF:
			throw new EOFException();
    case '(':
			tok.nextToken();
			SchemeExpression exp = readInner();
			// readInner leaves the closing ')' as current token; this consumes it.
			tok.nextToken();
      return exp;
    default:
			return readAtom();
		}
	}

	/**
	 * Assume "(" to be already read
	 */
	private SchemePair readInner() 
		throws IOException, SchemeSyntaxException
	{
		SchemeExpression car;
		switch (tok.ttype) {
		case '(':
			tok.nextToken();
			car = readInner();
			tok.nextToken();
			break;
		case ')':
			// An empty list "()" is null; the ')' stays current for the caller to consume.
			return null;
		default:
			car = readAtom();
			break;
		}
		// Recursion goes one level deeper per list element, so very long lists use deep stack.
		SchemeExpression cdr = readCdr();
		return new SchemePair(car, cdr);
	}

	/**
	 * Read the part after the car of a SchemePair up to the final ")",
	 * which is left as the current token.
	 */
	SchemeExpression readCdr()
		throws IOException, SchemeSyntaxException
	{
		SchemeExpression cdr;
		switch (tok.ttype) {
		// Dotted tail "(a . b)": whatever follows the dot becomes the cdr directly instead of
		// another pair.
		case '.':
			tok.nextToken();
			switch (tok.ttype) {
			case '(':
				tok.nextToken();
				cdr = readInner();
				tok.nextToken();
				break;
			default:
				cdr = readAtom();
			}
			break;
		case SchemeTokenizer.TT_EOF:
			cdr = null;
			break;
		default:
			// Any other token starts the rest of the list, read as a nested pair chain ending at
			// the same ')'.
			cdr = readInner();
		}
		if (tok.ttype != ')') {
			throw new SchemeSyntaxException("')' expected after pair");
		}
		return cdr;
	}

	/**
	 * Read a Scheme atom (maybe a string, maybe symbol, maybe
	 * number).
	 */
	SchemeAtom readAtom() throws IOException {
		SchemeAtom atom;
		switch (tok.ttype) {
		case SchemeTokenizer.TT_NUMBER:
			// The cast drops the fractional part toward zero, so 2.7 is read as the number 2.
			atom = new SchemeNumber((int) tok.nval);
			break;
		case SchemeTokenizer.TT_WORD:
			atom = new SchemeSymbol(tok.sval);
			break;
		case SchemeTokenizer.TT_STRING:
			atom = new SchemeString(tok.sval);
			break;
		default:
			// Any single-character token such as '.' or ')' becomes a special character here.
			atom = new SchemeSpecialCharacter((char) tok.ttype);
			break;
		}
		// Every atom consumes its token, so the next one is current afterwards.
		tok.nextToken();
		return atom;
	}

  /**
   * Counts line breaks passed so far, starting at 0.
   */
  public int lineno() { return tok.lineNo; }

	public boolean eof() {
		return tok.ttype == SchemeTokenizer.TT_EOF;
	}

	/**
	 * Skip to next "(", no matter what has passed before, or to the end of input
	 */
	public void skipOpeningBracket() throws IOException {
		while(tok.ttype != '(' && !eof()) {
			tok.nextToken();
		}
		// The '(' itself is consumed too.
		tok.nextToken();
	}

	public boolean consumeClosingBracket() throws IOException {
		// Returns whether a ')' was current; only then is it consumed.
		if (tok.ttype == ')') {
			tok.nextToken();
			return true;
		} else {
			return false;
		}
	}
}
