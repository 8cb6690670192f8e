/*
 * Builds the header section of the form with the patient and stay details: institution, name,
 * first name, year of birth, diabetes onset, and admission and discharge dates. The inputs are
 * created and sized first, then placed in four rows. Each label sits in a grid cell with its input
 * in the next column, using columns 0/1 on the left and 6/7 on the right. The collected inputs are
 * returned in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputText;
import velrilix.gui.MLabel;

class DiabetesCheckPage1Header
	extends GridBagSectionLayout {
    protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		InputText input_DiabetesCheck_name = new InputText("DiabetesCheck_name");
		input_DiabetesCheck_name.setColumns(8);
		InputText input_DiabetesCheck_vorname = new InputText("DiabetesCheck_vorname");
		input_DiabetesCheck_vorname.setColumns(8);
		InputInteger input_DiabetesCheck_geb = new InputInteger("DiabetesCheck_geb");
		input_DiabetesCheck_geb.setColumns(6);
		InputInteger input_DiabetesCheck_seit = new InputInteger("DiabetesCheck_seit");
		input_DiabetesCheck_seit.setColumns(4);
		InputText input_DiabetesCheck_institution = new InputText("DiabetesCheck_institution");
		input_DiabetesCheck_institution.setColumns(8);
		// Both dates are built with the same arguments (name, null, true), so any change to one
		// usually applies to the other.
		InputElement input_DiabetesCheck_at = new InputDate("DiabetesCheck_at", null, true);
		InputElement input_DiabetesCheck_et = new InputDate("DiabetesCheck_et", null, true);
		myInputElements.add(input_DiabetesCheck_name);
		myInputElements.add(input_DiabetesCheck_vorname);
		myInputElements.add(input_DiabetesCheck_geb);
		myInputElements.add(input_DiabetesCheck_seit);
		myInputElements.add(input_DiabetesCheck_institution);
		myInputElements.add(input_DiabetesCheck_at);
		myInputElements.add(input_DiabetesCheck_et);
		myInputElements.add(input_DiabetesCheck_geb);

        // Row trace: Institution/Geburtsjahr on row 0, Name/Aufnahmedatum on row 1,
        // Vorname/Entlassungsdatum on row 2, and Diabetes mell. seit alone on row 3. line++ is
        // attached to the right-hand input of each full row.
        int line = 0; int col = 0;
        super.setColumnNumber(8);
		super.setDefaultInsetsHeight(0, 0);
		// Labels are right-aligned with SwingConstants.RIGHT and inputs are anchored WEST, so each
		// label's text ends against the input that starts in the next column.
		add(col, line, new MLabel("Institution:", SwingConstants.RIGHT));
		add(col+1, line, input_DiabetesCheck_institution.getComponent(), GridBagConstraints.WEST);
		add(col+6, line, new MLabel("Geburtsjahr:", SwingConstants.RIGHT));
		add(col+7, line++, input_DiabetesCheck_geb.getComponent(), GridBagConstraints.WEST);

		add(col, line, new MLabel("Name:", SwingConstants.RIGHT));
		add(col+1, line, input_DiabetesCheck_name.getComponent(), GridBagConstraints.WEST);
		add(col+6, line, new MLabel("Aufnahmedatum:", SwingConstants.RIGHT));
		add(col+7, line++, input_DiabetesCheck_at.getComponent(), GridBagConstraints.WEST);

		add(col, line, new MLabel("Vorname:", SwingConstants.RIGHT));
		add(col+1, line, input_DiabetesCheck_vorname.getComponent(), GridBagConstraints.WEST);
		add(col+6, line, new MLabel("Entlassungsdatum:", SwingConstants.RIGHT));
		add(col+7, line++, input_DiabetesCheck_et.getComponent(), GridBagConstraints.WEST);

		// The last row has only the left pair, and line is not advanced because nothing is placed
		// after it.
		add(col, line, new MLabel("Diabetes mell. seit", SwingConstants.RIGHT));
		add(col+1, line, input_DiabetesCheck_seit.getComponent(), GridBagConstraints.WEST);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
