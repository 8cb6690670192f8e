/*
 * Table over an MValueSetTableModel built from the field and header arrays, with one shared
 * renderer on every column; setData passes new rows straight to the model.
 */
package velrilix.gui;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MValueSetTable extends JTable {
  MValueSetTableModel myModel;
  MValueSetTableRenderer myRenderer = new MValueSetTableRenderer();
  public MValueSetTable(String[] fields, String[] headers) {
    super();
    myModel = new MValueSetTableModel(fields, headers);
    super.setModel(myModel);
    // setModel has already created the columns, and turning auto-creation off keeps them when
    // structure changes are fired; otherwise the columns would be rebuilt and lose the header
    // values and renderer set below.
    super.setAutoCreateColumnsFromModel(false);
    TableColumnModel columns = getColumnModel();
    TableColumn column;
    for (int i = 0; i < columns.getColumnCount(); i++) {
      column = columns.getColumn(i);
      column.setHeaderValue(myModel.getColumnName(i));
      column.setCellRenderer(myRenderer);
    }
    super.setColumnModel(columns);
    myModel.fireTableStructureChanged();
  }
  public void setData(Vector data) {
    myModel.setData(data);
  }

}
