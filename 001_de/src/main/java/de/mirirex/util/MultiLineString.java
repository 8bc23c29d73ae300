package de.mirirex.util;

public class MultiLineString {

    /**
     * A lineWidth of 0 turns wrapping off; remainingSpace then reports Integer.MAX_VALUE.
     */
    public static final int INFINITE_WIDTH = 0;

    public int getLineWidth() {
        return lineWidth;
    }
    
    /**
     * standard line width = 80
     */
    public static final int STANDARD_WIDTH = 80;
    public static final int STANDARD_TAB = 2;

    public MultiLineString() {
        this(STANDARD_WIDTH, STANDARD_TAB);
    }

    public MultiLineString(int lineWidth) {
        this(lineWidth, STANDARD_TAB);
    }

    public MultiLineString(int lineWidth, int tab) {
        this.str = new StringBuffer();
        this.lineWidth = lineWidth;
        this.tab = tab;
        indent = 0;
        pos = 0;
        isNewLine = true;
    }

    /**
     * signals a change of the indentation by the increment of the instance tab.
     * @see #indent(int)
     */
    public void indent() {
        indent += tab;
    }

    /**
     * signals a change of the indentation by increment.
     * if no line feed is specified before the string is appended then it 
     * will be indented by indent.
     * @see #indent()
     */
    public void indent(int increment) {
        indent += increment;
    }

    /**
     * signals a change of the indentation by the decrement of the instance tab.
     * @see #unindent(int)
     */
    public void unindent() {
        // Does nothing once indent is zero or below.
        if (indent > 0) indent -= tab;
    }

    
    /**
     * signals a change of the indentation by decrement.
     * if no line feed is specified before the string is appended then it 
     * will be indented by indent.
     * @see #unindent()
     */
    public void unindent(int decrement) {
        // No lower bound here, unlike unindent().
        indent -= decrement;
    }


    /**
     * appends str to the stream into this strings buffer
     * it will be indented if no new line is specified
     */
    public void append(String str) {
        // Pads a freshly started line first, so the width check below sees pos after indentation.
        checkIndent();
        // Wraps before appending if the string would overflow, e.g. width 80, pos 75 and a
        // 10-character string start a new line. A string longer than the width is still appended
        // whole.
        if (lineWidth != INFINITE_WIDTH && pos + str.length() > lineWidth) {
            newLine();
            checkIndent();
        }
        this.str.append(str);
        this.pos += str.length();
    }

    /**
     * appends char to strings buffer
     * it will be indented if no new line is specified
     */
    public void append(char ch) {
        checkIndent();
        // A single char wraps only once the line is already full.
        if (lineWidth != INFINITE_WIDTH && pos >= lineWidth) {
            newLine();
            checkIndent();
        }
        str.append(ch);
        pos += 1;
    }

    /**
     * protected method used to check if any space is needed at the beginning
     * of the new line (appropriate number of blank spaces to reflect the 
     * indentation, or any additional spaces specified externally. 
     */
    protected void checkIndent() {
        // Padding is written lazily on the first append after a new line, so a final newLine()
        // leaves no trailing spaces.
        if (!isNewLine) {
            return;
        }
        // assure enough space in buffer
        str.ensureCapacity(str.length() + lineWidth);
        // Pads with pos spaces, the indentation that newLine() computed.
        for (int i = 0; i < pos; i++) {
            str.append(' ');
        }
        isNewLine = false;
    }

    /**
     * appends a line to the stream into this strings buffer.
     * this is basically an append followed by a newline.
     * @see #append(String)
     * @see #newLine()
     */
    public void appendLine(String str) {
        append(str);
        newLine();
    }

    /** 
     * forces a line feed, even if the current one is not yet filled.
     */
    public void forceNewLine() {
        // Always writes a line feed, even on an empty line, so it can produce blank lines. The
        // newLine() call below then adds no second one.
        str.append('\n');
        isNewLine = true;
        newLine();
    }

    /**
     * signals an end of the current line.
     * the next line will be beginn at the appropriate indentation.
     * if the line was already newly emptied then no extra line feed character
     * will be inserted.
     * @see #indent(int)
     * @see #unindent(int)
     * @see #indent()
     * @see #unindent()
     */
    public void newLine() {
        // Skips the line feed if one was just written, so repeated calls give a single break.
        if (!isNewLine) {
            str.append('\n');
        }
        isNewLine = true;
        pos = indent;
        // now check bounds of line width and indent
        // eg.: lineWidth - indent < indent -> indent %= (lineWidth / 2) / tab
        int reducedWidth = (tab == 0) ? 0 : (lineWidth / 2) / tab * tab;
        // Indentation wraps around at reducedWidth so deep nesting still leaves room on the line,
        // e.g. width 80, tab 2 and indent 46 start lines at column 6. A width too small for one
        // tab (or a tab of 0) leaves it as it is.
        if (reducedWidth > 0 && lineWidth > reducedWidth) {
            pos = pos % reducedWidth;
        }
    }
    
    /**
     * @return the current length (measured in characters) of the last line.
     */
    public int getHorizontalPosition() {
        return pos;
    }

    /**
     * @return the remaining space in the current line
     *  (Integer.MAX_VALUE if infinite)
     */
    public int remainingSpace() {
        if (lineWidth == INFINITE_WIDTH) return Integer.MAX_VALUE;
        else return lineWidth - pos;
    }



    /**
     * @return true if there is no character in the underlying stream
     */
    public boolean isEmpty() {
        return str.length() == 0;
    }

    /**
     * @return the string of the underlying stringBuffer
     */
    public String toString() {
        return str.toString();
    }
    

    /**
     * the underlying string buffer for the result
     */
    protected StringBuffer str;

    /**
     * defines tab of multi-line string.  
     */
    protected int tab;

    /**
     * the line width (0 for infinite length)
     */
    protected int lineWidth;

    /**
     * the current position in the current line, i.e. the index for the next
     * character that will be appended.
     */
    private int pos;

    // the amoun of space to be appended at the beginning of a new line
    protected int indent;
    
    // reflects if a new line was started automatically or manually
    protected boolean isNewLine;
}
