package de.zenteren.cs.jill;

import java.io.StringReader;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;

/** Drives a SAX1 document handler over XML text, as a caller of the handlers does. */
public final class Xml {
  private Xml() {}

  public static void parse(DocumentHandler handler, String xml) throws Exception {
    Parser parser = SAXParserFactory.newInstance().newSAXParser().getParser();
    parser.setDocumentHandler(handler);
    parser.parse(new InputSource(new StringReader(xml)));
  }
}
