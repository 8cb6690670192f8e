/*
 * Builds the form section on examination findings and problems from three-option radio inputs (ja,
 * nein and a caller-supplied third caption). All sixteen inputs are created and added to the
 * Vector returned in the ConcreteLayoutInstance. The grid below a separator and a bold heading
 * places components for the first nine, dc_alb through dc_bul, two pairs per row. The Vector and
 * the grid are filled separately, so the order and the set of fields must be kept in step by hand.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class DiabetesCheckPage1Problems
	extends GridBagSectionLayout {
	/**
	 * Slot 0 stores "1"/"ja", slot 1 stores "0"/"nein", and slot 2 stores "8" with the caption
	 * given by three. Every call here passes "unklar". The other constructor arguments match the
	 * yes/no builders in the sibling sections.
	 */
	public static InputMultiRadio createYesNoUnknown(String field, String three) {
		InputMultiRadio imr = new InputMultiRadio(field, "9", 3, true);
		imr.setRadio(0, "1", "ja");
		imr.setRadio(1, "0", "nein");
		imr.setRadio(2, "8", three);
		return imr;
	}
    protected LayoutInstance prepareLayout(boolean forPrint) {
		// Vector order is the creation order below, dc_alb first through dc_bsa last.
		Vector myInputElements = new Vector();
		InputElement input_dc_alb = createYesNoUnknown("dc_alb", "unklar");
		InputElement input_dc_brp = createYesNoUnknown("dc_brp", "unklar");
		InputElement input_dc_bpk = createYesNoUnknown("dc_bpk", "unklar");
		InputElement input_dc_bfv = createYesNoUnknown("dc_bfv", "unklar");
		InputElement input_dc_bfs = createYesNoUnknown("dc_bfs", "unklar");
		InputElement input_dc_bpr = createYesNoUnknown("dc_bpr", "unklar");
		InputElement input_dc_bpl = createYesNoUnknown("dc_bpl", "unklar");
		InputElement input_dc_bur = createYesNoUnknown("dc_bur", "unklar");
		InputElement input_dc_bul = createYesNoUnknown("dc_bul", "unklar");
		InputElement input_dc_adf = createYesNoUnknown("dc_adf", "unklar");
		InputElement input_dc_bbd = createYesNoUnknown("dc_bbd", "unklar");
		InputElement input_dc_bap = createYesNoUnknown("dc_bap", "unklar");
		InputElement input_dc_ban = createYesNoUnknown("dc_ban", "unklar");
		InputElement input_dc_bed = createYesNoUnknown("dc_bed", "unklar");
		InputElement input_dc_bgh = createYesNoUnknown("dc_bgh", "unklar");
		InputElement input_dc_bsa = createYesNoUnknown("dc_bsa", "unklar");
		myInputElements.add(input_dc_alb);
		myInputElements.add(input_dc_brp);
		myInputElements.add(input_dc_bpk);
		myInputElements.add(input_dc_bfv);
		myInputElements.add(input_dc_bfs);
		myInputElements.add(input_dc_bpr);
		myInputElements.add(input_dc_bpl);
		myInputElements.add(input_dc_bur);
		myInputElements.add(input_dc_bul);
		myInputElements.add(input_dc_adf);
		myInputElements.add(input_dc_bbd);
		myInputElements.add(input_dc_bap);
		myInputElements.add(input_dc_ban);
		myInputElements.add(input_dc_bed);
		myInputElements.add(input_dc_bgh);
		myInputElements.add(input_dc_bsa);

        // Row trace: separator on row 0, heading on row 1, pairs on rows 2 to 5, and the single
        // Sonstiges pair on row 6.
        int line = 0; int col = 0;
        super.setColumnNumber(8);
		super.setDefaultInsetsHeight(0, 0);
		// The section starts with addSpace(8) followed by a full-width separator, the same opening
		// used by the other bordered sections.
		super.addSpace(8);
		add(col, line++, 8, new Separator());
		add(col, line++, 6, new BoldText("Untersuchungsbefunde und Probleme:"));
		super.setDefaultInsetsHeight(0, 0);
		// Left pairs use columns 0-1 for the label and 2 for the input, right pairs 4-5 and 6.
		// Only the right-hand input advances line.
		add(col, line, 2, new MLabel("Ernährung"));
		add(col + 2, line, input_dc_alb.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Herzinsuffizienz"));
		add(col + 6, line++, input_dc_brp.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("koronare Herzkrankheit"));
		add(col + 2, line, input_dc_bpk.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Dyslipidaämie"));
		add(col + 6, line++, input_dc_bfv.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Nephropathie"));
		add(col + 2, line, input_dc_bfs.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("Neuropathie"));
		add(col + 6, line++, input_dc_bpr.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col, line, 2, new MLabel("Retinopathie"));
		add(col + 2, line, input_dc_bpl.getComponent(),
			GridBagConstraints.NORTHEAST);
		add(col + 4, line, 2, new MLabel("neuropatisches Ulkus"));
		add(col + 6, line++, input_dc_bur.getComponent(),
			GridBagConstraints.NORTHEAST);
		// The ninth placed input stands alone, so line++ moves to the left-hand add and the row
		// counter still ends past this row.
		add(col, line, 2, new MLabel("Sonstiges"));
		add(col + 2, line++, input_dc_bul.getComponent(),
			GridBagConstraints.NORTHEAST);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
