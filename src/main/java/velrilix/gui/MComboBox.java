package velrilix.gui;

import java.awt.Graphics;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box that prints as an underlined field with the text of the selected item, in place of
 * the look-and-feel rendering.
 */
public class MComboBox extends JComboBox {

    public MComboBox() {
        super();
        init();
    }

    public MComboBox(ComboBoxModel model) {
        super(model);
        init();
    }

    private void init() {
        this.setDoubleBuffered(true);
        // This is the screen font; print uses FONT_PRINT_NORMAL instead.
        this.setFont(MGuiStyleFactory.FONT_PAINT_NORMAL);
    }

    public void print(Graphics g) {
        Object selected = this.getSelectedItem();
        // Only the text of the selected item is printed, at the full width of the box; with no
        // selection, null is passed as the text.
        MTextField.print(g, this.getWidth(), (selected != null) ? selected.toString() : null,
            MGuiStyleFactory.FONT_PRINT_NORMAL);
    }

    public void printAll(Graphics g) {
        // This goes through print, so the arrow button and other children are never painted into
        // the output.
        print(g);
    }
}
