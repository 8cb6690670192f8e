package velrilix.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Progressleiste mit Icon und Beschreibungstext.
 */
public class MProgressBar extends MPanel {
  /**
   * Beschreibungstext
   */
  private JLabel myLabel;
  /**
   * Progressleiste selber
   */
  private JProgressBar myProgress;

  /**
   * Erzeugt eine Progressleiste mit Icon und Beschreibungstext.
   * @param pic Darzustellendes Icon.
   * @param text Beschreibung neben dem Icon.
   * @param from Minimaler Wert, ab dem "gefüllt" wird.
   * @param to Maximaler Wert, bis zu dem "gefüllt" wird.
   */
  public MProgressBar(Icon pic, String text, int from, int to) {
    // Horizontal gap of 4 pixels between icon label and bar.
    super(new BorderLayout(4, 0));
    myLabel = new JLabel(text, pic, SwingConstants.LEFT);
    myProgress = new JProgressBar(from, to);
    myProgress.setStringPainted(false);
    // The bar keeps its preferred width but takes the label's height so both line up.
    myProgress.setPreferredSize(new Dimension(myProgress.getPreferredSize().width, myLabel.getPreferredSize().height));
    // The bar starts empty at the lower bound.
    myProgress.setValue(from);
    super.add(myLabel, BorderLayout.WEST);
    super.add(myProgress, BorderLayout.CENTER);
  }
  public void setText(String text) {
    myLabel.setText(text);
    // Repaint right away, so the change shows even while longer work is running.
    myLabel.repaint(0);
  }
  public void setValue(int i) {
    myProgress.setValue(i);
    myProgress.repaint(0);
  }
}
