/*
 * Renders each row as a label showing the record's "benutzer_name", with a background colour
 * chosen by the row state.
 */
package velrilix.form;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import velrilix.gui.MGuiStyleFactory;

class UserTableRenderer implements TableCellRenderer {
  /**
   * Indexed by the TableLine state: 0 white, 1 and 3 light brown, 2 light green.
   */
  private static final Color[] renderColor = {Color.white, MGuiStyleFactory.COLOR_BROWN_LIGHT, MGuiStyleFactory.COLOR_GREEN_LIGHT, MGuiStyleFactory.COLOR_BROWN_LIGHT };

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    TableLine line = (TableLine) value;
    JLabel label = new JLabel(line.myData.getValue("benutzer_name"));
    Color bg = renderColor[line.myState];
    label.setBackground(isSelected ? bg.darker() : bg);
    label.setForeground(isSelected ? Color.red : Color.black);
    // A disabled table gets non-opaque labels, so the state colours are not painted.
    label.setOpaque(table.isEnabled());
    return label;
  }
}
