/*
 * Shows each TableLine as a label holding its "kostentraeger_text" value. The background color is
 * picked by the row's state code and darkened when the row is selected.
 */
package velrilix.form;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import velrilix.gui.MGuiStyleFactory;

class KostentraegerTableRenderer extends JLabel implements TableCellRenderer {
    /**
     * Indexed by state code 0 to 3. Codes 1 and 3 share one color, and code 2 has its own.
     */
    private static final Color[] renderColor = { Color.white, MGuiStyleFactory.COLOR_BROWN_LIGHT,
            MGuiStyleFactory.COLOR_GREEN_LIGHT, MGuiStyleFactory.COLOR_BROWN_LIGHT };

    public KostentraegerTableRenderer() {
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        TableLine line = (TableLine) value;
        setText(line.myData.getValue("kostentraeger_text"));
        Color bg = renderColor[line.myState];
        setBackground(isSelected ? bg.darker() : bg);
        setForeground(isSelected ? Color.red : Color.black);
        // A disabled table turns the label non-opaque, so the state colors are not painted.
        setOpaque(table.isEnabled());
        return this;
    }
}
