/*
 * Builds the treatment block twice on a five-column grid, once for admission and once for
 * discharge. Each block has a bold heading and a row of five labelled checkboxes: pump, intensive
 * insulin, conventional insulin, tablets, diet alone. An antihypertensive-count radio group
 * follows the checkboxes. The twelve inputs, admission set first, are collected into the Vector
 * returned in the layout instance.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class AddkPage1Treatment extends GridBagSectionLayout {
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// Admission keys use the abeh_a prefix and discharge keys abeh_e; some variable names
		// differ from their keys (input_abeh_ail holds abeh_aii), so trace data by key.
		InputElement input_abeh_ainp = InputCheckBox.createDefault("abeh_ainp", "Pumpe");
		InputElement input_abeh_ail = InputCheckBox.createDefault("abeh_aii", "Insulin intens.");
		InputElement input_abeh_aik = InputCheckBox.createDefault("abeh_aik", "Insulin konv.");
		InputElement input_abeh_atab = InputCheckBox.createDefault("abeh_atab", "Tabletten");
		InputElement input_abeh_ad = InputCheckBox.createDefault("abeh_ad", "Diät allein");
		// The slot count 5 matches indices 0–4, which store codes 0 to 4 labelled keine, 1, 2, 3
		// and mehr.
		InputMultiRadio input_abeh_aah = new InputMultiRadio("abeh_aah", "9", 5);
		input_abeh_aah.setRadio(0, "0", "keine");
		input_abeh_aah.setRadio(1, "1", "1");
		input_abeh_aah.setRadio(2, "2", "2");
		input_abeh_aah.setRadio(3, "3", "3");
		input_abeh_aah.setRadio(4, "4", "mehr");

		myInputElements.add(input_abeh_ainp);
		myInputElements.add(input_abeh_ail);
		myInputElements.add(input_abeh_aik);
		myInputElements.add(input_abeh_atab);
		myInputElements.add(input_abeh_ad);
		myInputElements.add(input_abeh_aah);

		InputElement input_abeh_einp = InputCheckBox.createDefault("abeh_einp", "Pumpe");
		InputElement input_abeh_eil = InputCheckBox.createDefault("abeh_eii", "Insulin intens.");
		InputElement input_abeh_eik = InputCheckBox.createDefault("abeh_eik", "Insulin konv.");
		InputElement input_abeh_etab = InputCheckBox.createDefault("abeh_etab", "Tabletten");
		InputElement input_abeh_ed = InputCheckBox.createDefault("abeh_ed", "Diät allein");
		InputMultiRadio input_abeh_eah = new InputMultiRadio("abeh_eah", "9", 5);
		input_abeh_eah.setRadio(0, "0", "keine");
		input_abeh_eah.setRadio(1, "1", "1");
		input_abeh_eah.setRadio(2, "2", "2");
		input_abeh_eah.setRadio(3, "3", "3");
		input_abeh_eah.setRadio(4, "4", "mehr");

		myInputElements.add(input_abeh_einp);
		myInputElements.add(input_abeh_eil);
		myInputElements.add(input_abeh_eik);
		myInputElements.add(input_abeh_etab);
		myInputElements.add(input_abeh_ed);
		myInputElements.add(input_abeh_eah);

		int line = 0;
		int col = 0;
		// Five columns match the five checkboxes per row; the Antihypertensiva label (width 2) and
		// its radio group (width 3) also total 5.
		super.setColumnNumber(5);
		super.setDefaultInsetsHeight(0, 0);
		super.addSpace(8);
		add(col, line++, 5, new BoldText("Behandlung bei Aufnahme"));
		add(col, line, input_abeh_ainp.getComponent());
		add(col + 1, line, input_abeh_ail.getComponent());
		add(col + 2, line, input_abeh_aik.getComponent());
		add(col + 3, line, input_abeh_atab.getComponent());
		add(col + 4, line++, input_abeh_ad.getComponent());
		add(col, line, 2, new MLabel("Antihypertensiva"));
		add(col + 2, line++, 3, input_abeh_aah.getComponent());

		// Row trace: admission heading 0, checkboxes 1, radio group 2; discharge heading 3,
		// checkboxes 4, radio group 5, with addSpace(8) called before each heading.
		super.addSpace(8);
		add(col, line++, 5, new BoldText("Behandlung bei Entlassung"));
		add(col, line, input_abeh_einp.getComponent());
		add(col + 1, line, input_abeh_eil.getComponent());
		add(col + 2, line, input_abeh_eik.getComponent());
		add(col + 3, line, input_abeh_etab.getComponent());
		add(col + 4, line++, input_abeh_ed.getComponent());
		add(col, line, 2, new MLabel("Antihypertensiva"));
		add(col + 2, line++, 3, input_abeh_eah.getComponent());

		return new ConcreteLayoutInstance(myInputElements);
	}
}
