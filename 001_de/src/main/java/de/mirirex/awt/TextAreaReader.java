package de.mirirex.awt;

import de.mirirex.util.Queue;

import java.awt.TextArea;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.Reader;

/** 
 * A Reader that streams direct input from a TextArea,
 * i.e. the contents of a TextArea will be read, as
 * soon as the user presses return in the assigned
 * TextArea.
 *
 * <p><tt>TextAreaReader</tt> inserts a KeyListener,
 * that recognizes the return-key being released.
 * The KeyListener operates on the caret position
 * and searches the line in which the
 * caret is residing. The complete line (up to the
 * caret) is then read back (e.g. as input to the
 * scheme interpreter, if the user wants to enter
 * a line of scheme).
 */
public class TextAreaReader extends Reader {

    /**
     * This is set to null by close(), and read() then fails.
     */
    TextArea textArea;
    ReturnListener listener;
    Queue inputBuffer = new Queue();
    /**
     * Offset into the line at the head of inputBuffer that has already been handed out. It is
     * reset to 0 whenever that line is popped.
     */
    int currentPos = 0;


    /**
     * Creates a streaming TextAreaReader. Reading on the returned Reader will read 
     * short input lines (up to the caret, determined when pressing return)
     */
    public TextAreaReader(TextArea textArea) {
	this.textArea = textArea;
	textArea.addKeyListener(listener = new ReturnListener(this));
    }

    public synchronized int read(char[] cbuf, int off, int len) throws IOException {

	// The text already gone (i.e. reader already closed)?
	if (textArea == null)
	    throw new IOException();
	
	// nothing to read for a non-positive length
	if (len <= 0)
	    return 0;

	// check, if there's a certain buffer to read from
	// if not, wait for input
	while (inputBuffer.isEmpty()) {
	    // close() wakes a waiting reader, which then fails as a closed one
	    if (textArea == null)
		throw new IOException();
	    try {
		// processInput() and close() wake this. An interrupt returns -1, which callers of a
		// Reader read as end of stream.
		wait();
	    }
	    catch (InterruptedException ie) {
		return -1;
	    }
	}

	// read some text from the inputBuffer
	int totalLen = 0;
	// Copies across queued lines until len is used up or the queue runs dry. For example, with
	// "ab\n" and "cd\n" queued and len 4, it copies "ab\n", pops it, copies "c" and leaves
	// currentPos at 1.
	do {
	    String current = (String)inputBuffer.peek();
	    int maxLen = current.length()-currentPos;

	    // The test is strict so that a line copied exactly to its end goes through the else branch
	    // and is popped, not left empty at the head.
	    if (len < maxLen) {
		int newPos = currentPos + len;
		current.getChars(currentPos, newPos, cbuf, off);

		currentPos = newPos;
		totalLen += len;

		return totalLen;
	    }
	    else {
		current.getChars(currentPos, current.length(), cbuf, off);
		off +=  maxLen;
		len -= maxLen;
		totalLen += maxLen;
		
		// there's no more text in the current buffer
		inputBuffer.pop();
		currentPos = 0;
	    }
	}
	while (len > 0 && !inputBuffer.isEmpty());

	return totalLen;
    }

    /**
     * Returns true, if there's still some input waiting in the inputBuffer.
     */
    public boolean ready() {
	return !inputBuffer.isEmpty();
    }

    public synchronized void close() {
	// The listener goes with the text area, so no later Enter reaches this reader.
	if (textArea != null)
	    textArea.removeKeyListener(listener);
	textArea = null;
	notifyAll();
    }


    /*
     * Processes input. Queues the line of the TextArea up to the caret
     * and wakes up a waiting reader.
     */
    private synchronized void processInput() {
	String text = textArea.getText();
	int caretPos = textArea.getCaretPosition();
	
	// caretPos-2 skips the newline that Enter has just put before the caret. For "a\nbc\n" with
	// the caret at 5, the search starts at 3, finds 1, and queues "bc\n".
	int start = text.lastIndexOf('\n', caretPos-2)+1;
	inputBuffer.push(text.substring(start, caretPos));
	// Wakes a single reader blocked in read().
	notify();
    }


    /*
     * A KeyListener used for recognizing when the return-key was released. 
     */
    private static class ReturnListener extends KeyAdapter {
	
	private final TextAreaReader reader;

	public void keyReleased(KeyEvent e) {
	    // Handled on release, after the TextArea has inserted the newline and moved the caret past
	    // it.
	    if (e.getKeyCode() == e.VK_ENTER) 
		reader.processInput();
	}

	ReturnListener(TextAreaReader reader) {
	    this.reader = reader;
	}
    }
      
}
