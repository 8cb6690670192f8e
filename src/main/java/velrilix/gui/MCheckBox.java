/*
 * Transparent check box that paints normally on screen but draws itself by hand when printed: a
 * 10-pixel square, crossed when selected, followed by its text in the print font.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JCheckBox;


public class MCheckBox extends JCheckBox {
    private static final int BOX_SIZE = 10;

    private static final int PREFERRED_HEIGHT = 16;

    public MCheckBox() {
        init();
    }

    public MCheckBox(String text) {
        super(text);

        init();
    }

    private final void init() {
        this.setDoubleBuffered(true);
        this.setOpaque(false);
        // The minimum height is fixed at 16, while the width is the preferred width at
        // construction time.
        this.setMinimumSize(new Dimension(this.getPreferredSize().width, PREFERRED_HEIGHT));

        this.setHorizontalAlignment(JCheckBox.LEFT);

    }

    public void print(Graphics g) {
        int xBox = 0;
        // Centres the box vertically; e.g. a height of 16 gives yBox = (16 - 10) / 2 = 3.
        int yBox = (this.getSize().height - BOX_SIZE) / 2;

        g.setColor(Color.darkGray);
        g.drawRect(xBox, yBox, BOX_SIZE, BOX_SIZE);

        if (this.isSelected()) {
            g.drawLine(xBox, yBox, xBox + BOX_SIZE, yBox + BOX_SIZE);
            g.drawLine(xBox + BOX_SIZE, yBox, xBox, yBox + BOX_SIZE);
        }

        g.setColor(Color.black);
        final String text = this.getText();
        if (text != null) {
            char[] textArray = text.toCharArray();
            if (textArray.length > 0) {
                g.setFont(MGuiStyleFactory.FONT_PRINT_NORMAL);
                // The text starts 2 pixels right of the box, with its baseline at the box's bottom
                // edge.
                g.drawChars(textArray, 0, textArray.length, xBox + 2 + BOX_SIZE, yBox + BOX_SIZE);
            }
        }
    }

    public void printAll(Graphics g) {
        print(g);
    }
}
