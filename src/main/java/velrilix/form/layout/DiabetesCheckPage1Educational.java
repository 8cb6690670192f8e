/*
 * Builds the form section on the training courses attended: thirteen yes/no radio inputs under a
 * heading with a "1=Ja, 0=Nein" legend, placed two pairs per row in an eight-column grid. The
 * inputs are created and collected in a Vector first, then positioned, and the Vector is returned
 * inside a ConcreteLayoutInstance. Because the count is odd, the last row holds only a left-hand
 * pair.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class DiabetesCheckPage1Educational
	extends GridBagSectionLayout {
	/**
	 * Same two-option builder as in the other section classes: "1"/"ja" at slot 0 and "0"/"nein"
	 * at slot 1, with identical constructor arguments.
	 */
	public static InputMultiRadio createYesNo(String field) {
		InputMultiRadio imr = new InputMultiRadio(field, "9", 3, true);
		imr.setRadio(0, "1", "ja");
		imr.setRadio(1, "0", "nein");
		return imr;
	}
    protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		InputElement input_dc_se = createYesNo("dc_se");
		InputElement input_dc_ss = createYesNo("dc_ss");
		InputElement input_dc_su = createYesNo("dc_su");
		InputElement input_dc_si = createYesNo("dc_si");
		InputElement input_dc_st = createYesNo("dc_st");
		InputElement input_dc_sf = createYesNo("dc_sf");
		InputElement input_dc_sd = createYesNo("dc_sd");
		InputElement input_dc_sx = createYesNo("dc_sx");
		InputElement input_dc_sb = createYesNo("dc_sb");
		InputElement input_dc_sk = createYesNo("dc_sk");
		InputElement input_dc_sw = createYesNo("dc_sw");
		InputElement input_dc_sh = createYesNo("dc_sh");
		InputElement input_dc_sn = createYesNo("dc_sn");
		myInputElements.add(input_dc_se);
		myInputElements.add(input_dc_ss);
		myInputElements.add(input_dc_su);
		myInputElements.add(input_dc_si);
		myInputElements.add(input_dc_st);
		myInputElements.add(input_dc_sf);
		myInputElements.add(input_dc_sd);
		myInputElements.add(input_dc_sx);
		myInputElements.add(input_dc_sb);
		myInputElements.add(input_dc_sk);
		myInputElements.add(input_dc_sw);
		myInputElements.add(input_dc_sh);
		myInputElements.add(input_dc_sn);

        // Row trace: separator on row 0, heading and legend on row 1, first pair row on 2, and
        // Nikotinentwöhnung alone on row 8.
        int line = 0; int col = 0;
        super.setColumnNumber(8);
		super.setDefaultInsetsHeight(0, 0);
		super.addSpace(8);
		add(col, line++, 8, new Separator());
		// The heading spans columns 0-5 without advancing line, so the legend sits in columns 6-7
		// of the same row. line++ on the legend then moves to the first input row.
		add(col, line, 6, new BoldText("Teilnahme an Schulungen über:"));
		add(col + 6, line++, 2, new MLabel("1=Ja, 0=Nein"));
		super.setDefaultInsetsHeight(0, 0);
		// Each row pairs a two-column label with its input: left pair at columns 0 and 2, right
		// pair at 4 and 6. Only the right-hand add advances the row.
		add(col, line, 2, new MLabel("Ernährung"));
		add(col + 2, line, input_dc_se.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Selbstkontrolle"));
		add(col + 6, line++, input_dc_ss.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Unterzuckerung"));
		add(col + 2, line, input_dc_su.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Insulintherapie"));
		add(col + 6, line++, input_dc_si.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Therapieanpassung"));
		add(col + 2, line, input_dc_st.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Folgeschäden"));
		add(col + 6, line++, input_dc_sf.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Diabetischer Fuß"));
		add(col + 2, line, input_dc_sd.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Sexualstörungen/Schwangerschaft"));
		add(col + 6, line++, input_dc_sx.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Berufliche und soziale Probleme"));
		add(col + 2, line, input_dc_sb.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Krankheisbewältigung"));
		add(col + 6, line++, input_dc_sk.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Hypoglykämie-Wahrnehmung"));
		add(col + 2, line, input_dc_sw.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Hypertonie"));
		add(col + 6, line++, input_dc_sh.getComponent(),
			GridBagConstraints.NORTHEAST);
		// The thirteenth input has no partner, so here the left-hand add advances line, which
		// keeps the counter past the last used row.
		add(col, line, 2, new MLabel("Nikotinentwöhnung"));
		add(col + 2, line++, input_dc_sn.getComponent(),
			GridBagConstraints.NORTHEAST);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
