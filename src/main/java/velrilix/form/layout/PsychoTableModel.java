package velrilix.form.layout;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.NameSet;
import velrilix.database.ValueSet;

/** Table model over a vector of value sets. Field 0 is not shown;
 * the first column shows field 1, the others integer values.
 */
class PsychoTableModel extends AbstractTableModel {
	Vector myData = new Vector();
	NameSet myFields;
			
	/**
	 * The column count is one less than the field count, so fields must hold at least one name.
	 */
	public PsychoTableModel(NameSet fields) {
		myFields = fields;
	}

	public int getColumnCount() {
		return myFields.getNameNumber() - 1;
	}

	public String getColumnName(int index) {
		return myFields.getName(index+1);
	}

	public int getRowCount() {
		return myData.size();
	}
	
	/**
	 * Column 0 returns field 1 as stored; other columns are parsed as integers, and unparsable
	 * values show as an empty string.
	 */
	public Object getValueAt(int row, int column) {
		ValueSet data = (ValueSet)myData.elementAt(row);
		try {		
			return column == 0 ? data.getValue(1) : new Integer(data.getValue(column+1));
		} catch(NumberFormatException e) {
			return "";
		}
	}

	
	public boolean isCellEditable(int row, int col) {
		return col > 0;
	}
	
	/**
	 * Replaces the vector without copying and fires a structure change, so columns are rebuilt as
	 * well.
	 */
	public void setData(Vector data) {
		myData = data;
		fireTableStructureChanged();
	}

	/**
	 * Non-integer input is dropped silently and the stored value stays unchanged.
	 */
	public void setValueAt(Object value, int row, int col) {
		try {
			// only integer values are accepted
			new Integer(value.toString());
			((ValueSet)myData.elementAt(row)).setValue(col+1, value.toString());
			fireTableCellUpdated(row, col);
		} catch(NumberFormatException e) {
			// ignored
		}
	}
	
}
