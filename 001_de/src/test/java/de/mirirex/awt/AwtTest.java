/*
 * Checks the AWT text adapters and icon sizing without showing a window. type stands in for a
 * user: it appends text and fires a synthetic Enter release straight at the area's key listeners,
 * after which a SchemeExpressionParser reads through a TextAreaReader. The icon test builds its
 * images in memory from PNG bytes.
 */
package de.mirirex.awt;

import static org.junit.Assert.assertEquals;

import de.mirirex.scheme.SchemeExpressionParser;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.junit.Test;

public class AwtTest {

  static void type(TextArea area, String text) {
    area.append(text);
    // Leaves the caret at the end, where typing would leave it, before Enter is delivered.
    area.setCaretPosition(area.getText().length());
    KeyEvent enter = new KeyEvent(area, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n');
    // The listeners are called directly rather than through the event queue, so they run on this
    // thread before type returns.
    for (KeyListener listener : area.getKeyListeners()) listener.keyReleased(enter);
  }

  /** A line typed into a TextArea is read when Enter is released; writing inserts at the caret. */
  @Test(timeout = 10000) public void readsAndWritesATextArea() throws Exception {
    TextArea area = new TextArea();
    TextAreaReader reader = new TextAreaReader(area);
    type(area, "(a b)\n");
    type(area, "c d\n");
    SchemeExpressionParser parser = new SchemeExpressionParser(reader);
    assertEquals("(a b)", parser.nextExpression().defaultRepresentation().toString());
    // Only the first symbol of the second line is read, and d stays unread.
    assertEquals("c", parser.nextExpression().defaultRepresentation().toString());

    TextAreaWriter writer = new TextAreaWriter(area);
    // With the caret at 0, the prompt goes in front of the existing text, as the expected string
    // shows.
    area.setCaretPosition(0);
    writer.write("> ");
    writer.flush();
    assertEquals("> (a b)\nc d\n", area.getText());
  }

  /** An icon takes its size from its image, and 0x0 when the image fails to load. */
  @Test public void sizesAnIconByItsImage() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
    IconFactory factory = new IconFactory(new Button());
    Icon icon = factory.createIcon(Toolkit.getDefaultToolkit().createImage(png.toByteArray()));
    assertEquals(new Dimension(3, 2), icon.getPreferredSize());
    // Three arbitrary bytes form no valid image, so loading fails and the icon reports 0 by 0.
    Icon broken = factory.createIcon(Toolkit.getDefaultToolkit().createImage(new byte[] {1, 2, 3}));
    assertEquals(new Dimension(0, 0), broken.getPreferredSize());
  }
}
