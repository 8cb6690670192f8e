/*
 * Table model over a Vector of ValueSet rows described by a NameSet, hiding field 0 of every row:
 * table column i shows field i+1. Column 0 shows the raw text of field 1 and is read-only. The
 * other columns show numbers through a shared DecimalFormat, and edits are parsed with that same
 * format before being stored back into the row.
 */
package velrilix.form.layout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.NameSet;
import velrilix.database.ValueSet;

class IresTableModel extends AbstractTableModel {
    Vector myData;
    NameSet myFields;
    /**
     * One to three fraction digits: 2 shows as "2.0", 1.23456 as "1.235".
     */
    DecimalFormat myFormat = new DecimalFormat ("0.0##");

    public IresTableModel(NameSet fields) {
    	super();
    	myData = new Vector();
    	myFields = fields;
    }

    public int getColumnCount () {
        // One fewer column than names because the first name is skipped; its names start at index
        // 1.
        return myFields.getNameNumber () - 1;
    }
    public String getColumnName (int index) {
        return myFields.getName (index + 1);
    }
	public int getRowCount () {
        return myData.size ();
    }
	public Object getValueAt (int row, int column) {
		ValueSet data = (ValueSet) myData.elementAt (row);
		try {
			if (column == 0)
				return data.getValue (1);
			// Example: field text "3.14159" in column 2 is read from field 3 and shown as "3.142";
			// text that is not a number shows as an empty cell.
			double d = Double.parseDouble (data.getValue (column + 1));
			return myFormat.format (d);
		} catch (NumberFormatException e) {
			return "";
		}
    }

	public boolean isCellEditable (int row, int col) {
		// Only column 0, the raw first field, is read-only.
		return (col > 0);
	}

	public void setData (Vector data) {
		// Keeps the given Vector itself; the structure event lets the table rebuild its columns
		// from the NameSet.
		myData = data;
		fireTableStructureChanged ();
	}

	public void setValueAt (Object value, int row, int col) {
		try {
			// Parsed with the display format, so the default locale's decimal separator applies;
			// DecimalFormat reads a leading number and ignores the rest, so "2abc" stores "2.0".
			double check = myFormat.parse (value.toString ()).doubleValue ();
			((ValueSet) myData.elementAt (row)).setValue (col + 1, Double.toString (check));
			fireTableCellUpdated (row, col);
		} catch (ParseException e) {
			// On a parse failure the row keeps its old value and no update event is fired.
			System.out.println ("IresTableModel.setValueAt(...) : Cannot parse "
					             +value+" to Double");
        }
    }
}
