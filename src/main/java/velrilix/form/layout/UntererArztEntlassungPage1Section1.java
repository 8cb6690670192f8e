/*
 * Builds the first section of a four-column form grid. It creates each input element, collects the
 * elements in a Vector in row order and places them row by row beside their labels. Each input row
 * follows the same steps: a label in column 0, the input in the columns to its right, a margin
 * text for that row in print mode only, then the row counter advances. All nine Diagnostik rows
 * use one seven-option radio factory, whose option order matches the seven headings above them.
 * The returned ConcreteLayoutInstance wraps that element list.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

class UntererArztEntlassungPage1Section1 extends GridBagSectionLayout {

	/**
	 * Builds the radio group for one Diagnostik row. Option i must line up with the i-th heading
	 * in the header panel built in prepareLayout, so the stored codes are not ascending: the fifth
	 * position, under "unklar", stores "8", and the last two store "5" and "6". Reordering either
	 * the radios or the headings would put codes under the wrong headings.
	 */
	private InputMultiRadio createD(String field) {
		InputMultiRadio r = new InputMultiRadio(field, "9", 7);
		r.setRadio(0, "0");
		r.setRadio(1, "2");
		r.setRadio(2, "3");
		r.setRadio(3, "4");
		r.setRadio(4, "8");
		r.setRadio(5, "5");
		r.setRadio(6, "6");
		r.setAlignment(SwingConstants.CENTER);
		return r;
	}

	/**
	 * forPrint adds a margin text to each input row and is passed to every MTextDisplay label; the
	 * element list returned is the same either way.
	 */
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputMultiRadio input_au2phc = new InputMultiRadio("au2phc", "9", 3);
		input_au2phc.setRadio(0, "0", "nein");
		input_au2phc.setRadio(1, "1", "ja");
		input_au2phc.setRadio(2, "2", "nicht durchgef\u00fchrt");
		input_au2phc.setDynamicCells(true);

		InputElement input_au2dpr = createD("au2dpr");
		InputElement input_au2dko = createD("au2dko");
		InputElement input_au2dso = createD("au2dso");
		InputElement input_au2drö = createD("au2dr\u00f6");
		InputElement input_au2dma = createD("au2dma");
		InputElement input_au2dh2 = createD("au2dh2");
		InputElement input_au2dtr = createD("au2dtr");
		InputElement input_au2dst = createD("au2dst");
		InputElement input_au2ddi = createD("au2ddi");

		InputMultiRadio input_au2din = new InputMultiRadio("au2din", "9", 2, 2, true);
		input_au2din.setRadio(0, "2", "Beschwerden");
		input_au2din.setRadio(1, "3", "Sozialmedizinische Beurteilung");
		input_au2din.setRadio(2, "4", "Therapie-/Befundkontrolle");
		input_au2din.setRadio(3, "5", "Sonstiges");

		InputMultiRadio input_au2kr1 = new InputMultiRadio("au2kr1", "9", 2);
		input_au2kr1.setRadio(0, "0", "nein");
		input_au2kr1.setRadio(1, "1", "ja");

		InputInteger input_au2cai = new InputInteger("au2cai", null, "999", true);
		input_au2cai.setColumns(3);
		InputInteger input_au2cda = new InputInteger("au2cda", null, "999", true);
		input_au2cda.setColumns(4);

		InputInteger input_au2ks = new InputInteger("au2ks", null, "999", true);
		input_au2ks.setColumns(4);

		// The Vector is filled in the same order as the rows are placed below, so the returned
		// list follows the form from top to bottom.
		myInputElements.add(input_au2phc);

		myInputElements.add(input_au2dpr);
		myInputElements.add(input_au2dko);
		myInputElements.add(input_au2dso);
		myInputElements.add(input_au2drö);
		myInputElements.add(input_au2dma);
		myInputElements.add(input_au2dh2);
		myInputElements.add(input_au2dtr);
		myInputElements.add(input_au2dst);
		myInputElements.add(input_au2ddi);

		myInputElements.add(input_au2din);

		myInputElements.add(input_au2kr1);

		myInputElements.add(input_au2cai);
		myInputElements.add(input_au2cda);

		myInputElements.add(input_au2ks);

		int col = 0;
		int line = 0;

		// Separators and full-width headings span all 4 columns; label rows use column 0 plus a
		// 3-column input.
		super.setColumnNumber(4);

		
		add(col, line++, 4, new Separator());
		add(col, line, new BoldText("Positiver H\u00e4moccult:"));
		add(col + 1, line, 3, input_au2phc.getComponent());
		if (forPrint) {
			// setMarginText takes the current line before line++, so the margin text lands on the
			// row just filled; incrementing first would push it one row down.
			setMarginText(line, input_au2phc);
		}
		line++;

		add(col, line++, 4, new Separator());
		add(col, line, new BoldText("Diagnostik:"));
		// GridLayout(1, 0) gives one row with one equal-width cell per component added, here
		// seven, matching the seven radios from createD.
		MPanel l = new MPanel(new GridLayout(1, 0));
		l.add(new MTwoThinLines("nicht", " untersucht ", SwingConstants.CENTER));
		l.add(new MTwoThinLines("ver-", " schlechtert ", SwingConstants.CENTER));
		l.add(new MTwoThinLines("unver-", " \u00e4ndert ", SwingConstants.CENTER));
		l.add(new MTwoThinLines("ver-", " bessert ", SwingConstants.CENTER));
		l.add(new MThinLabel(" unklar ", SwingConstants.CENTER));
		l.add(new MTwoThinLines("kein", " Vorbefund ", SwingConstants.CENTER));
		l.add(new MThinLabel(" abgelehnt ", SwingConstants.CENTER));
		add(col + 1, line++, 3, 0.0, l);
		
		add(col, line, new MTextDisplay("Prokto-/Rektoskopie", 'P', forPrint));
		add(col + 1, line, 3, input_au2dpr.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2dpr);
		}
		line++;

		add(col, line, new MTextDisplay("partielle/hohe Koloskopie", 'P', forPrint));
		add(col + 1, line, 3, input_au2dko.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2dko);
		}
		line++;
		
		add(col, line, new MLabel("Sonografie"));
		add(col + 1, line, 3, input_au2dso.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2dso);
		}
		line++;
		
		add(col, line, new MLabel("R\u00f6ntgen"));
		add(col + 1, line, 3, input_au2drö.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2drö);
		}
		line++;

		add(col, line, new MLabel("Manometrie"));
		add(col + 1, line, 3, input_au2dma.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2dma);
		}
		line++;

		add(col, line, new MLabel("H2-Atemtest"));
		add(col + 1, line, 3, input_au2dh2.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2dh2);
		}
		line++;

		add(col, line, new MLabel("Transitzeit"));
		add(col + 1, line, 3, input_au2dtr.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2dtr);
		}
		line++;

		add(col, line, new MLabel("Stuhluntersuchung"));
		add(col + 1, line, 3, input_au2dst.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2dst);
		}
		line++;

		add(col, line, new MTextDisplay("Sonstiges\n(CT, NMR, Endosono)", 'P', forPrint));
		add(col + 1, line, 3, input_au2ddi.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2ddi);
		}
		line++;
		
		
		super.addSpace(8);
		// The NORTHWEST anchor keeps the label at the top left of its cell when the row is taller
		// than the label.
		add(col, line, new BoldText("Indikation zur Diagnostik:"), GridBagConstraints.NORTHWEST);
		
		super.addSpace(8);
		add(col + 1, line, 3, input_au2din.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2din);
		}
		line++;

		super.addSpace(8);
		// The question spans columns 0 to 2, leaving column 3, the last of four, for its yes/no
		// radio group.
		add(col, line, 3, new MTextDisplay("Gibt es anamnestische oder k\u00f6rperliche Befunde, die " +
				"pathognomonisch f\u00fcr eine Diagnose au\u00dferhalb " +
				"funktioneller Beschwerden sind?", 'P', forPrint));
		super.addSpace(8);
		
		add(col + 3, line, input_au2kr1.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2kr1);
		}
		line++;
		
		super.addSpace(16);
		add(col, line++, 4, new Separator(Color.gray));
		add(col, line++, 4, new BoldText("Bei CED bitte die entsprechenden Score-Werte eintragen:"));

		add(col, line, new MLabel("Bei Colitis ulcerosa:"));
		// In score rows the right-aligned score name sits in column 1, and the integer field spans
		// columns 2 and 3, anchored west so it sits right after the name.
		add(col + 1, line, new MLabel("CAI: ", SwingConstants.RIGHT));
		add(col + 2, line, 2, input_au2cai.getComponent(), GridBagConstraints.WEST);
		if (forPrint) {
			setMarginText(line, input_au2cai);
		}
		line++;

		add(col, line, new MLabel("Bei Morbus Crohn:"));
		add(col + 1, line, new MLabel("CDAI: ", SwingConstants.RIGHT));
		add(col + 2, line, 2, input_au2cda.getComponent(), GridBagConstraints.WEST);
		if (forPrint) {
			setMarginText(line, input_au2cda);
		}
		line++;

		super.addSpace(16);
		add(col, line++, 4, new Separator(Color.gray));
		add(col, line++, 4, new BoldText("Bei Verdacht auf Reizdarm-Syndrom bitte die entsprechenden Score-Werte eintragen:"));

		// With no row label on this row, the score name spans columns 0 and 1 and ends where the
		// field in column 2 begins.
		add(col, line, 2, new MLabel("Kruis-Score: ", SwingConstants.RIGHT));
		add(col + 2, line, 2, input_au2ks.getComponent(), GridBagConstraints.WEST);
		if (forPrint) {
			setMarginText(line, input_au2ks);
		}
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}
}
