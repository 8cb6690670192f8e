package velrilix.form;

import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.Filter;
import velrilix.database.filter.RecordFilter;
import velrilix.factory.IconFactory;
import velrilix.form.layout.Layout;

public class EditPatientForm extends RecordEditForm {

	/**
	 * Konstruktor fuer Formular Patientendaten.
	 * 
	 * @param tPatienten
	 *            Tabelle der Patientendaten.
	 * @param layout
	 *            Layout des Formulars.
	 */
	public EditPatientForm(Table tPatienten, Layout layout) {
		super("Patientendaten", IconFactory.getIcon("patient"),
				"Patientendaten bearbeiten", tPatienten, layout);
	}

	/**
	 * Filtert die Daten nach Institut und Aufnahmenummer der Initialdaten.
	 */
	protected Filter createFilter() {
		// The initial data determines which admission is shown; without it the filter is left
		// empty.
		ValueSet data = getInitialData();
		RecordFilter newFilter = new RecordFilter();

		if (data != null) {
			// suche nach FallNr
			newFilter.whereEquals("instituts_nr", data.getValue("instituts_nr"));
			// Both fields together identify one case, as an admission number is only unique within
			// an institute.
			newFilter.whereEquals("aufn_nr", data.getValue("aufn_nr"));
		}

		return newFilter;
	}
}
