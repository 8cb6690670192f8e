/*
 * Builds a one-row section holding a single five-option radio group for the diabetes type, stored
 * under DiabetesCheck_dt and centred across all eight grid columns.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputMultiRadio;

class DiabetesCheckPage1Header2
	extends GridBagSectionLayout {
    protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		// The stored codes set below ("1", "2", "3", "0", "8") do not follow slot order, so the
		// saved value depends on the code given in setRadio, not on the option's position.
		InputMultiRadio input_DiabetesCheck_dt = new InputMultiRadio("DiabetesCheck_dt", "9", 5, true);
		input_DiabetesCheck_dt.setDynamicCells(true);
		input_DiabetesCheck_dt.setRadio(0, "1", "Typ 1");
		input_DiabetesCheck_dt.setRadio(1, "2", "Typ 2");
		input_DiabetesCheck_dt.setRadio(2, "3", "pankropriv");
		input_DiabetesCheck_dt.setRadio(3, "0", "Gestat.");
		input_DiabetesCheck_dt.setRadio(4, "8", "unklar");
		myInputElements.add(input_DiabetesCheck_dt);

        int line = 0; int col = 0;
        super.setColumnNumber(8);
		super.setDefaultInsetsHeight(0, 0);
		add(col, line++, 8, input_DiabetesCheck_dt.getComponent(), GridBagConstraints.CENTER);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
