package velrilix.form.input;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

import velrilix.database.TableBuffer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;

/**
 * Draw a horizontal bar with a cursor marking a relative percentage
 * given by a significant value.
 */
public class ShowScore extends MLabel implements InputElement {

  /**
   * Width in pixels of the oval marker.
   */
  private static final int MARKER_WIDTH = 10;
  /**
   * A width of 100 keeps room for the scale labels.
   */
  private static final Dimension MINIMUM_SIZE = new Dimension(100, 1);
  TableBuffer myBuffer;
  String myFieldName;
  String myStringValue;
  String myTranslationField;

  /**
   * Percentage value of significant number for the marker position.
   * Invalid value is 999.
   */
  int myValue;

  /**
   * With a buffer the value is converted to a percentile through the translation field; without
   * one it must already be a percentage.
   */
  public ShowScore(String field, String translate, TableBuffer buf) {
    myBuffer = buf;
    myFieldName = field;
    myTranslationField = translate;
    super.setMinimumSize(MINIMUM_SIZE);
    super.setPreferredSize(MINIMUM_SIZE);
  }

  public JComponent getComponent() {
    return this;
  }

  public String getFieldName() {
    return myFieldName;
  }

  public JComponent getQuickComponent() {
    return null;
  }

  public String getValue() {
    return null;
  }

  public boolean isEditable() {
    return false;
  }

  /**
   * Draw bounding box, frame markers and slider.
   */
  public void paint(Graphics g) {
    // -1 means the value changed since the last paint; it is converted only once and cached until
    // the next change.
    if (myValue == -1) {
      if (myStringValue != null) {
        try {
          if (myBuffer != null) {
            Double valueDouble = new Double(myStringValue);
            myValue = InputScaleValue.computePercentage(
              myBuffer, myTranslationField, "prozentrang", valueDouble.doubleValue());
            // A missing score (-1) gets the invalid marker 999, so no slider is drawn.
            if (myValue < 0) myValue = 999;
          }
          else {
            myValue = Integer.parseInt(myStringValue);
          }
        }
        catch (NumberFormatException e) {
          // A value that cannot be parsed becomes the invalid marker 999.
          myValue = 999;
        }
      }
      else {
        myValue = 999;
      }
    }
    Rectangle b = new Rectangle(0, 0, getWidth(), getHeight());
    // Insets the component area by one pixel on each side, and the bar leaves a further four
    // pixels at the right.
    b = new Rectangle(b.x + 1, b.y + 1, b.width - 2, b.height - 2);
    int maxWidth = b.width - 4;
    int height = b.height;
    int yT = b.y;
    int yB = b.y + height - 1;

    // draw bounding box and frame lines
    g.setColor(Color.black);
    g.drawLine(b.x, yT, b.x + maxWidth, yT);
    g.drawLine(b.x, yB, b.x + maxWidth, yB);
    int x = b.x;
    g.drawLine(x, yT, x, yB);
    // Frame lines at 0, 12, 25, 50, 75, 87 and 100 percent; e.g. a 200 pixel bar puts the 25 line
    // at x + 50.
    x = b.x + maxWidth * 12 / 100;
    g.drawLine(x, yT, x, yB);
    x = b.x + maxWidth * 25 / 100;
    g.drawLine(x, yT, x, yB);
    x = b.x + maxWidth * 50 / 100;
    g.drawLine(x, yT, x, yB);
    x = b.x + maxWidth * 75 / 100;
    g.drawLine(x, yT, x, yB);
    x = b.x + maxWidth * 87 / 100;
    g.drawLine(x, yT, x, yB);
    x = b.x + maxWidth;
    g.drawLine(x, yT, x, yB);

    // draw frame markers
    g.setColor(Color.gray);
    g.setFont(MGuiStyleFactory.FONT_CODE);
    yT += 2;
    yB -= 2;
    x = b.x + 3;
    g.drawChars("0".toCharArray(), 0, 1, x, yB);
    x = b.x + maxWidth * 12 / 100;
    g.drawChars("12".toCharArray(), 0, 2, x + 2, yB);
    x = b.x + maxWidth * 25 / 100;
    g.drawChars("25".toCharArray(), 0, 2, x + 2, yB);
    x = b.x + maxWidth * 50 / 100;
    g.drawChars("50".toCharArray(), 0, 2, x + 2, yB);
    x = b.x + maxWidth * 75 / 100;
    g.drawChars("75".toCharArray(), 0, 2, x + 2, yB);
    x = b.x + maxWidth * 87 / 100;
    g.drawChars("87".toCharArray(), 0, 2, x + 2, yB);
    // Moved left so the three digits of "100" stay inside the bar.
    x = b.x + maxWidth - 16;
    g.drawChars("100".toCharArray(), 0, 3, x + 2, yB);

    // draw slider
    g.setColor(Color.black);
    if (myValue < 999) {
      // Subtracting the marker width keeps the oval inside the bar at 100, e.g. 50 on a 200 pixel
      // bar starts at x + 95.
      x = b.x + (maxWidth - MARKER_WIDTH) * myValue / 100;
      g.fillOval(x, yT, MARKER_WIDTH, yB);
    }
    else if (myStringValue != null) {
      g.setFont(getFont());
      g.setColor(Color.white);
      g.fillRect(2, yT, maxWidth - 4, height - 4);
      g.setColor(Color.black);
      g.drawChars(myStringValue.toCharArray(), 0, myStringValue.length(), 3, yB - 1);
    }
  }

  /*
   * @see velrilix.form.input.InputElement#setEditMode(boolean)
   */
  public void setEditMode(boolean edit) {
  }

  public void setTranslationField(String field) {
    myTranslationField = field;
    // Forces recomputation, since the percentile depends on the translation field.
    myValue = -1;
  }

  /**
   * Set actual percentage value of score.
   */
  public void setValue(String value) {
    myStringValue = value;
    // Forces recomputation on the next paint.
    myValue = -1;
  }
}
