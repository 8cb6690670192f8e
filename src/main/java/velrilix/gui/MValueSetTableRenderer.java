package velrilix.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the program's tables: list font, numbers right-aligned, the list background
 * while the table is enabled.
 */
public class MValueSetTableRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
        // The superclass runs first so that its text and selection colours are set before being
        // overridden here.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        this.setFont(MGuiStyleFactory.FONT_PAINT_LIST);
        // The alignment is set on every call, because the one renderer component is reused for all
        // cells.
        this.setHorizontalAlignment((value instanceof Number) ? RIGHT : LEFT);
        // Selected cells keep the selection background set by the superclass.
        if (!isSelected) {
            this.setBackground(table.isEnabled() ? MGuiStyleFactory.COLOR_LIST_ENABLED_BG : table.getBackground());
        }
        return this;
    }
}
