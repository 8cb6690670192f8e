/*
 * Label shown in the bold screen font that switches to the bold print font only while printing and
 * then restores the screen font; the alignment defaults to left.
 */
package velrilix.gui;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;


public class BoldText extends JLabel {
    public BoldText(String text) {
        this(text, JLabel.LEFT);
    }

    public BoldText(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        super.setFont(MGuiStyleFactory.FONT_PAINT_BOLD);
    }

    public void print(Graphics g) {
        Font font = super.getFont();
        super.setFont(MGuiStyleFactory.FONT_PRINT_BOLD);

        super.print(g);

        super.setFont(font);
    }

    public void printAll(Graphics g) {
        print(g);
    }
}
