/*
 * A one-column table model over the records of either a view buffer or an edit buffer, with a
 * parallel vector holding one state code per row. getValueAt wraps a record and its state in a
 * TableLine for the renderer. Loaded rows start at 0, added rows at 2, and marking moves 0 to 1
 * and 2 to 3.
 */
package velrilix.form;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;

class KostentraegerTableModel extends AbstractTableModel {
    private TableBuffer myCurrentSource;

    private Vector myData;

    private TableBuffer myEditSource;

    private Vector myState;

    private TableBuffer myViewSource;

    /**
     * Both buffers must be assigned before setEditMode, because it picks one of them and reloads
     * at once.
     */
    public KostentraegerTableModel(TableBuffer view, TableBuffer edit, boolean mode) {
        myViewSource = view;
        myEditSource = edit;
        setEditMode(mode);
    }

    public void add(ValueSet data) {
        myData.add(data);
        myState.add(new Integer(2));
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return 1;
    }

    public int getRowCount() {
        return myData.size();
    }

    public Object getValueAt(int row, int col) {
        return new TableLine((ValueSet) myData.elementAt(row), (Integer) myState.elementAt(row));
    }

    /**
     * Codes 1 and 3 are left as they are, so marking a row twice has no further effect.
     */
    private void internalMark(int index) {
        Integer state = (Integer) myState.elementAt(index);
        if (state.intValue() == 0)
            myState.setElementAt(new Integer(1), index);
        else if (state.intValue() == 2)
            myState.setElementAt(new Integer(3), index);
    }

    public void mark(int index) {
        internalMark(index);
        fireTableDataChanged();
    }

    public void mark(int[] index) {
        for (int i = 0; i < index.length; i++)
            internalMark(index[i]);
        fireTableDataChanged();
    }

    public void reload() {
        // The buffer's records are copied into a new Vector, so add changes only this model. Each
        // reload drops added rows and all marks.
        myData = new Vector(myCurrentSource.getRecords());
        myState = new Vector();
        for (int i = 0; i < myData.size(); i++)
            myState.add(new Integer(0));
        fireTableDataChanged();
    }

    public void setEditMode(boolean edit) {
        myCurrentSource = edit ? myEditSource : myViewSource;
        reload();
    }
}
