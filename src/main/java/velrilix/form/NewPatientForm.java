/*
 * Collects a new patient's master data in a form that stays in edit mode. On save it copies every
 * input element into a Patient built from the table's fields, adds the institute number and domain
 * state 'B', and checks the required fields. It then writes the record through the table and
 * clears the inputs only when the write succeeds.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.WriteError;
import velrilix.factory.IconFactory;
import velrilix.form.input.InputElement;
import velrilix.form.layout.Layout;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.patient.Patient;

public class NewPatientForm 
extends PluginForm
{

  private Table myPatientTable;


  public NewPatientForm(Table tPatient, Layout theLayout)
  {
    super("Neuer Patient", IconFactory.getIcon("patientsColor"), "Neuen Patienten eingeben", theLayout);
    myPatientTable = tPatient;
    // With the edit button hidden and edit as the default, PluginForm.setEditMode forces edit mode
    // even when passed false. The superclass constructor left the form in view mode, so
    // setEditMode(true) switches it over.
    setEditButton(false);
    setCancelButton(false);
    setEditDefault(true);
    setEditMode(true);
    clearInput();
  }


  private void clearInput()
  {
    // The input-element list is null-checked here because this runs from the constructor.
    if (getLayoutInstance().getInputElements() != null)
    {
      Iterator i = getLayoutInstance().getInputElements().iterator();
      while (i.hasNext()) ((InputElement)i.next()).setValue(null);
    }
  }


  protected void handleAction(ActionEvent e)
  {
  }


  protected void init()
  {
  }


  /**
   * PluginForm.openView calls this after setData, so new data never fills this form; it only
   * empties it.
   */
  protected void load()
  {    
    clearInput();    
  }


  protected void save()
  {
    Patient newPatient = new Patient(myPatientTable.getFields());
    Iterator elements = getLayoutInstance().getInputElements().iterator();
    while (elements.hasNext())
    {
      InputElement element = (InputElement)elements.next();
      // Values are keyed by each element's field name.
      newPatient.setValue(element.getFieldName(), element.getValue());
    }

    // Institutsnummer eintragen:
    newPatient.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));

    // Neuen Patienten im Domänenstatus 'B' anlegen
    newPatient.setDomainState("B", Configuration.getUserNumber(), true);

    // Dann überprüfen, ob Pflichtangaben fehlen:
    String missing = "";
    // Null or empty counts as missing, and both checks run, so if both fields are empty the
    // message lists two lines.
    if (newPatient.getValue("aufn_nr") == null || newPatient.getValue("aufn_nr").length() == 0)
      missing += "  - Aufnahmenummer fehlt\n";
    if (newPatient.getValue("nachname") == null || newPatient.getValue("nachname").length() == 0)
      missing += "  - Nachname fehlt\n";

    if (missing.length() > 0)
    {
      Message m = new Message("Unvollständige Angaben",  
                              "Die Stammdaten konnten nicht gespeichert werden, da die Angaben unvollständig sind:\n"+
                              missing+
                              "\nBitte tragen Sie diese Daten nach, bevor Sie den Patienten speichern.",
                              1,
                              "EditPatientForm.beforeSaveHook()");
      MDialog.showOkDialog(m);
      // Nothing is written, and the entered values stay for correction.
      return;
    }
    else
    {
      // Write to database
      WriteError result = myPatientTable.setSecureRecord(newPatient.getValues());
      // A nonzero type means the write failed; the inputs are kept, and they are cleared only on
      // success.
      if (result.getType() != 0)
      {
        Message m = new Message("Fehler beim Speichern",
                                "Der neue Patient kann nicht gespeichert werden.\n"+
                                "Prüfen Sie nach, ob Sie alle nötigen Informationen angegeben haben.",
                                1,
                                "velrilix.form.NewPatientForm.save()",
                                result.getMessage());
        MDialog dialog = new MDialog(m, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
        dialog.setVisible(true);
       
      }
      else // Patient was saved, clear form for new input
        clearInput();
    }
  }


}
