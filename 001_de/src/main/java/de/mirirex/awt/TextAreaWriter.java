package de.mirirex.awt;

import java.awt.TextArea;
import java.io.IOException;
import java.io.Writer;

/** 
 * A Writer that writes to a TextArea, i.e. the text written with
 * this writer will be inserted at the caret position of the assigned TextArea.
 */
public class TextAreaWriter extends Writer {

    TextArea textArea;


    public TextAreaWriter(TextArea textArea) {
	this.textArea = textArea;
    }

    public void write(char[] cbuf, int off, int len) throws IOException {
	if (textArea == null)
	    throw new IOException();
	
	String text = new String(cbuf, off, len);
	// Each write goes in at the current caret, not at the end of the text.
	textArea.insert(text, textArea.getCaretPosition());
    }

    public void flush() throws IOException {
	// insert() takes effect at once, so flush has nothing to do except fail once the writer is
	// closed.
	if (textArea == null)
	    throw new IOException();
    }

    public void close() {
	textArea = null;
    }

}
