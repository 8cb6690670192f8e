/*
 * Lists, adds and removes the user records of the configured institute, and only administrators
 * can enable editing. The constructor builds an institute-filtered, name-sorted buffer over the
 * target table and combines it with the existing-records buffer in a UserTableModel. It then lays
 * out the table, a name field and two buttons. Adding or marking rows only changes the model, and
 * nothing is written until save() deletes the marked rows and inserts the new ones.
 * setEditModeHook switches every control together, and the form leaves edit mode only after every
 * insert has succeeded.
 */
package velrilix.form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.factory.IconFactory;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MTextDisplay;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

public class EditUserForm extends PluginForm implements KeyListener {

	/**
	 * target is the table that save() deletes from and writes to. buffer supplies the existing
	 * records that save() scans for the highest key, and it is also passed to the model.
	 */
	public EditUserForm(Table target, TableBuffer buffer) {
		super("Benutzer", IconFactory.getIcon("edit"),
					"Benutzer hinzuf\u00fcgen/l\u00f6schen", null, false);
		setEditDefault(false);

		myTarget = target;
		myExistingRecords = buffer;

		// ComposedFilter als Basis in dien Einträge angehängt werden.
		ComposedFilter editFilter = new ComposedFilter();
		// Selektion nach der Institutnummer
		editFilter.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
		// Sortierung
		editFilter.addFilter(new OrderFilter("benutzer_name", 0));
		// Holds only rows whose instituts_nr equals the configured institute, ordered by
		// benutzer_name, so other institutes' users never appear in the list.
		TableBuffer editBuffer = new TableBuffer(myTarget, editFilter);

		myModel = new UserTableModel(myExistingRecords, editBuffer, false);
		myTable = new JTable(myModel);
		// The Object class is loaded once and kept in the static objectClass, and the renderer is
		// registered for every column whose class resolves to Object.
		myTable.setDefaultRenderer(
				(objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass,
				new UserTableRenderer());
		myTable.setShowGrid(true);
		myTable.setRowHeight(20);
		myTable.setTableHeader(null);
		// The form itself receives the table's key events so that the Delete key can mark rows in
		// keyReleased.
		myTable.addKeyListener(this);
		myTable.setOpaque(false);
		myUsernameInput = new JTextField(); // Feld um Benutzernamem einzugeben.
		myUsernameInput.setDisabledTextColor(Color.black);
		// Pressing Enter in the field fires an ActionEvent whose source is this field, which
		// handleAction treats the same as the add button.
		myUsernameInput.addActionListener(this);

		myScroller = new JScrollPane(myTable);
		myScroller.getViewport().setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);

		JPanel display = new JPanel();

		// Zeilennummer (bsp -> 0) Zeile zuordnen
		int line = 0;
		display.setLayout(new GridBagLayout());
		display.setBorder(new EtchedBorder(EtchedBorder.LOWERED));


		// Liste der bisherigen Benutzer
		display.add(new BoldText("Liste der Benutzer:", SwingConstants.LEFT),
				new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.BOTH,
						new Insets(10, 10, 0, 5), 0, 0));

		// The scroller is the only component with a vertical weight, so it takes all extra height
		// when the form grows.
		display.add(myScroller,
				new GridBagConstraints(0, line++, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
						GridBagConstraints.BOTH,
						new Insets(0, 10, 0, 10), 0, 0));
		
