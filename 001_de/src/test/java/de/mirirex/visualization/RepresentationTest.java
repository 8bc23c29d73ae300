/*
 * Checks how representations lay themselves out as text at a given width and draw as an AWT
 * component. Twice is a caller-defined HasRepresentation that shows one part twice through a
 * CoreferenceContext, which prints a part met more than once as a numbered box. words builds a
 * comma list of string leaves. MultiLineString tracks how much of the current line remains.
 */
package de.mirirex.visualization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.mirirex.scheme.SchemeExpressionParser;
import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.rep.BoxedRepresentation;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.FunctionRepresentation;
import de.mirirex.visualization.rep.LabelledRepresentation;
import de.mirirex.visualization.rep.ListRepresentation;
import de.mirirex.visualization.rep.PairRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;
import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.StringReader;
import org.junit.Test;

public class RepresentationTest {

  /** An object of the caller's own that shows the same part twice. */
  static final class Twice extends HasRepresentation {
    final Object part;

    Twice(Object part) { this.part = part; }

    public Representation buildRepresentation(RepresentationContext context) {
      // Both sides ask the context for the same object, so the context meets it twice.
      return new PairRepresentation(context.representationOf(part), "=", context.representationOf(part));
    }

    /**
     * The coreference context is what turns the repeated part into BOX[1].
     */
    public RepresentationContext makeDefaultContext() { return new CoreferenceContext(); }
  }

  static ListRepresentation words(String... words) {
    ListRepresentation list = new ListRepresentation(',', words.length);
    for (String word : words) list.add(new StringRepresentation(word));
    return list;
  }

  /** Representations are laid out as text, shared parts as numbered boxes. */
  @Test public void laysOutRepresentations() {
    Representation rep = new FunctionRepresentation("f", '(', new ListRepresentation(
        new LabelledRepresentation("a:", new StringRepresentation("1")), ',',
        new BracketedRepresentation('[', words("x", "y"), ']')), ')');
    assertEquals("f(a: 1,[x,y])", rep.toString());
    // The inner Twice is reached twice: the first time it prints as BOX[1] followed by its content
    // s=s, the second time only as BOX[1]; the plain string s is never boxed.
    assertEquals("RepresentationTest$Twice[BOX[1] s=s=BOX[1]]", new Twice(new Twice("s")).toString());
    MultiLineString text = new MultiLineString(10);
    text.append("abc");
    // A width of 10 minus the three characters appended leaves 7.
    assertEquals(7, text.remainingSpace());
    MultiLineString narrow = new MultiLineString(2);
    narrow.appendLine("ab");
    narrow.append("c");
    // appendLine ends the line, so c starts a new one.
    assertEquals("ab\nc", narrow.toString());
    // INFINITE_WIDTH reports Integer.MAX_VALUE as remaining space.
    assertEquals(Integer.MAX_VALUE, new MultiLineString(MultiLineString.INFINITE_WIDTH).remainingSpace());
  }

  @Test public void wrapsOnlyWhereTheWidthEnds() throws Exception {
    ListRepresentation list = words("alpha", "beta", "gamma");
    assertEquals("alpha,beta,gamma", list.toString());
    assertEquals("alpha,beta,gamma", list.toString(MultiLineString.INFINITE_WIDTH));
    // The 16-character list does not fit in 10, so each element goes on its own line, indented by
    // two spaces, with the comma at the end of the line.
    assertEquals("  alpha,\n  beta,\n  gamma", list.toString(10));
    // Without any sharing, a box prints as BOX[x] around its content, inside the brackets.
    assertEquals("[BOX[x]]", new BracketedRepresentation('[', new BoxedRepresentation(new StringRepresentation("x")), ']').toString());
    Representation scheme = new SchemeExpressionParser(new StringReader("(alpha beta gamma delta)"))
        .nextExpression().defaultRepresentation();
    assertEquals("(alpha beta gamma delta)", scheme.toString(MultiLineString.INFINITE_WIDTH));
    // The 24-character expression does not fit in 12, so each later element goes on its own line,
    // one space in, under the first.
    assertEquals("(alpha\n beta\n gamma\n delta)", scheme.toString(12));
  }

  /** A representation draws itself in an AWT window. */
  @Test public void drawsInAWindow() {
    Representation rep = new BracketedRepresentation('[', words("alpha", "beta"), ']');
    Component component = rep.component();
    Frame frame = new Frame();
    try {
      frame.add(component);
      frame.pack();
      int width = component.getPreferredSize().width, height = component.getPreferredSize().height;
      // Only rough lower bounds are checked, because the size depends on the platform font.
      assertTrue(width > 20 && height > 5);
      BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      java.awt.Graphics g = image.getGraphics();
      g.setColor(java.awt.Color.WHITE);
      g.fillRect(0, 0, width, height);
      g.setColor(java.awt.Color.BLACK);
      component.paint(g);
      // Counts pixels whose blue channel is below 128; on the white background these come from the
      // black drawing.
      int dark = 0;
      for (int x = 0; x < width; x++)
        for (int y = 0; y < height; y++)
          if ((image.getRGB(x, y) & 0xff) < 128) dark++;
      assertTrue(dark > 10);
    } finally {
      // The frame is disposed even when an assertion fails, which releases its native window
      // resources.
      frame.dispose();
    }
  }
}
