/*
 * Builds a two-column section of eight rows under the heading "Beratung/Schulung". Each row is a
 * five-option radio group from createB in column 1, beside its text label in column 0. A header
 * panel of five headings sits above the rows, and each heading lines up with one radio position.
 * In print mode each row's margin text is set before the row counter advances. The elements are
 * gathered in row order and returned wrapped in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

class UntererArztEntlassungPage2Section1 extends GridBagSectionLayout {

	/**
	 * Option i stores code 2 + i, so the codes run from 2 to 6, matched by position to the
	 * headings: "Einzel (>10 min)" is 2 and "entfällt" is 6.
	 */
	private InputMultiRadio createB(String field) {
		InputMultiRadio r = new InputMultiRadio(field, "9", 5);
		r.setRadio(0, "2");
		r.setRadio(1, "3");
		r.setRadio(2, "4");
		r.setRadio(3, "5");
		r.setRadio(4, "6");
		r.setAlignment(SwingConstants.CENTER);
		return r;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {
		InputElement input_au2bda = createB("au2bda");
		InputElement input_au2bst = createB("au2bst");
		InputElement input_au2bre = createB("au2bre");
		InputElement input_au2bps = createB("au2bps");
		InputElement input_au2ent = createB("au2ent");
		InputElement input_au2ber = createB("au2ber");
		InputElement input_au2bso = createB("au2bso");
		InputElement input_au2bdi = createB("au2bdi");

		Vector myInputElements = new Vector();
		myInputElements.add(input_au2bda);
		myInputElements.add(input_au2bst);
		myInputElements.add(input_au2bre);
		myInputElements.add(input_au2bps);
		myInputElements.add(input_au2ent);
		myInputElements.add(input_au2ber);
		myInputElements.add(input_au2bso);
		myInputElements.add(input_au2bdi);
		
		int col = 0;
		int line = 0;

		super.setColumnNumber(2);

		add(col, line++, 2, new Separator(Color.gray));

		add(col, line, new BoldText("Beratung/Schulung:"));
		// GridLayout(1, 0, 2, 0) lays the headings in one row of equal-width cells, one per label,
		// with 2 pixels between cells.
		MPanel n = new MPanel(new GridLayout(1, 0, 2, 0));
		n.add(new MTwoThinLines("Einzel", "(>10 min)", SwingConstants.CENTER));
		n.add(new MTwoThinLines("Einzel u.", "Gruppe", SwingConstants.CENTER));
		n.add(new MThinLabel("Gruppe", SwingConstants.CENTER));
		n.add(new MThinLabel("abgelehnt", SwingConstants.CENTER));
		n.add(new MThinLabel("entf\u00e4llt", SwingConstants.CENTER));
		add(col + 1, line++, n);
		// Setting the minimum size to the preferred size stops GridBagLayout from squeezing the
		// headings narrower than their text when the section lacks width.
		n.setMinimumSize(n.getPreferredSize());

		add(col, line, new MLabel("Darmerkrankungen"));
		add(col + 1, line, input_au2bda.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2bda);
		}
		line++;

		add(col, line, new MLabel("Stoma"));
		add(col + 1, line, input_au2bst.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2bst);
		}
		line++;
		
		add(col, line, new MLabel("Reizdarm-Sndrom"));
		add(col + 1, line, input_au2bre.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2bre);
		}
		line++;
		
		add(col, line, new MLabel("Psyche"));
		add(col + 1, line, input_au2bps.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2bps);
		}
		line++;
		
		add(col, line, new MLabel("Entspannung"));
		add(col + 1, line, input_au2ent.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2ent);
		}
		line++;
		// The note follows the Entspannung row on a row of its own spanning both columns, with a
		// print or screen comment font chosen by forPrint.
		MLabel l = new MLabel("(z.B. Biofeedback, AT, Progressive Muskelrelaxation)");
		l.setFont(forPrint ? MGuiStyleFactory.FONT_PRINT_COMMENT : MGuiStyleFactory.FONT_PAINT_COMMENT);
		super.setSpace(0);
		add(col, line++, 2, l);
		
		add(col, line, new MLabel("Ern\u00e4hrung"));
		add(col + 1, line, input_au2ber.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2ber);
		}
		line++;
		
		add(col, line, new MLabel("Sozial"));
		add(col + 1, line, input_au2bso.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2bso);
		}
		line++;
		
		add(col, line, new MLabel("Sonstiges"));
		add(col + 1, line, input_au2bdi.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2bdi);
		}
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}
}
