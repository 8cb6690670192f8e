/*
 * Transparent panel that places three centered labels in one row of equal-width cells with 4-pixel
 * horizontal gaps.
 */
package velrilix.gui;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MThreeLabels extends JPanel {
  public MThreeLabels(String t1, String t2, String t3) {
    super(new GridLayout(1,3,4,0), true);
    super.setOpaque(false);
    super.add(new MLabel(t1, SwingConstants.CENTER));
    super.add(new MLabel(t2, SwingConstants.CENTER));
    super.add(new MLabel(t3, SwingConstants.CENTER));
  }
}
