/*
 * Wraps the IRES scale table: an IresTableModel built from a NameSet, a JTable with single-row
 * selection and a scroll pane that is placed into the layout. Columns are set up once in the
 * constructor with a shared renderer and one MDoubleField editor per column. setData and
 * setTableEnabled both cancel an edit in progress before they change the data or switch the table
 * off.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import velrilix.database.NameSet;
import velrilix.gui.MDoubleField;
import velrilix.gui.MGuiStyleFactory;

public class EditIresLayoutInstance extends ConcreteLayoutInstance {

    private static final TableCellEditor EDITOR = new DefaultCellEditor(new MDoubleField());

    private IresTableModel myModel;

    private IresTableRenderer myRenderer = new IresTableRenderer();

    private JTable myTable;

    private JScrollPane myTableView;

    public EditIresLayoutInstance(NameSet fields) {
        myModel = new IresTableModel(fields);
        myTable = new JTable(myModel);

        // Columns are not rebuilt from the model later, so the renderer, header and editor set in
        // the loop below stay in place when the model changes.
        myTable.setAutoCreateColumnsFromModel(false);
        myTable.getTableHeader().setReorderingAllowed(false);
        myTable.setColumnSelectionAllowed(false);
        myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        myTable.setRowHeight(24);
        myTable.setOpaque(false);

        TableColumnModel cModel = myTable.getColumnModel();

        for (int i = 0; i < cModel.getColumnCount(); i++) {
            TableColumn c = cModel.getColumn(i);
            c.setCellRenderer(myRenderer);
            c.setHeaderValue(myModel.getColumnName(i));
            // Each column gets its own editor instance with its own MDoubleField.
            c.setCellEditor(new DefaultCellEditor(new MDoubleField()));
        }

        myTableView = new JScrollPane(myTable);
        // This background only shows while the viewport is opaque, which setTableEnabled ties to
        // the enabled state.
        myTableView.getViewport().setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
    }

    public JComponent getTableView() {
        return myTableView;
    }

    public void setData(Vector data) {
        // An edit in progress is cancelled first, so the value in the open editor is dropped
        // rather than written into the new data.
        int col = myTable.getEditingColumn();
        if (col >= 0) {
            int row = myTable.getEditingRow();
            TableCellEditor editor = myTable.getCellEditor(row, col);
            if (editor != null) {
                editor.cancelCellEditing();
            }
        }
        myModel.setData(data);

    }

    public void setTableEnabled(boolean enabled) {
        myTable.setEnabled(enabled);
        myTableView.getViewport().setOpaque(enabled);
        if (enabled) {
            // On enabling, the first row is selected; getEditingColumn returns -1 when no cell is
            // being edited, which skips the cancel branch.
            myTable.getSelectionModel().setSelectionInterval(0, 0);

        } else {
            myTable.getSelectionModel().clearSelection();
            int col = myTable.getEditingColumn();
            if (col >= 0) {
                int row = myTable.getEditingRow();
                TableCellEditor editor = myTable.getCellEditor(row, col);
                editor.cancelCellEditing();
            }

        }

    }

}
