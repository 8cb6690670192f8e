package velrilix.form;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.Filter;
import velrilix.database.filter.IntegerFilter;
import velrilix.factory.IconFactory;
import velrilix.form.layout.Layout;

/**
 * Formular zur Bearbeitung der Parameter fuer die Umrechnung der Laborwerte.
 */
public class EditLaborwerteUmrechnungForm extends RecordEditForm {

  /**
   * Konstruktor fuer Formular Laborwerte Umrechnung.
   */
  public EditLaborwerteUmrechnungForm(Table tab, Layout layout) {
    // This constructor form uses the superclass default for the remaining options.
    super("Umrechnung", IconFactory.getIcon("edit"), "Parameter für die Umrechnung der Laborwerte", tab, layout);
  }

  /**
   * Filtert die Daten nach der Institutsnummer.
   */
  protected Filter createFilter() {
    // ergebnis filtern
    return new IntegerFilter("instituts_nr", Configuration.getInstituteNumber());
  }

  /**
   * A new record gets the institute number before the superclass fills the form, so that field is
   * shown filled and is saved with it.
   */
  protected synchronized void fillIntoForm() {
    ValueSet record = super.getRecord();

    // bei einem neuen Datensatz instituts_nr einsetzen
    if (record != null) {
      if (record.getValue("instituts_nr") == null) {
        record.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));
      }
    }

    super.fillIntoForm();
  }
}