		// Benutzer hinzufügen
		display.add(new BoldText("Benutzer anlegen:", SwingConstants.LEFT),
				new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.BOTH,
						new Insets(10, 10, 0, 5), 0, 0));

		display.add(new MTextDisplay("Sie k\u00f6nnen einen Benutzer hinzuf\u00fcgen, " +
				"indem sie seinen Namen in das untenstehende Textfeld eingeben " +
				"und durch den Druck von entweder [Enter] oder dem Button \"Hinzuf\u00fcgen\" "+
				"best\u00e4tigen. Neu hinzugef\u00fcgte Benutzer erscheinen in der Liste "+
				"gr\u00fcn hinterlegt.", 'P', false),
				new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.BOTH,
						new Insets(5, 10, 0, 5), 0, 0));

		// The field and the add button share one grid row: the field sits in column 0 and takes
		// the extra width, and line is advanced only by the button's constraints.
		display.add(myUsernameInput,
				new GridBagConstraints(0, line, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL,
						new Insets(0, 10, 10, 10), 0, 0));

		display.add(myAddUserButton,
				new GridBagConstraints(1, line++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL,
						new Insets(0, 10, 10, 10), 0, 0));
		
		// Benutzer entfernen
		display.add(new BoldText("Benutzer l\u00f6schen:", SwingConstants.LEFT),
				new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.BOTH,
						new Insets(10, 10, 0, 5), 0, 0));

		display.add(new MTextDisplay("Sie k\u00f6nnen einen Benutzer l\u00f6schen, " +
				"indem Sie ihn in der Liste "+
				"markieren und entweder die Taste [Entf] oder den Button \"L\u00f6schen\" dr\u00fccken. "+
				"Gel\u00f6schte Benutzer erscheinen in der Liste braun hinterlegt.",
				'P', false),
				new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.BOTH,
						new Insets(5, 10, 0, 5), 0, 0));

		// The delete button sits alone in column 1, so it lines up under the add button.
		display.add(myDelUserButton,
				new GridBagConstraints(1, line++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL,
						new Insets(0, 10, 10, 10), 0, 0));
		
		setLayoutComponent(display);
		
		// Editiermodus einmal ein- und wieder ausschalten, damit alle
		// Komponenten den passenden Zustand erhalten
		setEditMode(true);
		// Zurücktoggeln
		setEditMode(false);

		myAddUserButton.addActionListener(this);
		myDelUserButton.addActionListener(this);
	}

	// Lädt eine Klasse anhand ihres Namens
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Each field is checked for null, so this also runs while the fields are not yet assigned.
	 */
	protected void fillIntoForm() 
	{
		// Das Update Feld wird gelöscht
		if (myUsernameInput != null)
		{
			myUsernameInput.setText(null);
		}
		// Aktuallisiert die Model-Ansicht aus den geladenen Daten
		if (myModel != null)
		{
			myModel.reload();
		}
	}

	/**
	 * The two ifs are independent and each tests the event source, so one event triggers at most
	 * one of them.
	 */
	protected void handleAction(ActionEvent e) {
		// nach der Aktion ENTER (Änderungen lt. Listener)
		if (e.getSource() == myUsernameInput || e.getSource() == myAddUserButton) {
			// The new row gets only the institute number and the name as typed, so an empty field
			// still adds a row. benutzer_nr stays unset until save() assigns it.
			ValueSet newLine = myTarget.getFields().createStringSet();
			newLine.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));
			newLine.setValue("benutzer_name", myUsernameInput.getText());

			myModel.add(newLine);

			myUsernameInput.setText(null);
		}
		if(e.getSource() == myDelUserButton) {
			markDeleted();
		}
	}

	protected void init() {
		//Nur für Administratoren verfügbar, sonst keine Änderungen möglich
		myEditButton.setEnabled(Configuration.isAdmin());
	}

	public boolean isOnlyForAdmin() {
		return true;
	}

	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Deletes are ignored outside edit mode, even though the table keeps its key listener.
	 */
	public void keyReleased(KeyEvent e) {
		//Falls gedrückte Taste = "Entfernen"
		if(getEditMode() && e.getKeyCode() == KeyEvent.VK_DELETE) {
			markDeleted();
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	protected void load() {
		myModel.reload();
	}

	//Markiert den ausgewählten Benutzernamen für Löschung/Restaurierung
	private void markDeleted(){
		 // Passes every selected row index at once, and an empty selection passes an empty array.
		 myModel.mark(myTable.getSelectedRows());
	}

	/**
	 * One filter pairs the institute with a benutzer_nr comparison, and it is reused for each
	 * deletion by changing only the compare value.
	 */
	protected void save() {
		ComposedFilter deleteFilter = new ComposedFilter();
		deleteFilter.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
		IntegerFilter deleteKey = new IntegerFilter("benutzer_nr", 0);
		deleteFilter.addFilter(deleteKey);

		// Event collection is switched on for the whole batch of deletes and writes and switched
		// off after the loop.
		myTarget.setEventCollection(true);

		int keyIndex = myTarget.getFields().getIndex("benutzer_nr");
		// New keys start at 1001 or one above the largest parseable existing key. For example,
		// existing keys 1001, 1005 and "x" give maxKey 1006, and two new users then get 1006 and
		// 1007.
		int maxKey = 1001;
		
		Iterator records = myExistingRecords.getRecords().iterator();
		
		while(records.hasNext()) {
			ValueSet record = (ValueSet)records.next();
			try {
				int lineKey = Integer.parseInt(record.getValue(keyIndex));
				if(lineKey >= maxKey) {
					maxKey = lineKey+1;
				}
			}
			catch(NumberFormatException e) {
				//Ungültiger Eintrag - Einfach ignorieren
			}
		}

		
		int rows = myModel.getRowCount();
		boolean saveFailed = false;
		for(int i=0; i<rows; i++) {
			// Column 0 yields the row's TableLine, whose myState selects the action. Rows in any
			// other state are skipped.
			TableLine line = (TableLine)myModel.getValueAt(i, 0);
			switch(line.myState) {
			case 1: // gelöscht
				try {
					// A row whose key does not parse is not deleted, and no message is shown.
					deleteKey.setCompare(Integer.parseInt(line.myData.getValue(keyIndex)));
					myTarget.deleteRecords(deleteFilter);
				}
				catch(NumberFormatException e) {}
				break;
			case 2: // neu
				// The post-increment gives each new row its own key. A key used by a failed write
				// is not reused, because maxKey has already moved on.
				line.myData.setValue(keyIndex, Integer.toString(maxKey++));
				WriteError result = myTarget.setSecureRecord(line.myData);
				// A failed write is reported; the loop goes on, but the form stays in edit mode
				// so the unsaved user is kept.
				if(result.getType() != 0) {
					System.out.println("EditUserForm.save() : cannot save (" + result.getMessage() + ")");
					saveFailed = true;
					Message message = new Message("Fehler beim Speichern", "Benutzer konnte nicht gespeichert werden", 1,
							"EditUserForm.save()", result.getMessage());
					new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK).setVisible(true);
				} else {
					// Resetting the state means a later save() skips this row instead of inserting
					// it a second time.
					line.myState = 0;
				}
				break;
			}
		}

		myTarget.setEventCollection(false);

		if(!saveFailed) {
			// Clears the name field and reloads the model before leaving edit mode.
			fillIntoForm();
			setEditMode(false);
		}
	}

	/**
	 * Each control is checked for null before use, so the hook also works while only some fields
	 * are assigned.
	 */
	protected void setEditModeHook(boolean edit) {

		super.setEditMode(edit);

		if(myAddUserButton != null) {
			myAddUserButton.setEnabled(edit);
		}

		if(myDelUserButton != null) {
			myDelUserButton.setEnabled(edit);
		}
		
		if(myModel != null) {
			myModel.setEditMode(edit);
			// The viewport is opaque only in edit mode, and the table itself was made non-opaque,
			// so the list background shows only while editing.
			myScroller.getViewport().setOpaque(edit);
			myTable.setEnabled(edit);
			if(!edit) {
				// Clearing the selection on leaving edit mode keeps a later Delete or button press
				// from acting on rows selected in an earlier session.
				myTable.clearSelection();
			}
		}
		// Wie wird das Usernamefeld angezeigt? 
		// Hier momentan Normalzustand
		if(myUsernameInput != null)
		{
			myUsernameInput.setEnabled(edit);
			myUsernameInput.setOpaque(edit);
			if(!edit) {
				myUsernameInput.setText(null);
			}
		}
		return;
	}

	/**
	 * These initializers run before the constructor body, so both buttons exist when they are
	 * added to the layout.
	 */
	private JButton myAddUserButton =
		MGuiStyleFactory.createCustomButton("Hinzuf\u00fcgen", "save", 'H');
	private JButton myDelUserButton =
		MGuiStyleFactory.createCustomButton("L\u00f6schen", "delete", 'L');

	private TableBuffer myExistingRecords;
	private UserTableModel myModel;
	private JScrollPane myScroller;
	private JTable myTable;
	private Table myTarget;
	private JTextField myUsernameInput;
	/**
	 * Set on first use in the constructor and shared by all instances.
	 */
	static Class objectClass;

}
