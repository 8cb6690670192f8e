/*
 * Builds a therapy block of nineteen five-position radio rows on a two-column grid, with row
 * labels in column 0 and radios in column 1. The radios from createT carry codes but no labels.
 * Instead, two panels of five column captions are placed above the radio column: one before the
 * treatment rows and one before the counseling and training rows. Each position's meaning
 * therefore comes from the caption panel above it. For print, insets are set to zero and each
 * input row gets margin text. The inputs are returned in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

class TumorArztEntlassungPage2Section2 extends GridBagSectionLayout {

	/**
	 * Positions 0 to 4 store codes "1", "2", "3", "6" and "0", so a code cannot be derived from
	 * its position. For example, position 3, under the "abgelehnt" caption, stores "6", and
	 * position 4, under "entfällt", stores "0".
	 */
	private InputMultiRadio createT(String field) {
		InputMultiRadio i = new InputMultiRadio(field, "9", 5);
		i.setRadio(0, "1");
		i.setRadio(1, "2");
		i.setRadio(2, "3");
		i.setRadio(3, "6");
		i.setRadio(4, "0");
		i.setAlignment(SwingConstants.CENTER);
		return i;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {

		Vector myInputElements = new Vector();

		InputElement input_at2tlw = createT("at2tlw");
		InputElement input_at2tct = createT("at2tct");
		InputElement input_at2tat = createT("at2tat");
		InputElement input_at2tst = createT("at2tst");
		InputElement input_at2tpp = createT("at2tpp");
		InputElement input_at2tme = createT("at2tme");
		InputElement input_at2tml = createT("at2tml");
		InputElement input_at2tmv = createT("at2tmv");
		InputElement input_at2tms = createT("at2tms");
		InputElement input_at2tpf = createT("at2tpf");
		InputElement input_at2tbe = createT("at2tbe");
		InputElement input_at2tki = createT("at2tki");
		InputElement input_at2tkb = createT("at2tkb");
		InputElement input_at2tes = createT("at2tes");
		InputElement input_at2ten = createT("at2ten");
		InputElement input_at2tsb = createT("at2tsb");
		InputElement input_at2tso = createT("at2tso");
		// Declared as InputMultiRadio rather than InputElement because setEmpty is called on it.
		// Positions 1 and 2 (codes "2" and "3") sit under the "Gruppe" and "Einzel u. Gruppe"
		// captions of the second header panel.
		InputMultiRadio input_at2tir = createT("at2tir");
		input_at2tir.setEmpty(1);
		input_at2tir.setEmpty(2);
		InputElement input_at2tbb = createT("at2tbb");

		myInputElements.add(input_at2tlw);
		myInputElements.add(input_at2tct);
		myInputElements.add(input_at2tat);
		myInputElements.add(input_at2tst);
		myInputElements.add(input_at2tpp);
		myInputElements.add(input_at2tme);
		myInputElements.add(input_at2tml);
		myInputElements.add(input_at2tmv);
		myInputElements.add(input_at2tms);
		myInputElements.add(input_at2tpf);
		myInputElements.add(input_at2tbe);
		myInputElements.add(input_at2tki);
		myInputElements.add(input_at2tkb);
		myInputElements.add(input_at2tes);
		myInputElements.add(input_at2ten);
		myInputElements.add(input_at2tsb);
		myInputElements.add(input_at2tso);
		myInputElements.add(input_at2tir);
		myInputElements.add(input_at2tbb);
		
		
		int col = 0;
		int line = 0;
		// Two grid columns, so full-width items below pass a span of 2.
		super.setColumnNumber(2);

		// This is called before any component is added, and only for print; the screen layout
		// keeps the default insets.
		if (forPrint) {
			super.setDefaultInsetsHeight(0, 0);
		}
		
		Color c = (forPrint) ? Color.gray : Color.black;
		Font f = (forPrint) ? MGuiStyleFactory.FONT_CODE : input_at2tir.getFont();

		add(col, line++, 2, new Separator(Color.gray));
		
		add(col, line++, 2, new BoldText("Therapie während der Rehabilitation:"));

		// The instruction text goes in column 0 on the same row as the caption panel; line is
		// advanced only when the panel is added.
		add(col, line, new MTextDisplay("(Setzen Sie in jede Zeile ein Kreuz!)", 'C', forPrint));
		// GridLayout(1, 0, 2, 0) gives one row with as many equal-width cells as components and a
		// 2-pixel horizontal gap. The five captions therefore match the five radio positions from
		// createT, in the same order.
		MPanel panel = new MPanel(new GridLayout(1, 0, 2, 0));
		panel.add(new MTwoThinLines("neu", " begonnen ", SwingConstants.CENTER));
		panel.add(new MTwoThinLines("fort-", " gesetzt ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" beendet ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" abgelehnt ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" entfällt ", SwingConstants.CENTER));
		
		add(col + 1, line++, 0.0, panel);

		// Each therapy row puts its label in column 0 and the radio group in column 1, sets margin
		// text for print while line still points at this row, and only then advances line.
		add(col, line, new MLabel("Lokale Wundversorgung"));
		add(col + 1, line, 0.0, input_at2tlw.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tlw);
		}
		line++;
		
		add(col, line, new MLabel("Chemotherapie"));
		add(col + 1, line, 0.0, input_at2tct.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tct);
		}
		line++;
		
		add(col, line, new MLabel("Alternative Therapie (z.B. Misteltherapie) "));
		add(col + 1, line, 0.0, input_at2tat.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tat);
		}
		line++;
		
		add(col, line, new MLabel("Schmerztherapie"));
		add(col + 1, line, 0.0, input_at2tst.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tst);
		}
		line++;
		
		add(col, line, new MLabel("Psychopharmaka "));
		add(col + 1, line, 0.0, input_at2tpp.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tpp);
		}
		line++;
		
		// The sub-heading spans both columns on its own row; the four substitution rows below
		// follow the usual label-and-radio pattern.
		addSpace(4);
		add(col, line++, 2, new MLabel("Substitution von Mangelerscheinungen: "));
		
		add(col, line, new MLabel("Eisen"));
		add(col + 1, line, 0.0, input_at2tme.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tme);
		}
		line++;
		
		add(col, line, new MLabel("Elektrolyte"));
		add(col + 1, line, 0.0, input_at2tml.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tml);
		}
		line++;
		
		add(col, line, new MLabel("Vitamine"));
		add(col + 1, line, 0.0, input_at2tmv.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tmv);
		}
		line++;
		
		add(col, line, new MLabel("Sonstiges"));
		add(col + 1, line, 0.0, input_at2tms.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tms);
		}
		line++;
		
		add(col, line, new MLabel("Therapie postop. Folgezustände"));
		add(col + 1, line, 0.0, input_at2tpf.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tpf);
		}
		line++;
		
		add(col, line, new MLabel("Pharmakotherapie Begleiterkrankungen"));
		add(col + 1, line, 0.0, input_at2tbe.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tbe);
		}
		line++;
		
		// A second caption panel replaces the first for the remaining rows. Reusing the panel
		// variable is harmless because the first panel has already been added to the grid.
		addSpace(24);
		panel = new MPanel(new GridLayout(1, 0, 2, 0));
		panel.add(new MTwoThinLines("einzeln", " (>10 min.) ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" Gruppe ", SwingConstants.CENTER));
		panel.add(new MTwoThinLines("Einzel u.", " Gruppe ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" abgelehnt ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" entfällt ", SwingConstants.CENTER));
		// The caption panel gets its own row in column 1, leaving column 0 empty on that row.
		add(col + 1, line++, 0.0, panel);
		
		add(col, line, new MLabel("Krankheitsinformation"));
		add(col + 1, line, 0.0, input_at2tki.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tki);
		}
		line++;
		
		add(col, line, new MLabel("Krankheitsbewältigung"));
		add(col + 1, line, 0.0, input_at2tkb.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tkb);
		}
		line++;
		
		add(col, line, new MLabel("Entspannung (z.B. Biofeedback)"));
		add(col + 1, line, 0.0, input_at2tes.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tes);
		}
		line++;
		
		add(col, line, new MLabel("Ernährung (Diät)"));
		add(col + 1, line, 0.0, input_at2ten.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2ten);
		}
		line++;
		add(col, line, new MLabel("Sozialberatung"));
		add(col + 1, line, 0.0, input_at2tsb.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tsb);
		}
		line++;
		add(col, line, new MLabel("Stomatherapieberatung"));
		add(col + 1, line, 0.0, input_at2tso.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tso);
		}
		line++;
		// This row uses the radio whose positions 1 and 2 were passed to setEmpty when it was
		// created.
		add(col, line, new MLabel("Irrigation"));
		add(col + 1, line, 0.0, input_at2tir.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tir);
		}
		line++;
		add(col, line, new MLabel("Sphinktertraining/Beckenbodengymnastik"));
		add(col + 1, line, 0.0, input_at2tbb.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2tbb);
		}
		line++;
		
		// The returned vector holds all nineteen radios in creation order.
		return new ConcreteLayoutInstance(myInputElements);

	}
}
