/*
 * Splits a character stream into Scheme tokens, one per nextToken call, keeping one character of
 * lookahead in peekc between calls. Each call sets the public ttype and, for words, strings and
 * numbers, sval or nval. Parentheses form single-character tokens, a lone dot is its own token,
 * quoted text becomes a string, and other runs become numbers or words.
 */
package de.mirirex.scheme;

import java.io.IOException;
import java.io.Reader;

public class SchemeTokenizer {

  protected Reader reader;
  /**
   * Next unconsumed character, or -1 at end of input; each token ends by storing the character
   * after it here.
   */
  protected int peekc;

  public int ttype = TT_NOTHING;
  public static final int TT_EOF = -1;
  public static final int TT_NUMBER = -2;
  public static final int TT_WORD = -3;
	public static final int TT_STRING = -5;
  private static final int TT_NOTHING = -4;

  public String sval;
  public double nval;

  public int lineNo;

  private char[] buf = new char[20];

  private static final int SC_RANGE = 128;

  /**
   * Marked characters are tokens on their own and end a word; only '(' and ')' are marked.
   */
  protected boolean[] singleChar = new boolean[SC_RANGE];

  public SchemeTokenizer(Reader reader) throws IOException {
    this.reader = reader;
    peekc = reader.read();
    singleChar[')'] = true;
    singleChar['('] = true;
  }

  /**
   * Reads the next token, skipping white space and ';' comments,
   * and returns its type.
   */
	public int nextToken() throws IOException
	{
    final Reader reader = this.reader;
    final boolean[] sc = singleChar;
    int ch = peekc;
    loop:for (;;) {
      switch (ch) {
      case ';':
        // comment up to the end of the line
        while (ch != '\n' && ch != '\r' && ch >= 0) {
          ch = reader.read();
        }
        continue loop;
      // CR LF counts as one line.
      case '\r':
        lineNo++;
        ch = reader.read();
        if (ch == '\n') ch = reader.read();
        continue loop;
      case '\n':
        lineNo++;
        ch = reader.read();
        continue loop;
      default:
				if (ch < 0) {
					ttype = TT_EOF;
					return TT_EOF;
				} else if (ch <= 32) {
          ch = reader.read();
          continue loop;
        } else if (ch < SC_RANGE && sc[ch]) {
          peekc = reader.read();
          // Such a token's type is its character code, so '(' yields 40.
          return ttype = ch;
        } else {
          char[] buf = this.buf;
          int bufLen = buf.length;
          int pos = 0;
          final int leadChar = ch;
					boolean string = false;
					if (ch == '"') {
						string = true;
						ch = reader.read();
					}
          loop0:for (;;) {
						// In a string each character is tested before it is stored, so "" is empty.
						if (string) {
							switch (ch) {
							case -1:
							case '\n':
							case '\r':
								// A string may not run past a line end.
								throw new IOException("line " + lineNo + ": unterminated string: \"" +
										String.copyValueOf(buf, 0, pos));
							case '"':
								ch = reader.read();
								break loop0;
							}
						}
            if (pos >= bufLen) {
              bufLen *= 2;
              char[] nb = new char[bufLen * 2];
              System.arraycopy(buf, 0, nb, 0, buf.length);
              buf = nb;
              this.buf = buf;
            }
            buf[pos++] = (char) ch;
						ch = reader.read();
						if (!string && ((ch <= 32) ||
							(ch < SC_RANGE && sc[ch]) ||
							(ch == ';'))) {						// ';' starts a comment and ends a word.
							break;
						}
          }
          peekc = ch;

					if (string) {
						sval = String.copyValueOf(buf, 0, pos);
						return ttype = TT_STRING;
					}

					// A dot standing alone is the pair separator, returned as its character code.
					if (pos == 1 && leadChar == '.') {
						return ttype = '.';
					}

          String sval = String.copyValueOf(buf, 0, pos);
          // Only runs starting with a digit, '-' or '.' are tried as numbers: "-12" gives
          // TT_NUMBER with nval -12.0, while "-" fails parsing and becomes a TT_WORD.
          if ((leadChar == '.') || (leadChar == '-') ||
              ((leadChar >= '0') && (leadChar <= '9'))) {
            try {
              nval = (new Double(sval)).doubleValue();
              return ttype = TT_NUMBER;
            } catch (NumberFormatException e) {
            }
          }

          // Numbers return before this, so sval is left holding the previous word or string.
          this.sval = sval;
          return ttype = TT_WORD;
        }
      }
    }
  }
}
