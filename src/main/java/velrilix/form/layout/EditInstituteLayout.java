/*
 * Lays out the edit form for an institute: its number, two name lines, postal address, house
 * address, two contact persons and an ADDK quality-management number. prepareLayout creates eleven
 * input elements, places a right-aligned label in column 0 and the field in the columns after it
 * on a four-column grid, and groups the sections with bold headings and grey separators. The
 * elements are returned in an EditInstituteLayoutInstance, which handles their values. The town is
 * entered once and shown again in the house address through a TextEcho.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInstituteNumber;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputText;
import velrilix.form.input.TextEcho;
import velrilix.gui.BoldText;

public class EditInstituteLayout extends GridBagSectionLayout {

	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		InputElement inputInstitutsNummer = new InputInstituteNumber("instituts_nr");
		InputElement inputName1 = new InputText("institut_name1");
		InputElement inputName2 = new InputText("institut_name2");
		InputElement inputStrasse = new InputText("institut_strasse");
		// Declared as InputText rather than InputElement so setColumns can narrow the PO box field
		// to eight columns.
		InputText inputPostfach = new InputText("institut_post");
		inputPostfach.setColumns(8);
		InputElement inputPlzHaus = new InputInteger("institut_plz_hausanschrift");
		InputElement inputPlzPost = new InputInteger("institut_plz_postanschrift");
		// One town field backs both address blocks; there is no separate town input for the house
		// address.
		InputText inputOrt = new InputText("institut_ort");
		InputElement inputAnsprechpartner1 = new InputText("institut_ansprechpartner1");
		InputElement inputAnsprechpartner2 = new InputText("institut_ansprechpartner2");
		InputElement inputAddk = new InputInteger("institut_nr_addk");

		//creating list of Inputelements
		myInputElements.add(inputInstitutsNummer);
		myInputElements.add(inputName1);
		myInputElements.add(inputName2);
		myInputElements.add(inputStrasse);
		myInputElements.add(inputPostfach);
		myInputElements.add(inputPlzHaus);
		myInputElements.add(inputPlzPost);
		myInputElements.add(inputOrt);
		myInputElements.add(inputAnsprechpartner1);
		myInputElements.add(inputAnsprechpartner2);
		myInputElements.add(inputAddk);

		super.setColumnNumber(4);

		int line = 0;

		add(0, line++, 4, new BoldText("Institut:"));

		add(0, line, new JLabel("Institutsnummer:", null, SwingConstants.RIGHT));
		// The institute number, the PO box and the ADDK number are anchored west, so they keep a
		// narrow width at the left of their span.
		add(1, line++, 3, inputInstitutsNummer.getComponent(), GridBagConstraints.WEST);

		add(0, line, new JLabel("Name:", null, SwingConstants.RIGHT));
		add(1, line++, 3, inputName1.getComponent());

		add(0, line, new JLabel("(weiterer Name)", null, SwingConstants.RIGHT));
		add(1, line++, 3, inputName2.getComponent());

		addSpace(8);
		add(0, line++, 4, new Separator(Color.gray));
		add(0, line++, 4, new BoldText("Postanschrift:"));

		add(0, line, new JLabel("Postfach:", null, SwingConstants.RIGHT));
		add(1, line++, 3, inputPostfach.getComponent(), GridBagConstraints.WEST);

		add(0, line, new JLabel("PLZ - Ort:", null, SwingConstants.RIGHT));
		// Postcode, a " - " label and the town take columns 1, 2 and 3 of the row, so this row
		// does not use the three-column span of the other fields.
		add(1, line, 0.0, inputPlzPost.getComponent());
		add(2, line, 0.0, new JLabel(" - ", SwingConstants.CENTER));
		add(3, line++, inputOrt.getComponent());

		addSpace(8);
		add(0, line++, 4, new BoldText("Haus- und Lieferanschrift:"));

		add(0, line, new JLabel("Strasse-Nr.:", null, SwingConstants.RIGHT));
		add(1, line++, 3, inputStrasse.getComponent());

		add(0, line, new JLabel("PLZ - Ort:", null, SwingConstants.RIGHT));
		add(1, line, 0.0, inputPlzHaus.getComponent());
		add(2, line, 0.0, new JLabel(" - ", SwingConstants.CENTER));
		// The house address shows the town from the postal address block through a TextEcho;
		// entering the town above fills this row too.
		add(3, line++, new TextEcho(inputOrt));

		addSpace(8);
		add(0, line++, 4, new Separator(Color.gray));
		add(0, line++, 4, new BoldText("Ansprechpartner:"));

		add(0, line, new JLabel("1:", null, SwingConstants.RIGHT));
		add(1, line++, 3, inputAnsprechpartner1.getComponent());

		add(0, line, new JLabel("2:", null, SwingConstants.RIGHT));
		add(1, line++, 3, inputAnsprechpartner2.getComponent());

		addSpace(8);
		add(0, line++, 4, new Separator(Color.gray));
		add(0, line++, 4, new BoldText("ADDK-Qualitätsmanagement:"));
		add(0, line, new JLabel("Nummer:", null, SwingConstants.RIGHT));
		add(1, line++, 3, inputAddk.getComponent(), GridBagConstraints.WEST);

		// All eleven elements are handed over, including the town, which appears twice on screen
		// but is listed only once.
		return new EditInstituteLayoutInstance(myInputElements);
	}
}
