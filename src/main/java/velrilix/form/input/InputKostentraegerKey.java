/*
 * Combo box for picking a key from a table's records, where every instance shares one static model
 * built from the first TableBuffer passed in. The model holds a blank entry followed by each
 * record's text, and staticHash maps each key to its record position, so getValue and setValue
 * convert between keys and box indices with an offset of one. Record changes rebuild the shared
 * model.
 */
package velrilix.form.input;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.gui.MComboBox;

public class InputKostentraegerKey implements RecordChangeListener, InputElement
{
	// Standardwerte
	private static final String staticKeyField  = "kostentraeger_schl";
	private static final String staticDataField = "kostentraeger_text";
	private static final String staticEmptyValue = " ";

	// Model und Tabelle sind "static"
	private static DefaultComboBoxModel staticModel = new DefaultComboBoxModel();
	private static TableBuffer staticSource  = null;
	private static Hashtable staticHash = null;
	// GUI-Komponente
	private MComboBox myBox;
	// Daten für den aktuellen Datensatz
	private String myFieldName;
	private boolean myIsEditable;

	public InputKostentraegerKey(String field, TableBuffer buffer, boolean edit)
	{
		// Komboboxmodell initialisieren
		if (staticSource == null)
		{
			// Only the first buffer is kept and observed; buffers passed to later constructors are
			// ignored.
			staticSource = buffer;
			staticSource.addRecordChangeListener(this);
		}
		// lokale Eigenschaften übernehmen
		myFieldName = field;
		myIsEditable = edit;
		myBox = new MComboBox(staticModel);
		// ComboBox konfigurieren
		updateModel();
	}

	public void allRecordsChanged(RecordChangeEvent e)
		{ updateModel(); }

	public JComponent getComponent()
		{ return myBox; }

	public String getFieldName()
		{ return myFieldName; }

	public JComponent getQuickComponent()
		{ return null; }

	public String getValue()
	{
		String value = null;
		// mit leerem Wert wird null zurückgegeben
		if (myBox.getSelectedIndex() > 0)
		{
			Vector myRecords = staticSource.getRecords();
			// Box index minus one gives the record position, since index 0 is the blank entry.
			value = ((ValueSet)myRecords.get(myBox.getSelectedIndex() - 1)).getValue(staticKeyField);
		}
		return value;
	}

	public boolean isEditable()
		{ return myIsEditable; }

	public void recordChanged(RecordChangeEvent e)
		{ updateModel(); }

	public void setEditMode(boolean edit)
		{ myBox.setEnabled(edit && myIsEditable); }

	public void setValue(String value)
	{
		// Null or unknown keys select the blank entry; a key stored at record position 2 selects
		// box index 3.
		Integer index = (value != null) ? (Integer)staticHash.get(value) : null;
		myBox.setSelectedIndex((index != null) ? index.intValue() + 1 : 0);
	}

	/**
 	 * zugrunde liegendes Modell aktualisieren
 	 */
	private static void updateModel()
	{
		// Model zurückstellen und mit leerem Eintrag beginnen
		staticModel.removeAllElements();
		staticModel.addElement(staticEmptyValue);
		// Modell befüllen
		Vector data = staticSource.getRecords();
		if (data != null)
		{
			// Rebuilt on every update with room for 1.5 times the record count; a duplicate key
			// maps to the position of its last record.
			staticHash = new Hashtable((data.size() * 3) / 2);
			Iterator records = data.iterator();
			int index = 0;
			while (records.hasNext())
			{
				// Model befüllen
				ValueSet record = (ValueSet)records.next();
				staticHash.put(record.getValue(staticKeyField), new Integer(index));
				staticModel.addElement(record.getValue(staticDataField));
				index++;
			}
		}
	}
}
