/*
 * Stacks two thin labels in two equal-height rows, both with the same alignment.
 */
package velrilix.gui;

import java.awt.GridLayout;

public class MTwoThinLines extends MPanel {
  public MTwoThinLines(String l1, String l2, final int align) {
    super(new GridLayout(2,1,0,0));
    super.add(new MThinLabel(l1, align));
    super.add(new MThinLabel(l2, align));
  }
}
