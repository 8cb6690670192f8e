/*
 * Shows a PsychoTableModel, built from a NameSet, in a JTable inside a scroll pane. Every column
 * gets the shared renderer and its own MDoubleField editor. setData and setTableEnabled cancel a
 * cell edit in progress before replacing the data or disabling the table, so a half-typed value is
 * dropped rather than committed.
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
import velrilix.gui.MIntegerField;

public class EditPsychoLayoutInstance extends ConcreteLayoutInstance{
	private static final TableCellEditor EDITOR = new DefaultCellEditor(new MIntegerField());
	private PsychoTableModel myModel;
	private PsychoTableRenderer myRenderer = new PsychoTableRenderer();
	private JTable myTable;
	private JScrollPane myTableView;

	public EditPsychoLayoutInstance(NameSet fields){
		myModel = new PsychoTableModel(fields);
		myTable = new JTable(myModel);
		// The JTable constructor has already created the columns from the model. Turning
		// auto-creation off keeps those columns, along with the renderers and editors set below,
		// from being rebuilt on a later model structure change.
		myTable.setAutoCreateColumnsFromModel(false);
		myTable.getTableHeader().setReorderingAllowed(false);
		myTable.setColumnSelectionAllowed(false);
		myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		myTable.setRowHeight(24);
		// A transparent table lets the viewport background show through. setTableEnabled switches
		// the viewport's opacity to show or hide that colour.
		myTable.setOpaque(false);
		TableColumnModel cModel = myTable.getColumnModel();
		for(int i=0; i< cModel.getColumnCount(); i++){
			TableColumn col = cModel.getColumn(i);
			col.setCellRenderer(myRenderer);
			col.setHeaderValue(myModel.getColumnName(i));
			col.setCellEditor(new DefaultCellEditor(new MDoubleField()));
		}

		myTableView = new JScrollPane(myTable);
		myTableView.getViewport().setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
	}
	
	public JComponent getTableView(){
		return myTableView;
	}

	public void setData(Vector data){
		// may need to cancel cell editing
		int col = myTable.getEditingColumn();
		if(col >= 0){
			int row = myTable.getEditingRow();
			TableCellEditor editor = myTable.getCellEditor(row, col);
			if(editor != null) editor.cancelCellEditing();
		}

		myModel.setData(data);
	}
	
	public void setTableEnabled(boolean enabled){
		myTable.setEnabled(enabled);
		myTableView.getViewport().setOpaque(enabled);

		if(enabled){
			// Enabling the table selects row 0. Disabling it clears the selection and cancels any
			// open edit.
			myTable.getSelectionModel().setSelectionInterval(0,0);
		}else{
			myTable.getSelectionModel().clearSelection();

			// cancel a running cell edit
			int col = myTable.getEditingColumn();
			if(col >= 0){
				int row = myTable.getEditingRow();
				TableCellEditor editor = myTable.getCellEditor(row, col);
				editor.cancelCellEditing();
			}
		}
	}
}
