package velrilix.form.input;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.gui.MComboBox;

/**
 * This input class offers the records of a table buffer in a combo box. Each
 * record shows its data field; the value is the key field of the selected
 * record. The combo box is reloaded whenever the buffer's records change.
 */
public class InputTableKey implements RecordChangeListener, InputElement {

	private MComboBox myBox;
	private TableBuffer myBuffer;
	private String myDataField;
	private String myEmptyValue = " ";
	private String myFieldName;
	private boolean myIsEditable;
	private String myKeyField;
	/** maps each record's key to its index */
	private Hashtable myTable = new Hashtable(64);

	public InputTableKey(String value, TableBuffer buffer, String key,
			String data, boolean editable) {
		myKeyField = key;
		myDataField = data;
		myFieldName = value;
		myIsEditable = editable;
		myBuffer = buffer;
		myBuffer.addRecordChangeListener(this);
		myBox = new MComboBox();
		myBox.setEditable(false);
		myBox.setDoubleBuffered(true);
		reload();
		setValue(null);
	}

	public void allRecordsChanged(RecordChangeEvent e) {
		reload();
	}

	public JComponent getComponent() {
		return myBox;
	}

	public String getFieldName() {
		return myFieldName;
	}

	public JComponent getQuickComponent() {
		return null;
	}

	public String getValue() {
		String result = null;
		// Index 0 is the empty entry, so it yields null; entry k maps to record k - 1.
		if (myBox.getSelectedIndex() > 0) {
			Vector myRecords = myBuffer.getRecords();
			result = ((ValueSet) myRecords.get(myBox.getSelectedIndex() - 1))
					.getValue(myKeyField);
		}
		return result;
	}

	public boolean isEditable() {
		return myIsEditable;
	}

	public void recordChanged(RecordChangeEvent e) {
		reload();
	}

	/** Refills the combo box with new items and cleares and refills the table. */
	private void reload() {
		// Remember the key of the current selection by the old index mapping.
		String selectedKey = null;
		Iterator k = myTable.keySet().iterator();
		while (k.hasNext()) {
			Object key = k.next();
			if (((Integer) myTable.get(key)).intValue() == myBox.getSelectedIndex() - 1)
				selectedKey = (String) key;
		}
		myTable.clear();
		if (myBox.getItemCount() > 0)
			myBox.removeAllItems();
		// The empty entry always sits at index 0, which shifts every record item by one.
		myBox.addItem(myEmptyValue);
		Vector myRecords = myBuffer.getRecords();
		if (myRecords != null) {
			Iterator i = myRecords.iterator();
			int n = 0;
			while (i.hasNext()) {
				ValueSet vs = (ValueSet) i.next();
				// A duplicate key keeps only the index of the last record with that key.
				myTable.put(vs.getValue(myKeyField), new Integer(n));
				String data = vs.getValue(myDataField);
				myBox.addItem(data != null ? data : "");
				n++;
			}
		}
		setValue(selectedKey);
	}

	public void setEditMode(boolean editMode) {
		myBox.setEnabled(editMode && myIsEditable);
	}

	/**
	 * Selects a combo box item by the given key.
	 */
	public void setValue(String value) {
		Integer i = value != null ? (Integer) myTable.get(value) : null;
		// An unknown or null key selects the empty entry at index 0.
		myBox.setSelectedIndex(i != null ? i.intValue() + 1 : 0);
	}
}
