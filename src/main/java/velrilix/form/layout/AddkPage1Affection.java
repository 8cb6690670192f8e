/*
 * Builds the impairment (severity) block of the ADDK form on a four-column grid. It places a bold
 * title across the row, then two rows that each pair a label with a checkbox twice. All four
 * checkboxes are collected into the Vector returned inside the layout instance.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class AddkPage1Affection extends GridBagSectionLayout {
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputElement input_asch_agb = InputCheckBox.createThinDefault("asch_agb");
		InputElement input_asch_abl = InputCheckBox.createThinDefault("asch_abl");
		InputElement input_asch_kf = InputCheckBox.createThinDefault("asch_kf");
		InputElement input_asch_aep = InputCheckBox.createThinDefault("asch_aep");

		myInputElements.add(input_asch_agb);
		myInputElements.add(input_asch_abl);
		myInputElements.add(input_asch_kf);
		myInputElements.add(input_asch_aep);

		int line = 0;
		int col = 0;
		// Four columns fit two label/checkbox pairs per row, so the title below gets width 4 to
		// cover them all.
		super.setColumnNumber(4);
		super.setDefaultInsetsHeight(0, 0);
		super.addSpace(8);
		add(col, line++, 4, new BoldText("Beeinträchtigung (Schweregrad)"));
		add(col, line, new MLabel("gehbehindert"));
		add(col + 1, line, input_asch_agb.getComponent(), GridBagConstraints.NORTH);
		add(col + 2, line, new MLabel("kognitive u. kommunikative Einschränkungen"));
		// line++ on the last cell of a row starts the next row; trace: title is row 0,
		// gehbehindert row 1, bettlägrig row 2.
		add(col + 3, line++, input_asch_kf.getComponent(), GridBagConstraints.NORTH);
		add(col, line, new MLabel("bettlägrig"));
		add(col + 1, line, input_asch_abl.getComponent(), GridBagConstraints.NORTH);
		add(col + 2, line, new MLabel("erhöhter Pflegeaufwand"));
		add(col + 3, line++, input_asch_aep.getComponent(), GridBagConstraints.NORTH);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
