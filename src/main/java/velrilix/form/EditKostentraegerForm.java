/*
 * Maintains the cost-bearer list of the configured institute: a table shows the rows of the given
 * buffer together with this institute's editable rows, new names are queued as lines, rows are
 * marked for deletion, and nothing reaches the database until save. Save deletes each marked row
 * by its key and writes each new line with a freshly computed key, then reloads and leaves edit
 * mode. Controls are usable only in edit mode, and only admins get an enabled edit button.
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

public class EditKostentraegerForm extends PluginForm implements KeyListener {

  /**
   * Lazily cached Class object for java.lang.Object, filled on first use in the constructor.
   */
  static Class objectClass;

  private JButton myAddButton = MGuiStyleFactory.createCustomButton("Hinzufügen", "save", 'H');
  private JButton myDeleteButton = MGuiStyleFactory.createCustomButton("Löschen", "delete", 'L');

  /**
   * Buffer passed in by the caller; the model shows it, and save scans it for the highest key.
   */
  private TableBuffer myExistingRecords;

  private KostentraegerTableModel myModel;

  private JTextField myNameInput;

  private KostentraegerTableRenderer myRenderer;

  private JScrollPane myScroller;

  private JTable myTable;

  private Table myTarget;

  public EditKostentraegerForm(Table target, TableBuffer buffer) {
    super("Kostenträger", IconFactory.getIcon("edit"), "Kostenträger hinzufügen/löschen", null, false);
    setEditDefault(false);

    myTarget = target;
    myExistingRecords = buffer;

    // create TableBuffer with the editable records (aenderbar==1) of this institute,
    // ordered by kostentraeger_text
    ComposedFilter editFilter = new ComposedFilter();
    editFilter.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
    editFilter.addFilter(new IntegerFilter("aenderbar", 1));
    editFilter.addFilter(new OrderFilter("kostentraeger_text", 0));
    TableBuffer editBuffer = new TableBuffer(myTarget, editFilter);

    // create table for ui
    myModel = new KostentraegerTableModel(myExistingRecords, editBuffer, false);
    myTable = new JTable(myModel);
    // Registers the renderer for the Object class, which JTable uses for any column whose class
    // has no more specific renderer; the first form built stores that Class in objectClass.
    myTable.setDefaultRenderer((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass, myRenderer = new KostentraegerTableRenderer());
    myTable.setShowGrid(true);
    myTable.setRowHeight(20);
    myTable.setTableHeader(null);
    // Lets the Delete key mark selected rows, see keyReleased.
    myTable.addKeyListener(this);
    myTable.setOpaque(false);

    // text field and scroller
    myNameInput = new JTextField();
    myNameInput.setDisabledTextColor(Color.black);
    // Pressing Enter in the field fires an action event, which handleAction treats like the add
    // button.
    myNameInput.addActionListener(this);

    myScroller = new JScrollPane(myTable);
    myScroller.getViewport().setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);

    // buttons
    myAddButton.addActionListener(this);
    myDeleteButton.addActionListener(this);

    // layout ui elements
    int line = 0;
    JPanel display = new JPanel();
    display.setLayout(new GridBagLayout());
    display.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    display.add(new BoldText("Liste der Kostenträger:", SwingConstants.LEFT), new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, 
        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 5), 0, 0));

    display.add(myScroller, new GridBagConstraints(0, line++, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));

    display.add(new BoldText("Kostenträger hinzufügen:", SwingConstants.LEFT), new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, new Insets(10, 10, 0, 5), 0, 0));
    display.add(
        new MTextDisplay("Sie können einen Kostenträger hinzufügen, indem sie die Bezeichnung in das untenstehende Textfeld "
            + "eingeben und durch den Druck von entweder [Enter] oder dem Button \"Hinzufügen\" bestätigen. Neu hinzugefügte "
            + "Kostenträger erscheinen in der Liste grün hinterlegt.", 'P', false),
        new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 10, 0, 5), 0, 0));
    display.add(myNameInput, new GridBagConstraints(0, line, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0));
    display.add(myAddButton, new GridBagConstraints(1, line++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0));

    display.add(new BoldText("Kostenträger löschen:", SwingConstants.LEFT), new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, new Insets(10, 10, 0, 5), 0, 0));
    display.add(
        new MTextDisplay("Sie können einen Kostenträger löschen, indem Sie ihn in der Liste markieren und entweder die Taste "
            + "[Entf] oder den Button \"Löschen\" drücken. Gelöschte Kostenträger erscheinen in der Liste braun hinterlegt. "
            + "Sie können nur Kostenträger löschen, die Sie selbst hinzugefügt haben.", 'P', false),
        new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 10, 0, 5), 0, 0));
    display.add(myDeleteButton, new GridBagConstraints(1, line++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0,
        0));

    setLayoutComponent(display);
    // Ends construction in view mode, so the form opens read-only until the edit button is used.
    setEditMode(true);
    setEditMode(false);
  }

  /**
   * Wraps Class.forName, turning the checked ClassNotFoundException into a NoClassDefFoundError
   * that carries its message.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * The fields are null if this runs before the constructor body has assigned them, hence the
   * checks; otherwise it clears the input and reloads the model.
   */
  protected void fillIntoForm() {
    if (myNameInput != null)
      myNameInput.setText(null);

    if (myModel != null)
      myModel.reload();
  }

  /**
   * Hier werden nur die vorgegebenen Operationen ausgeführt, keine Daten übertragen.
   */
  protected void handleAction(ActionEvent e) {
    if (e.getSource() == myNameInput || e.getSource() == myAddButton) {
      // The new line gets the institute number, the typed text and aenderbar 1, but no
      // kostentraeger_schl; save assigns the key.
      ValueSet newLine = myTarget.getFields().createStringSet();
      newLine.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));
      newLine.setValue("kostentraeger_text", myNameInput.getText());
      newLine.setValue("aenderbar", "1");
      myModel.add(newLine);
      myNameInput.setText(null);
    }

    if (e.getSource() == myDeleteButton) {
      markDeleted();
    }
  }

  /**
   * Deaktiviere "Aendern" Button fuer nicht-Admins.
   */
  protected void init() {
    myEditButton.setEnabled(Configuration.isAdmin());
  }

  public void keyPressed(KeyEvent e) {
  }

  /**
   * Delete marks rows only in edit mode; other keys are ignored.
   */
  public void keyReleased(KeyEvent e) {
    if (getEditMode() && e.getKeyCode() == KeyEvent.VK_DELETE)
      markDeleted();
  }

  public void keyTyped(KeyEvent e) {
  }

  protected void load() {
    myModel.reload();
  }

  private void markDeleted() {
    // Passes all selected row indices; with nothing selected the array is empty.
    myModel.mark(myTable.getSelectedRows());
  }

  protected void save() {
    // filters for deleting records
    ComposedFilter deleteFilter = new ComposedFilter();
    deleteFilter.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));

    // One key filter is reused for every deletion: its compare value is reset for each row, and
    // together with the institute filter it selects the rows to delete.
    IntegerFilter deleteKey = new IntegerFilter("kostentraeger_schl", 0);
    deleteFilter.addFilter(deleteKey);
    myTarget.setEventCollection(true);

    // process records, delete if applicable, and save otherwise
    int keyIndex = myTarget.getFields().getIndex("kostentraeger_schl");
    int rows = 0;
    int row = 0;
    int maxKey = 0;
    int lineKey = 0;
    Iterator iter = myExistingRecords.getRecords().iterator();

    // search for the current maximum key (for assignment of key for new records)
    while (iter.hasNext()) {
      ValueSet record = (ValueSet) iter.next();
      try {
        lineKey = Integer.parseInt(record.getValue(keyIndex));
        if (lineKey >= maxKey) {
          maxKey = lineKey + 1;
        }
      } catch (NumberFormatException e) {
        // records without a valid key are skipped
      }
    }

    // process rows
    rows = myModel.getRowCount();

    for (row = 0; row < rows; row++) {
      // Column 0 returns the whole TableLine, whose myState says what to do with the row.
      TableLine line = (TableLine) myModel.getValueAt(row, 0);

      // State 1 rows are deleted and state 2 rows are inserted; lines in any other state are left
      // as they are.
      switch (line.myState) {
      case 1:
        try {
          // A key that is not an integer cancels only this deletion and shows a dialog; the
          // remaining rows are still processed.
          deleteKey.setCompare(Integer.parseInt(line.myData.getValue(keyIndex)));
          myTarget.deleteRecords(deleteFilter);
        } catch (NumberFormatException e) {
          Message message = new Message("Fehler beim Löschen", "Eintrag konnte nicht gelöscht werden, da der Key ungültig ist.", 1, "EditKostentraegerForm.save()",
              e.getMessage());
          MDialog dialog = new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
          dialog.setVisible(true);
        }
        break;
      case 2:
        // Keys are handed out in row order from maxKey upward, e.g. with maxKey 8 two new lines
        // get 8 and 9.
        line.myData.setValue(keyIndex, Integer.toString(maxKey++));

        WriteError result = myTarget.setSecureRecord(line.myData);

        // A nonzero error type shows a dialog with the error message; the loop continues.
        if (result.getType() != 0) {
          Message message = new Message("Fehler beim Speichern", "Eintrag konnte nicht gespeichert werden", 1, "EditKostentraegerForm.save()",
              result.getMessage());
          MDialog dialog = new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
          dialog.setVisible(true);
        }
        break;
      }
    }

    myTarget.setEventCollection(false);
    // Reloads the model and clears the input before leaving edit mode.
    fillIntoForm();
    setEditMode(false);
  }

  protected void setEditModeHook(boolean edit) {
    super.setEditMode(edit);

    // The null checks cover calls made before the constructor body has created these controls.
    if (myAddButton != null) {
      myAddButton.setEnabled(edit);
    }

    if (myDeleteButton != null) {
      myDeleteButton.setEnabled(edit);
    }

    if (myModel != null) {
      myModel.setEditMode(edit);
      // The viewport is opaque only in edit mode, and the selection is dropped on leaving it so
      // that a stale selection cannot be marked later.
      myScroller.getViewport().setOpaque(edit);
      myTable.setEnabled(edit);

      if (!edit) {
        myTable.clearSelection();
      }
    }

    if (myNameInput != null) {
      myNameInput.setEnabled(edit);
      myNameInput.setOpaque(edit);

      if (!edit) {
        myNameInput.setText(null);
      }
    }
  }
}
