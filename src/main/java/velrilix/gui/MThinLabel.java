/*
 * Transparent label in the normal print font whose minimum size is its preferred text width by 12
 * pixels high.
 */
package velrilix.gui;

import java.awt.Dimension;

import javax.swing.JLabel;

public class MThinLabel extends JLabel {
  private static final Dimension MINIMUM_DIMENSION = new Dimension(0, 12);
  public MThinLabel(String text) {
    this(text, LEFT);
  }
  public MThinLabel(String text, int align) {
    super(text);
    super.setFont(MGuiStyleFactory.FONT_PRINT_NORMAL);
    super.setOpaque(false);
    super.setDoubleBuffered(true);
    super.setMinimumSize(MINIMUM_DIMENSION);
    super.setHorizontalAlignment(align);
    // This replaces the minimum set above; it comes after setFont, so the width is measured in the
    // print font.
    super.setMinimumSize(new Dimension(getPreferredSize().width, MINIMUM_DIMENSION.height));
  }
}
