/*
 * Lays out the ADDK header as three rows on an eight-column grid. Each row has a right-aligned
 * label with its field on the left: clinic number, patient number, birth year. Each row also has
 * one in columns 6–7: ID, admission date, discharge date. A gender field sits in the third row.
 * All seven fields go into the Vector returned in the layout instance.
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

class AddkPage1Header extends GridBagSectionLayout {
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// Clinic number, patient number and birth year are integer fields six columns wide; gender
		// is a two-column text field with centred text.
		InputInteger input_addk_klinik = new InputInteger("addk_klinik");
		input_addk_klinik.setColumns(6);
		InputInteger input_aufn_nr = new InputInteger("aufn_nr");
		input_aufn_nr.setColumns(6);
		InputInteger input_addk_geb = new InputInteger("addk_geb");
		input_addk_geb.setColumns(6);
		InputText input_addk_geschlecht = new InputText("addk_geschlecht");
		input_addk_geschlecht.setColumns(2);
		input_addk_geschlecht.setHorizontalAlignment(SwingConstants.CENTER);
		InputElement input_addk_id = new InputInteger("addk_id");
		InputElement input_addk_at = new InputDate("addk_at", null, true);
		InputElement input_addk_et = new InputDate("addk_et", null, true);

		// Fields enter the Vector in this order, which is not the on-screen order: patient number
		// comes before clinic number.
		myInputElements.add(input_aufn_nr);
		myInputElements.add(input_addk_klinik);
		myInputElements.add(input_addk_geb);
		myInputElements.add(input_addk_geschlecht);
		myInputElements.add(input_addk_id);
		myInputElements.add(input_addk_at);
		myInputElements.add(input_addk_et);

		int line = 0;
		int col = 0;
		super.setColumnNumber(8);
		super.setDefaultInsetsHeight(0, 0);

		// Left labels sit in column 0 with their fields in column 1, anchored WEST; columns 2–5
		// stay empty in the first two rows.
		add(col, line, new MLabel("Kliniknummer:", SwingConstants.RIGHT));
		add(col + 1, line, input_addk_klinik.getComponent(), GridBagConstraints.WEST);

		add(col + 6, line, new MLabel("ID:", SwingConstants.RIGHT));
		add(col + 7, line++, input_addk_id.getComponent(), GridBagConstraints.WEST);

		add(col, line, new MLabel("Patientennummer:", SwingConstants.RIGHT));
		add(col + 1, line, input_aufn_nr.getComponent(), GridBagConstraints.WEST);

		add(col + 6, line, new MLabel("Aufnahmedatum:", SwingConstants.RIGHT));
		add(col + 7, line++, input_addk_at.getComponent(), GridBagConstraints.WEST);

		add(col, line, new MLabel("Geburtsjahr:", SwingConstants.RIGHT));
		add(col + 1, line, input_addk_geb.getComponent(), GridBagConstraints.WEST);

		// The Geschlecht label spans columns 2–4 and is right-aligned so that it ends beside its
		// field in column 5.
		add(col + 2, line, 3, new MLabel("Geschlecht:", SwingConstants.RIGHT));
		add(col + 5, line, input_addk_geschlecht.getComponent(), GridBagConstraints.WEST);

		add(col + 6, line, new MLabel("Entlassungsdatum:", SwingConstants.RIGHT));
		add(col + 7, line++, input_addk_et.getComponent(), GridBagConstraints.WEST);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
