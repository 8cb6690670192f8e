/*
 * Builds the form section on diabetes complications and accompanying conditions: fourteen yes/no
 * radio inputs, each bound to a dc_ field name, laid out two per row under a separator and a bold
 * heading. prepareLayout first creates every input and collects them in a Vector. It then places
 * the labels and components with the inherited add methods and wraps the Vector in a
 * ConcreteLayoutInstance. The Vector and the grid are filled separately, so adding a field means
 * changing both the creation list and the placement code.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class DiabetesCheckPage1Damages
	extends GridBagSectionLayout {
	/**
	 * Slot 0 stores "1" with the caption "ja" and slot 1 stores "0" with "nein". The other
	 * constructor arguments ("9", 3, true) are passed as they stand, the same as in the copies of
	 * this helper in the sibling section classes.
	 */
	public static InputMultiRadio createYesNo(String field) {
		InputMultiRadio imr = new InputMultiRadio(field, "9", 3, true);
		imr.setRadio(0, "1", "ja");
		imr.setRadio(1, "0", "nein");
		return imr;
	}
    protected LayoutInstance prepareLayout(boolean forPrint) {
		// Elements are added in grid reading order: the left cell of a row, then the right cell,
		// row by row.
		Vector myInputElements = new Vector();
		InputElement input_dc_fht = createYesNo("dc_fht");
		InputElement input_dc_fhi = createYesNo("dc_fhi");
		InputElement input_dc_fkh = createYesNo("dc_fkh");
		InputElement input_dc_fdl = createYesNo("dc_fdl");
		InputElement input_dc_fnp = createYesNo("dc_fnp");
		InputElement input_dc_fne = createYesNo("dc_fne");
		InputElement input_dc_fav = createYesNo("dc_fav");
		InputElement input_dc_fca = createYesNo("dc_fca");
		InputElement input_dc_frp = createYesNo("dc_frp");
		InputElement input_dc_fed = createYesNo("dc_fed");
		InputElement input_dc_fdf = createYesNo("dc_fdf");
		InputElement input_dc_fdy = createYesNo("dc_fdy");
		InputElement input_dc_fgr = createYesNo("dc_fgr");
		InputElement input_dc_fso = createYesNo("dc_fso");
		myInputElements.add(input_dc_fht);
		myInputElements.add(input_dc_fhi);
		myInputElements.add(input_dc_fkh);
		myInputElements.add(input_dc_fdl);
		myInputElements.add(input_dc_fnp);
		myInputElements.add(input_dc_fne);
		myInputElements.add(input_dc_fav);
		myInputElements.add(input_dc_fca);
		myInputElements.add(input_dc_frp);
		myInputElements.add(input_dc_fed);
		myInputElements.add(input_dc_fdf);
		myInputElements.add(input_dc_fdy);
		myInputElements.add(input_dc_fgr);
		myInputElements.add(input_dc_fso);

        // line is the grid row and col the base column. line++ happens only on the right-hand
        // input, so both pairs of a row share one row index. Trace: the separator takes row 0 and
        // the heading row 1, so Hypertonus/Herzinsuffizienz land on row 2 and
        // Schwangerschaft/Sonstiges on row 8.
        int line = 0; int col = 0;
        // Eight columns hold two pairs per row: a label over columns 0-1 with its input at 2, and
        // a label over 4-5 with its input at 6.
        super.setColumnNumber(8);
		super.setDefaultInsetsHeight(0, 0);
		super.addSpace(8);
		// The separator spans all eight columns and the heading spans six, each on its own row.
		add(col, line++, 8, new Separator());
		add(col, line++, 6, new BoldText("Diabeteskomplikationen und Begleiterkrankungen"));
		super.setDefaultInsetsHeight(0, 0);
		// NORTHEAST pins each radio component to the top right of its cell, which keeps it aligned
		// with the top of the label beside it.
		add(col, line, 2, new MLabel("Hypertonus"));
		add(col + 2, line, input_dc_fht.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Herzinsuffizienz"));
		add(col + 6, line++, input_dc_fhi.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("koronare Herzkrankheit"));
		add(col + 2, line, input_dc_fkh.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Dyslipidaämie"));
		add(col + 6, line++, input_dc_fdl.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Nephropathie"));
		add(col + 2, line, input_dc_fnp.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Neuropathie"));
		add(col + 6, line++, input_dc_fne.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("periphere AVK"));
		add(col + 2, line, input_dc_fav.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("centrale AVK"));
		add(col + 6, line++, input_dc_fca.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Retinopathie"));
		add(col + 2, line, input_dc_frp.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("erektile Dysfunktion"));
		add(col + 6, line++, input_dc_fed.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("diabetischer Fuß"));
		add(col + 2, line, input_dc_fdf.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Dialyse"));
		add(col + 6, line++, input_dc_fdy.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Schwangerschaft"));
		add(col + 2, line, input_dc_fgr.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Sonstiges"));
		add(col + 6, line++, input_dc_fso.getComponent(),
			GridBagConstraints.NORTHEAST);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
