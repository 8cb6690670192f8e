/*
 * Edits the single institute record picked by the configured institute number; only admins get an
 * enabled edit button.
 */
package velrilix.form;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.Filter;
import velrilix.database.filter.IntegerFilter;
import velrilix.factory.IconFactory;
import velrilix.form.layout.EditInstituteLayout;

public class EditInstituteForm extends RecordEditForm {
  /**
   * Konstruktor fuer Formular Institut.
   * 
   * @param tInstitute
   *          Tabelle der Institutsdaten.
   */
  public EditInstituteForm(Table tInstitute) {
    super("Institutsdaten", IconFactory.getIcon("institute"), "Institutsdaten bearbeiten", tInstitute, new EditInstituteLayout());
  }

  /**
   * A loaded record without instituts_nr gets the configured number as a string, and fillIntoForm
   * then redraws the form with it; a null record is left alone.
   */
  public void afterLoadHook() {
    ValueSet record = super.getRecord();

    if (record != null) {
      if (record.getValue("instituts_nr") == null) {
        record.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));
        fillIntoForm();
      }
    }
  }

  /**
   * Filtern der Daten nach Institutsnummer.
   */
  protected Filter createFilter() {
    // Restricts loading to rows whose instituts_nr equals the configured institute number.
    return new IntegerFilter("instituts_nr", Configuration.getInstituteNumber());
  }

  protected void initHook() {
    super.initHook();
    myEditButton.setEnabled(Configuration.isAdmin());
  }
}
