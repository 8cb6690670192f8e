/*
 * Supplies a one-column Swing table from one of two record buffers, chosen by edit mode, and keeps
 * a state code for each row in a parallel vector. Added rows start as new, and marking turns
 * normal rows into deleted and new rows into new-deleted. Each cell value is a fresh TableLine
 * that holds the row's record and state.
 */
package velrilix.form;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;

class UserTableModel extends AbstractTableModel {
  private TableBuffer myCurrentSource;
  /**
   * myData and myState must stay the same length, with index i of each belonging to the same row.
   */
  private Vector myData;
  private TableBuffer myEditSource;
  private Vector myState;
  private TableBuffer myViewSource;

  public UserTableModel(TableBuffer view, TableBuffer edit, boolean mode) {
    super();
    myViewSource = view;
    myEditSource = edit;
    setEditMode(mode);
  }

  public void add(ValueSet data) {
    myData.add(data);
    myState.add(new Integer(TableLine.STATE_NEW));
    fireTableDataChanged();
  }

  public int getColumnCount() {
    return 1;
  }

  public int getRowCount() {
    return myData.size();
  }

  public Object getValueAt(int row, int col) {
    return new TableLine((ValueSet) myData.elementAt(row), ((Integer) myState.elementAt(row)).intValue());
  }

  /**
   * Rows that are already deleted or new-deleted stay as they are, so marking a row twice changes
   * nothing.
   */
  private void internalMark(int index) {
    Integer state = (Integer) myState.elementAt(index);
    if (state.intValue() == TableLine.STATE_NORMAL) {
      myState.setElementAt(new Integer(TableLine.STATE_DELETED), index);
    }
    else {
      if (state.intValue() == TableLine.STATE_NEW) {
        myState.setElementAt(new Integer(TableLine.STATE_NEW_DELETED), index);
      }
    }
  }

  public void mark(int index) {
    internalMark(index);
    fireTableDataChanged();
  }

  public void mark(int[] index) {
    for (int i = 0; i < index.length; i++) {
      internalMark(index[i]);
    }
    fireTableDataChanged();
  }

  /**
   * Rebuilds both vectors from the current source, which throws away rows added locally and any
   * marks.
   */
  public void reload() {
    myData = new Vector(myCurrentSource.getRecords());
    myState = new Vector();
    for (int i = 0; i < myData.size(); i++) {
      myState.add(new Integer(TableLine.STATE_NORMAL));
    }
    fireTableDataChanged();
  }

  public void setEditMode(boolean edit) {
    // Switching the mode always reloads, so unsaved additions and marks are lost.
    myCurrentSource = edit ? myEditSource : myViewSource;
    reload();
  }
}
