/*
 * Lays out a four-column section for upper endoscopy findings: a three-way radio for an
 * unremarkable, skipped or refused examination, then checkboxes for individual pathological
 * findings, two of which carry an integer field. Elements are created and collected in a Vector
 * first, then placed by row with a local line counter. In print mode, insets are reduced and each
 * input row gets margin text.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MThinLabel;

/**
 * Section 1 of Page 1 of ObererArztEntlassung.
 */
class ObererArztEntlassungPage1Section1 extends GridBagSectionLayout {

	// layout preparation
	// ------------------

	protected LayoutInstance prepareLayout(boolean forPrint) {
	
		Vector myInputElements = new Vector();
	
		final InputMultiRadio input_ao2ob = new InputMultiRadio("ao2ob", "9", 3);
		// Values run "0", "7", "6" across positions 0 to 2; none of them is the "9" passed to the
		// constructor.
		input_ao2ob.setRadio(0, "0", "unauffälliger Befund");
		input_ao2ob.setRadio(1, "7", "nicht durchgeführt");
		input_ao2ob.setRadio(2, "6", "von Patient abgelehnt");
		input_ao2ob.setDynamicCells(true);
		
		final InputElement input_ao2er = new InputCheckBox("ao2er", "1", "9", "Reflux\u00f6sophagitis");
		// This grade field sits beside the reflux checkbox on the same row and is two columns
		// wide.
		final InputInteger input_ao2erg = new InputInteger("ao2erg", null, "9", true);
		input_ao2erg.setColumns(2);
		
		final InputElement input_ao2eb = new InputCheckBox("ao2eb", "1", "9", "Barrett-\u00d6sophagus");
		// This length field sits beside the Barrett checkbox and is three columns wide.
		final InputInteger input_ao2ebl = new InputInteger("ao2ebl", null, "99", true);
		input_ao2ebl.setColumns(3);
		
		final InputElement input_ao2em = new InputCheckBox("ao2em", "1", "9", "sonstige Ösophagitis");
		final InputElement input_ao2es = new InputCheckBox("ao2es", "1", "9", "Stenose");
		final InputElement input_ao2esr = new InputCheckBox("ao2esr", "1", "9", "Speiseretention");
		final InputElement input_ao2eau = new InputCheckBox("ao2eau", "1", "9", "Anastomosenulcus");
		final InputCheckBox input_ao2euv = new InputCheckBox("ao2euv", "1", "9", "Ulcus ventriculi, floride");
		// Only this checkbox has its minimum size set to its preferred size.
		input_ao2euv.setMinimumSize(input_ao2euv.getPreferredSize());
		final InputElement input_ao2eud = new InputCheckBox("ao2eud", "1", "9", "Ulcus duodeni, floride");
		final InputElement input_ao2enb = new InputCheckBox("ao2enb", "1", "9", "Narbenbulbus");
		final InputElement input_ao2eso = new InputCheckBox("ao2eso", "1", "9", "sonstige path. Befunde");

		myInputElements.add(input_ao2ob);
		myInputElements.add(input_ao2er);
		myInputElements.add(input_ao2erg);
		myInputElements.add(input_ao2eb);		
		myInputElements.add(input_ao2ebl);
		myInputElements.add(input_ao2em);
		myInputElements.add(input_ao2es);
		myInputElements.add(input_ao2esr);
		myInputElements.add(input_ao2eau);
		myInputElements.add(input_ao2euv);
		myInputElements.add(input_ao2eud);
		myInputElements.add(input_ao2enb);
		myInputElements.add(input_ao2eso);

		int line = 0;
		int col = 0;

		// set columns of grid (all further cells are implicitly "relative")
		super.setColumnNumber(4);
			
		// Only in print mode are the default insets set to 0,0 and addSpace(4) placed before the
		// separator; screen mode keeps both defaults.
		if (forPrint) {
			super.setDefaultInsetsHeight(0,0);
		}
		
		if (forPrint) {
			addSpace(4);
		}
		
		add(col, line++, 4, new Separator());
		
		// Row 1 holds the heading in column 0 and the radio across columns 1 to 3.
		add(col, line, new BoldText("OBERE ENDOSKOPIE:"));
		add(col+1, line, 3, input_ao2ob.getComponent());
		if (forPrint) {
			setMarginText(line, input_ao2ob);
		}
		++line;
		add(col, line, new MThinLabel("(während Reha)"));
		add(col+1, line++, 3, new BoldText("falls durchgeführt und path. Befunde"));
		// The heading "Morphologische Befunde:" is split over column 0 of rows 3 and 4, beside the
		// first two findings.
		add(col, line, new BoldText("Morphologische"));
		add(col+1, line, input_ao2er.getComponent());
		// Checkbox, integer field and unit label fill columns 1 to 3 of one row, and both inputs
		// share a single margin-text call.
		add(col+2, line, input_ao2erg.getComponent());
		add(col+3, line, new MLabel("Grad nach Savary Miller (1-4)"));
		if (forPrint) {
			setMarginText(line, input_ao2er, input_ao2erg);
		}
		++line;
		
		add(col, line, new BoldText("Befunde:"));
		add(col+1, line, input_ao2eb.getComponent());
		add(col+2, line, input_ao2ebl.getComponent());
		add(col+3, line, new MLabel("Längenausdehnung in cm"));
		if (forPrint) {
			setMarginText(line, input_ao2eb, input_ao2ebl);
		}
		++line;		
		// From here each finding gets its own row with the checkbox in column 1; only this row and
		// the last one add a note across columns 2 and 3.
		add(col+1, line, input_ao2em.getComponent());
		add(col+2, line, 2, new MLabel("(Mykose, Verätzung, ungekl. Ätiologie)"));
		if (forPrint) {
			setMarginText(line, input_ao2em);
		}
		++line;
		add(col+1, line, input_ao2es.getComponent());
		if (forPrint) {
			setMarginText(line, input_ao2es);
		}
		++line;
		add(col+1, line, input_ao2esr.getComponent());
		if (forPrint) {
			setMarginText(line, input_ao2esr);
		}
		++line;
		add(col+1, line, input_ao2eau.getComponent());
		if (forPrint) {
			setMarginText(line, input_ao2eau);
		}
		++line;
		add(col+1, line, input_ao2euv.getComponent());
		if (forPrint) {
			setMarginText(line, input_ao2euv);
		}
		++line;
		add(col+1, line, input_ao2eud.getComponent());
		if (forPrint) {
			setMarginText(line, input_ao2eud);
		}
		++line;
		add(col+1, line, input_ao2enb.getComponent());
		if (forPrint) {
			setMarginText(line, input_ao2enb);
		}
		++line;
		add(col+1, line, input_ao2eso.getComponent());
		add(col+2, line, 2, new MLabel("(z.B. Erosionen, Divertikel, Hiatushernie)"));
		if (forPrint) {
			setMarginText(line, input_ao2eso);
		}
		++line;

		// The instance receives the thirteen inputs in Vector order, starting with input_ao2ob;
		// labels and headings are not included.
		return new ConcreteLayoutInstance(myInputElements);
	}
}
