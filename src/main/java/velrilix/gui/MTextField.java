/*
 * Text field that fires an action event when it loses focus and its text differs from the text it
 * had when focus was gained. Listeners therefore see edits committed by leaving the field as well
 * as by pressing Enter. Subclasses hook in through focusLostHook, which runs before the
 * comparison, so changes it makes to the text count. For printing, a static routine draws the text
 * over a dark grey underline with short end ticks instead of the normal field look.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

public class MTextField extends JTextField implements FocusListener {
  /**
   * Pixel offsets from the top: the ticks start at 13, the line lies at 13+4 = 17, and the text
   * baseline at 17-2 = 15 sits just above it.
   */
  private static final int OFFSET_BOUNDS = 13;
  private static final int OFFSET_LINE = OFFSET_BOUNDS + 4;
  private static final int OFFSET_TEXT = OFFSET_LINE - 2;
  private String myOldContent;

  public MTextField(String text, int columns) {
    super(text, columns);
    init();
  }

  public MTextField(String text) {
    super(text);
    init();
  }

  public MTextField(int columns) {
    super(columns);
    init();
  }

  public MTextField() {
    super();
    init();
  }

  /**
   * Both focus handlers are final; subclasses react to focus loss only through focusLostHook.
   */
  public final void focusGained(FocusEvent e) {
    myOldContent = getText();
  }

  public final void focusLost(FocusEvent e) {
    focusLostHook(e);
    String newContent = getText();
    // If the content was null when focus was gained, any non-null text now fires an event.
    if (myOldContent == null) {
      if (newContent != null) {
        fireActionPerformed();
      }
    } else {
      if (!myOldContent.equals(newContent)) {
        fireActionPerformed();
      }
    }
  }

  protected void focusLostHook(FocusEvent e) {

  }

  private void init() {
    super.setDoubleBuffered(true);
    super.setDisabledTextColor(Color.black);
    // The field listens to its own focus events.
    super.addFocusListener(this);
  }
  public void print(Graphics g) {
      print(g, getWidth(), getText(), getFont(), getHorizontalAlignment());
  }

  public static void print(Graphics g, int width, String text, Font font) {
    print(g, width, text, font, JTextField.LEFT);
  }
  
  public static void print(Graphics g, int width, String text, Font font, int align) {
    int maxX = width - 1;
    // Zeichne Unterstrichelung
    g.setColor(Color.darkGray);
    g.drawLine(0, OFFSET_LINE, maxX, OFFSET_LINE);
    g.drawLine(0, OFFSET_BOUNDS, 0, OFFSET_LINE);
    g.drawLine(maxX, OFFSET_BOUNDS, maxX, OFFSET_LINE);
    if (text != null) {
      g.setColor(Color.black);
      g.setFont(font);
      char[] textArray = text.toCharArray();
      // Text width is estimated as 8 pixels per character, not measured from the font; 10
      // characters in a width of 200 start at x 60 when centered, at 120 when right-aligned, and
      // at 2 otherwise.
      int textWidth = textArray.length * 8;
      int textPosition = 2;
      if (align == JTextField.CENTER) {
        textPosition = (width - textWidth) / 2;
      } else {
        if (align == JTextField.RIGHT) {
          textPosition = width - textWidth;
        }
      }
      g.drawChars(textArray, 0, textArray.length, textPosition, OFFSET_TEXT);
    }
  }
  public void printAll(Graphics g) {
    print(g, getWidth(), getText(), getFont(), getHorizontalAlignment());
  }
}
