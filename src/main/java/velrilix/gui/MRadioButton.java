/*
 * Radio button that, while it has focus, draws a dotted black rectangle over itself after normal
 * painting, through both paint and paintAll. The dash array {1.0f} gives alternating one-pixel
 * dashes and gaps.
 */
package velrilix.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JRadioButton;

/**
 * Darstellen eines RadioButtons mit gestrichelter Umrandung
 * (gedacht zur Anzeige des Fokus).
 */
public class MRadioButton extends JRadioButton {

  /**
   * Gestrichelter Stil
   */
  private final static float[] dash1 = {1.0f};

  /**
   * Stil (Punktierung & Dicke des Rahmens)
   */
  private final static BasicStroke focusStroke =
      new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f,
                      dash1, 0.0f);

  public MRadioButton(String text, boolean selected) {
    super(text, selected);
  }

  public MRadioButton(String text) {
    super(text);
  }


  public MRadioButton() {
  }

  public void paint(Graphics g) {
    super.paint(g);
    super.paintComponent(g);
    if (hasFocus()) {
      paintFocus(g);
    }
  }

  public void paintAll(Graphics g) {
    super.paintAll(g);
    if (hasFocus()) {
      // Focus anzeigen
      paintFocus(g);
    }
  }

  private void paintFocus(Graphics g) {
    // The rectangle is sized from the clip bounds, not the component bounds, and starts at the
    // origin; a 100x20 clip draws from (0,0) to (98,18).
    Rectangle r = g.getClipBounds();
    g.setColor(Color.black);
    ( (Graphics2D) g).setStroke(focusStroke); // Zeichnen
    g.drawRect(0, 0, r.width - 2, r.height - 2);
  }
}
