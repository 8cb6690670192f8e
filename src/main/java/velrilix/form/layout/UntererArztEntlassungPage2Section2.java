/*
 * Builds a two-column section of nine therapy rows under the heading "Therapie". Each row pairs a
 * text label in column 0 with a six-option radio group from createT in column 1. A header panel
 * above the rows holds six headings, one per radio position, so the heading order and the code
 * order in createT must stay in step. In print mode each row's margin text is set before the row
 * counter moves on. An unlabelled note row follows "Sonstige medikamentös". The elements are
 * collected in row order and returned wrapped in a ConcreteLayoutInstance.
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
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

class UntererArztEntlassungPage2Section2 extends GridBagSectionLayout {

	/**
	 * Option i stores code i, from 0 to 5, matched by position to the headings: "nein" is 0, "neu"
	 * is 1 and "abgelehnt" is 5.
	 */
	private InputMultiRadio createT(String field) {
		InputMultiRadio r = new InputMultiRadio(field, "9", 6);
		r.setRadio(0, "0");
		r.setRadio(1, "1");
		r.setRadio(2, "2");
		r.setRadio(3, "3");
		r.setRadio(4, "4");
		r.setRadio(5, "5");
		r.setAlignment(SwingConstants.CENTER);
		return r;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {
		InputElement input_au2tlo = createT("au2tlo");
		InputElement input_au2tdu = createT("au2tdu");
		InputElement input_au2tla = createT("au2tla");
		InputElement input_au2tma = createT("au2tma");
		InputElement input_au2tme = createT("au2tme");
		InputElement input_au2tsp = createT("au2tsp");
		InputElement input_au2tst = createT("au2tst");
		InputElement input_au2thä = createT("au2th\u00e4");
		InputElement input_au2tdi = createT("au2tdi");

		// The Vector order equals the row order below; the note row adds no element.
		Vector myInputElements = new Vector();
		myInputElements.add(input_au2tlo);
		myInputElements.add(input_au2tdu);
		myInputElements.add(input_au2tla);
		myInputElements.add(input_au2tma);
		myInputElements.add(input_au2tme);
		myInputElements.add(input_au2tsp);
		myInputElements.add(input_au2tst);
		myInputElements.add(input_au2thä);
		myInputElements.add(input_au2tdi);
		
		int col = 0;
		int line = 0;

		super.setColumnNumber(2);
		
		add(col, line++, 2, new Separator(Color.gray));
		
		add(col, line, new BoldText("Therapie"));
		// One row of equal-width cells, one per heading, with a 2-pixel gap; six labels for six
		// radio options.
		MPanel n = new MPanel(new GridLayout(1, 0, 2, 0));
		n.add(new MThinLabel("nein", SwingConstants.CENTER));
		n.add(new MThinLabel("neu", SwingConstants.CENTER));
		n.add(new MThinLabel("ge\u00e4ndert", SwingConstants.CENTER));
		n.add(new MTwoThinLines("fort-", "gef\u00fchrt", SwingConstants.CENTER));
		n.add(new MTwoThinLines("ab-", "gesetzt", SwingConstants.CENTER));
		n.add(new MTwoThinLines("ab-", "gelehnt", SwingConstants.CENTER));
		add(col + 1, line++, n);
		// Setting the minimum size to the preferred size keeps GridBagLayout from shrinking the
		// headings below their text width when space runs short.
		n.setMinimumSize(n.getPreferredSize());

		add(col, line, new MLabel("Lokale Wundversorgung"));
		add(col + 1, line, input_au2tlo.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2tlo);
		}
		line++;

		// Unlike the plain MLabel rows, MTextDisplay receives forPrint, so these labels get print-
		// or screen-specific rendering.
		add(col, line, new MTextDisplay("Symptomatische Durchfallbehandlung", 'P', forPrint));
		add(col + 1, line, input_au2tdu.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2tdu);
		}
		line++;
		
		add(col, line, new MLabel("Laxantien (inkl. Laktulose)"));
		add(col + 1, line, input_au2tla.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2tla);
		}
		line++;
		
		add(col, line, new MLabel("Antiinflammatorisch"));
		add(col + 1, line, input_au2tma.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2tma);
		}
		line++;
		
		add(col, line, new MLabel("Sonstige medikament\u00f6s"));
		add(col + 1, line, input_au2tme.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2tme);
		}
		line++;
		// The note gets its own row spanning both columns after "Sonstige medikamentös", with a
		// print or screen comment font chosen by forPrint.
		MLabel l = new MLabel("(Unteren Gastrointestinaltrakt betreffend)");
		l.setFont(forPrint ? MGuiStyleFactory.FONT_PRINT_COMMENT : MGuiStyleFactory.FONT_PAINT_COMMENT);
		super.setSpace(0);
		add(col, line++, 2, l);
		
		add(col, line, new MTextDisplay("Apparatives Sphinktertraining", 'P', forPrint));
		add(col + 1, line, input_au2tsp.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2tsp);
		}
		line++;
		
		add(col, line, new MLabel("Stomatherapie"));
		add(col + 1, line, input_au2tst.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2tst);
		}
		line++;
		
		add(col, line, new MLabel("H\u00e4morrhoidenbehandlung"));
		add(col + 1, line, input_au2thä.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2thä);
		}
		line++;
		
		add(col, line, new MLabel("Sonstige"));
		add(col + 1, line, input_au2tdi.getComponent());
		if (forPrint) {
			setMarginText(line, input_au2tdi);
		}
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}
}
