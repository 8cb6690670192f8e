/*
 * Edits IRES score rows through private copies: loading clones every record of the given buffer
 * into a list that the layout's table shows and edits, and saving writes each copy to the
 * mini_ires_prozentrangwerte table. The table accepts input only while edit mode is on.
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
import velrilix.form.layout.EditIresLayout;
import velrilix.form.layout.EditIresLayoutInstance;
import velrilix.form.layout.LayoutInstance;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

public class EditIresForm extends PluginForm {

  /**
   * Holds the clones made in fillIntoForm; it is the list handed to the layout and the list that
   * save writes.
   */
  Vector myClonedData = new Vector();

  Database myDatabase;

  TableBuffer myIresBuffer;

  /**
   * Like any field initializer this runs only after the superclass constructor returns, so the
   * field is still null during that constructor.
   */
  EditIresLayoutInstance myLayoutInstance = (EditIresLayoutInstance) super.getLayoutInstance();

  /**
   * Konstruktor fuer Formular EditIresForm
   * 
   */
  public EditIresForm(Database db, TableBuffer bIresSkalen) {
    super("Ires-Skalen", IconFactory.getIcon("edit"), "Bearbeiten der Ires-Skalen", new EditIresLayout(bIresSkalen.getSource().getFields()), false);
    myLayoutInstance.setTableEnabled(super.getEditMode());

    myDatabase = db;
    myIresBuffer = bIresSkalen;
  }

  public synchronized void fillIntoForm(LayoutInstance layoutInstance, ValueSet initialData, ValueSet additionalData) {
    EditIresLayoutInstance inst = (EditIresLayoutInstance) layoutInstance;

    Iterator iter = myIresBuffer.getRecords().iterator();
    ValueSet record;
    // Cleared first so that a reload replaces the copies instead of appending duplicates.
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
   * Hier werden die neuen Ires-Skalen in die Datenbank geschrieben.
   */
  protected void save() {
    Table target = myDatabase.getTable("mini_ires_prozentrangwerte");
    // Event collection is switched on for the batch of writes and off again after the loop.
    target.setEventCollection(true);

    Iterator iter = myClonedData.iterator();
    ValueSet record;
    WriteError result;
    while (iter.hasNext()) {
      record = (ValueSet) iter.next();
      result = target.setSecureRecord(record);

      // A type other than 0 counts as failure; a dialog is shown for each failing record and the
      // loop goes on with the next one.
      if (result.getType() != 0) {
        Message m = new Message("Fehler beim Speichern", "Die IRES-Score-Tabelle konnte nicht gespeichert werden.\nPrüfen Sie, ob eine " +
            "Verbindung mit der Datenbank besteht und Sie die notwendigen Zugriffsrechte haben.",	2, "EditIresForm.save()");
        MDialog dialog = new MDialog(m, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
        dialog.setVisible(true);
      }
    }

    target.setEventCollection(false);
    setEditMode(false);
  }

  protected void setEditModeHook(boolean edit) {
    if (myLayoutInstance != null) {
      myLayoutInstance.setTableEnabled(edit);
    }
  }
}
