/*
 * Builds the form section on additional treatments: nine yes/no radio inputs under a heading with
 * a "1=Ja, 0=Nein" legend. The inputs are laid out two pairs per row in an eight-column grid, and
 * the last pair stands alone. The inputs are created and collected in a Vector before placement,
 * and the Vector is returned in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class DiabetesCheckPage1Treatment
	extends GridBagSectionLayout {
	/**
	 * Builds a yes/no group: "1"/"ja" at slot 0 and "0"/"nein" at slot 1, with the same
	 * constructor arguments as the other sections' helpers.
	 */
	public static InputMultiRadio createYesNo(String field) {
		InputMultiRadio imr = new InputMultiRadio(field, "9", 3, true);
		imr.setRadio(0, "1", "ja");
		imr.setRadio(1, "0", "nein");
		return imr;
	}
    protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		InputElement input_dc_eht = createYesNo("dc_eht");
		InputElement input_dc_ehi = createYesNo("dc_ehi");
		InputElement input_dc_ekh = createYesNo("dc_ekh");
		InputElement input_dc_edl = createYesNo("dc_edl");
		InputElement input_dc_enp = createYesNo("dc_enp");
		InputElement input_dc_ene = createYesNo("dc_ene");
		InputElement input_dc_erp = createYesNo("dc_erp");
		InputElement input_dc_enu = createYesNo("dc_enu");
		InputElement input_dc_eso = createYesNo("dc_eso");
		myInputElements.add(input_dc_eht);
		myInputElements.add(input_dc_ehi);
		myInputElements.add(input_dc_ekh);
		myInputElements.add(input_dc_edl);
		myInputElements.add(input_dc_enp);
		myInputElements.add(input_dc_ene);
		myInputElements.add(input_dc_erp);
		myInputElements.add(input_dc_enu);
		myInputElements.add(input_dc_eso);

        // Row trace: separator on row 0, heading and legend on row 1, four full rows on 2 to 5,
        // and Sonstiges alone on row 6.
        int line = 0; int col = 0;
        super.setColumnNumber(8);
		super.setDefaultInsetsHeight(0, 0);
		super.addSpace(8);
		add(col, line++, 8, new Separator());
		// The heading covers columns 0-5 without advancing the row, so the legend fits into
		// columns 6-7 beside it and its line++ starts the input rows.
		add(col, line, 6, new BoldText("Zusätzliche Behandlungen wegen:"));
		add(col + 6, line++, 2, new MLabel("1=Ja, 0=Nein"));
		super.setDefaultInsetsHeight(0, 0);
		// Each pair is a two-column label followed by its input. The left-hand input is placed at
		// column 2 and the right-hand input at 6, where the row advances.
		add(col, line, 2, new MLabel("Hypertonus"));
		add(col + 2, line, input_dc_eht.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Herzinsuffizienz"));
		add(col + 6, line++, input_dc_ehi.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("koronare Herzkrankheit"));
		add(col + 2, line, input_dc_ekh.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Dyslipidaämie"));
		add(col + 6, line++, input_dc_edl.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Nephropathie"));
		add(col + 2, line, input_dc_enp.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Neuropathie"));
		add(col + 6, line++, input_dc_ene.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Retinopathie"));
		add(col + 2, line, input_dc_erp.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("neuropatisches Ulkus"));
		add(col + 6, line++, input_dc_enu.getComponent(),
			GridBagConstraints.NORTHEAST);
		// With nine inputs the last one has no right-hand partner, so line++ sits on this
		// left-hand add.
		add(col, line, 2, new MLabel("Sonstiges"));
		add(col + 2, line++, input_dc_eso.getComponent(),
			GridBagConstraints.NORTHEAST);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
