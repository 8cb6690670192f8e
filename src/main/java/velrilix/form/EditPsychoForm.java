/*
 * Edits the psycho scale rows through clones: fillIntoForm copies every record of the given buffer
 * into myClonedData and hands that list to the layout table, and save writes each copy to the
 * psycho_skalen table. The table accepts input only in edit mode.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.factory.IconFactory;
import velrilix.form.layout.EditPsychoLayout;
import velrilix.form.layout.EditPsychoLayoutInstance;
import velrilix.form.layout.LayoutInstance;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

public class EditPsychoForm extends PluginForm {

  Vector myClonedData = new Vector();

  Database myDatabase;

  /**
   * Field initializers run after the superclass constructor, so this is still null while that
   * constructor runs; setEditModeHook checks for that.
   */
  EditPsychoLayoutInstance myLayoutInstance = (EditPsychoLayoutInstance) super.getLayoutInstance();

  TableBuffer myPsychoBuffer;

  /**
   * Konstruktor fuer Formular EditPsychoForm
   * 
   */
  public EditPsychoForm(Database db, TableBuffer bPsychoSkalen) {
    super("Psycho-Skalen", IconFactory.getIcon("edit"), "Bearbeiten der Psycho-Skalen", new EditPsychoLayout(bPsychoSkalen.getSource().getFields()), false);
    // Matches the table's enabled state to the edit mode the superclass set up.
    myLayoutInstance.setTableEnabled(super.getEditMode());

    myDatabase = db;
    myPsychoBuffer = bPsychoSkalen;
  }

  public synchronized void fillIntoForm(LayoutInstance layoutInstance, ValueSet initialData, ValueSet additionalData) {
    EditPsychoLayoutInstance inst = (EditPsychoLayoutInstance) layoutInstance;

    Iterator iter = myPsychoBuffer.getRecords().iterator();
    ValueSet record;
    // Emptied before copying so that repeated loads do not pile up duplicate rows.
    myClonedData.removeAllElements();

    while (iter.hasNext()) {
      record = (ValueSet) iter.next();
      myClonedData.add(record.getClone());
    }

    inst.setData(myClonedData);
  }

  protected void handleAction(ActionEvent e) {
  }

  /**
   * Init Formular nichts tun
   */
  protected void init() {
    // nichts tun
  }

  /**
   * Laden der Daten durch Aufruf von fillIntoForm().
   */
  protected void load() {
    fillIntoForm();
  }

  /**
   * Hier werden die neuen Skalen in die Datenbank geschrieben.
   */
  protected void save() {
    Table target = myDatabase.getTable("psycho_skalen");
    // The writes are wrapped between switching event collection on and off.
    target.setEventCollection(true);

    Iterator iter = myClonedData.iterator();
    ValueSet record;
    WriteError result;
    while (iter.hasNext()) {
      record = (ValueSet) iter.next();
      result = target.setSecureRecord(record);

      // Any type other than 0 is treated as failure; the dialog appends the WriteError's string
      // form, and the remaining records are still written.
      if (result.getType() != 0) {
        Message m = new Message("Fehler beim Speichern", "Die Psycho-Skalen konnten nicht gespeichert werden", 1, "EditPsychoForm.save()",
            "setRecord(...) returned " + result);
        MDialog dialog = new MDialog(m, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
        dialog.setVisible(true);
      }
    }

    target.setEventCollection(false);
    // Edit mode is left even when some writes failed.
    setEditMode(false);
  }

  protected void setEditModeHook(boolean edit) {
    if (myLayoutInstance != null) {
      myLayoutInstance.setTableEnabled(edit);
    }
  }
}
