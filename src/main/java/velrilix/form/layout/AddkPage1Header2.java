/*
 * Builds the single row below the header: the "Diabetes mell. seit" value in a four-column integer
 * field, followed by a five-choice diabetes-type radio group. Both inputs go into the Vector
 * returned in the layout instance.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MLabel;

class AddkPage1Header2 extends GridBagSectionLayout {
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputInteger input_addk_seit = new InputInteger("addk_seit");
		input_addk_seit.setColumns(4);
		// The slot count 5 matches indices 0–4 filled below; the stored codes are not positional,
		// e.g. Gestat. stores "0" and unklar "8".
		InputMultiRadio input_addk_dt = new InputMultiRadio("addk_dt", "9", 5, true);
		input_addk_dt.setDynamicCells(true);
		input_addk_dt.setRadio(0, "1", "Typ 1");
		input_addk_dt.setRadio(1, "2", "Typ 2");
		input_addk_dt.setRadio(2, "3", "pankropriv");
		input_addk_dt.setRadio(3, "0", "Gestat.");
		input_addk_dt.setRadio(4, "8", "unklar");

		myInputElements.add(input_addk_seit);
		myInputElements.add(input_addk_dt);

		int line = 0;
		int col = 0;
		super.setColumnNumber(8);
		super.setDefaultInsetsHeight(0, 0);

		add(col, line, new MLabel("Diabetes mell. seit", SwingConstants.RIGHT));
		add(col + 1, line, input_addk_seit.getComponent(), GridBagConstraints.WEST);
		// The label in column 0 and the year in column 1 leave six columns, so the radio group
		// gets width 6 to reach column 7.
		add(col + 2, line++, 6, input_addk_dt.getComponent(), GridBagConstraints.WEST);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
