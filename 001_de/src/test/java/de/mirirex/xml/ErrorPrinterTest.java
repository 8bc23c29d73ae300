/*
 * Runs the platform SAX1 parser with an ErrorPrinter as error handler on XML whose closing tag
 * does not match. It captures System.err to check that the error is printed before the parser
 * throws. The system id supplies the file name in the printed location.
 */
package de.mirirex.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import javax.xml.parsers.SAXParserFactory;
import org.junit.Test;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXParseException;

public class ErrorPrinterTest {

  /** XML errors are printed with their place. */
  @Test public void printsAnXmlError() throws Exception {
    Parser parser = SAXParserFactory.newInstance().newSAXParser().getParser();
    parser.setDocumentHandler(new HandlerBase());
    parser.setErrorHandler(new ErrorPrinter());
    InputSource source = new InputSource(new StringReader("<a>\n<b></a>"));
    source.setSystemId("broken.xml");
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    PrintStream oldErr = System.err;
    // System.err is swapped for a buffer and restored in finally, whether or not parse throws.
    System.setErr(new PrintStream(err, true));
    try {
      parser.parse(source);
      fail();
    } catch (SAXParseException expected) {
    } finally {
      System.setErr(oldErr);
    }
    String printed = err.toString();
    // The printed text starts with the error kind and ends with the system id followed by line and
    // column; passing printed as the message shows the output if the check fails.
    assertEquals(printed, true, printed.startsWith("Fatal Error: ") && printed.trim().endsWith("broken.xml:2,6)"));
  }
}
