/*
 * Builds the two-column grid form for importing patient master data from a delimited text file.
 * The form has a heading and two explanatory paragraphs, then labelled rows for source file,
 * separator and headline flag, then the replacement strategy and a filter panel, with dark-gray
 * separators between groups. Every control comes from a fresh ImportPatientsOnlyLayoutInstance
 * created here, and that instance is returned so the caller can read the user's choices after the
 * form is shown.
 */
package velrilix.form.layout;

import java.awt.Color;

import javax.swing.JLabel;

import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class ImportPatientsOnlyLayout extends GridBagSectionLayout {

	protected LayoutInstance prepareLayout (boolean forPrint) {
		ImportPatientsOnlyLayoutInstance inst =
				new ImportPatientsOnlyLayoutInstance();
		// col stays 0 throughout; line is the grid row and is advanced once per finished row.
		int col = 0;
		int line = 0;

		super.setColumnNumber (2);
		super.setSpace (8);
		// A column span of 2 makes headings and paragraphs stretch across both grid columns.
		add (col, line++, 2, new BoldText ("Patientenimport:"));
		add (col, line++, 2, new MTextDisplay (
				"Sie können Patientenstammdaten aus einer Textdatei im "
				+".CSV-Format (oder ähnlichem) nach Velrilix importieren. "
				+"Wählen Sie dazu die Quelldatei und das Layout, sowie die "
				+"Ersetzungs-Strategie.",
				'P', forPrint));
		add (col, line++, 2, new MTextDisplay (
			"Achtung! Es wird dringend empfohlen, als Ersetzungs-Strategie "
			+"'Niemals ersetzen' oder 'Nachfragen' zu verwenden. Auf diese "
			+"Weise ist die Gefahr am gerinsten, dass versehentlich "
			+"Stammdaten überschrieben werden.",
			'P', forPrint));
		super.setSpace (24);

		add (col, line++, 2, new BoldText ("Wählen Sie Ort und Layout der Quell-Datei:"));
		// Label and control share one row: only the control's add advances line, so the label
		// stays beside it in column 0.
		add (col,     line,   0.0, new JLabel ("Quelldatei (z.B. \"patienten.csv\"): ", 4));
		add (col + 1, line++, inst.getSelectFile ());
		add (col,     line,   0.0, new JLabel ("Trennzeichen: ", 4));
		add (col + 1, line++, inst.getSelectSeparator (), 17);
		add (col,     line,   0.0,  new JLabel ("Erste Zeile enthält Feldnamen: ", 4));
		add (col+1,   line++, inst.getSelectHeadline (), 17);
		addSpace (16);

	    add (col, line++, 2, new Separator (Color.darkGray));

		add (col, line++, 2, new BoldText ("Wählen Sie die Überschreibungs-Strategie:"));
		add (col, line++, 2, inst.getSelectStrategy ());
		addSpace (16);

	    add (col, line++, 2, new Separator (Color.darkGray));

	    add (col, line++, 2, new BoldText ("Filter:"));
		add (col, line++, 2, inst.getFilterPanel ());
	    addSpace (8);

	    add (col, line++, 2, new Separator (Color.darkGray));

		// The caller gets the instance rather than the components, so it must read the selections
		// through its getters.
		return inst;
	}
}
