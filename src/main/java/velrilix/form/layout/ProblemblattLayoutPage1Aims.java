/*
 * Lays out two parallel columns of aim entries, one labelled for the patient and one for the
 * doctor. Each column has one ShowAim per entry in FIELDS, and the same description is shown on
 * both sides. The section returns all of these elements as the input elements of its layout
 * instance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.ShowAim;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Section Layout covering the section containing basic patient and doctor aims.
 */
class ProblemblattLayoutPage1Aims extends GridBagSectionLayout {

	/**
	 * Index-aligned with FIELDS: entry i labels the fields built from FIELDS[i], so both arrays
	 * must keep the same length and order.
	 */
	private static final String[] DESCRIPTION = new String[] {
		"Vervollst\u00e4ndigung Diagnostik",
		"Verb. Krankheitsinformation",
		"Verb. Beschwerden",
		"Gewichtsnormalisierung",
		"Verb. Risikoverhalten",
		"Verb. Krankheitsverhalten",
		"Verb. k\u00f6rperl. Leistungsf\u00e4higkeit",
		"Verb. Stre\u00dfbew\u00e4ltigung",
		"Verb. Depression",
		"Verb. Krankheitsbew\u00e4ltigung",
		"Selbstkontrolle/Hilfsmittelbenutzung",
		"Verb. Alltagsaktivit\u00e4ten",
		"Verb. berufl. Integration",
		"Verb. soz. Integration/Kompetenz",
		"Therapieoptimierung",
		"Verm. Therapiefolgest\u00f6rungen",
		"Sozialmed. Begutachtung"
	};
	
	private static final String[] FIELDS = new String[] {
		"zvd",
		"zki",
		"zbb",
		"zgn",
		"zrv",
		"zkv",
		"zlf",
		"zve",
		"zda",
		"zkb",
		"zsk",
		"zaa",
		"zbi",
		"zsi",
		"zto",
		"ztf",
		"zsb"
	};
	
	protected LayoutInstance prepareLayout(boolean forPrint) {

		// Generate the data entry fields.
        Vector myInputElements = new Vector();
		// Both arrays are sized by FIELDS, so a DESCRIPTION array shorter than FIELDS would throw
		// ArrayIndexOutOfBoundsException in the loop below.
		InputElement[] pb1 = new InputElement[FIELDS.length];
		InputElement[] ab1 = new InputElement[FIELDS.length];
		for (int i=0; i<FIELDS.length; i++) {
			// The field name is a prefix plus the suffix, for example "pb1" + "zvd" gives
			// "pb1zvd", with "ab1zvd" on the doctor side. The input elements are stored in
			// alternating pb1/ab1 order.
			pb1[i] = new ShowAim("pb1" + FIELDS[i], DESCRIPTION[i]);
			myInputElements.add(pb1[i]);
			ab1[i] = new ShowAim("ab1" + FIELDS[i], DESCRIPTION[i]);
			myInputElements.add(ab1[i]);
		}
		
		// Layout the data fields.
		int col = 0;
		int line = 0;
		// Three columns: patient aims, a blank spacer label, and doctor aims.
		super.setColumnNumber(3);
		add(col, line++, 3, new Separator(Color.gray));
		setMarginText(line, "Ziele");

		MPanel patientAims = new MPanel(new GridBagLayout());
		MPanel doctorAims = new MPanel(new GridBagLayout());
		// One constraints object is reused: the headline goes in row 0, and each loop pass
		// increments gridy, so the entries fill rows 1 to 17.
		GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0);  
		patientAims.add(new BoldText("Reha-Ziele Patient:"), con);
		doctorAims.add(new BoldText("Reha-Ziele Arzt:"), con);
		for (int i=0; i<FIELDS.length; i++) {
			con.gridy++;
			patientAims.add(pb1[i].getComponent(), con);
			doctorAims.add(ab1[i].getComponent(), con);
		}
		add(col, line, 1, 1, 2, patientAims, GridBagConstraints.NORTH);
		add(col+1, line, new MLabel(" "));
		add(col+2, line++, 1, 1, 2, doctorAims, GridBagConstraints.NORTH);
		
		// Return the layout instance.
		return new ConcreteLayoutInstance(myInputElements);
	}
}
