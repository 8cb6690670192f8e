/*
 * Builds the second section of the first admission page. It holds four single-choice radio groups
 * on prior treatment, second operation, stoma and non-operative therapy, then four checkboxes for
 * the kind of therapy. prepareLayout creates each input, collects all eight in a Vector, and
 * places their components in a two-column grid using a running row counter. Each block is headed
 * by bold text, and some blocks end with a footnote line. When forPrint is true, each input's row
 * also gets margin text through setMarginText, and the Vector is returned wrapped in a
 * ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

class TumorArztAufnahmePage1Section2 extends GridBagSectionLayout
{
	protected LayoutInstance prepareLayout(boolean forPrint)
	{
		// Holds every input of this section and is handed to the ConcreteLayoutInstance on return,
		// so an input placed in the grid but never added here is not in the Vector that instance
		// receives.
		Vector myInputElements = new Vector();

		// elements definition
		InputMultiRadio input_at1vb = new InputMultiRadio("at1vb", "9", 3, 2, true);
		input_at1vb.setRadio(0, "1", "Organteilresektion");
		input_at1vb.setRadio(1, "2", "Organresektion");
		input_at1vb.setRadio(2, "3", "Organgrenzen überschreitende Resektion");
		// The asterisk on this option points to the footnote line placed directly after the at1vb
		// group.
		input_at1vb.setRadio(3, "4", "Palliativeingriff  *");
		input_at1vb.setRadio(4, "5", "nicht operiert");
		input_at1vb.setRadio(5, "8", "nicht bekannt / unklar");
		input_at1vb.setDynamicCells(true);

		InputMultiRadio input_at1ze = new InputMultiRadio("at1ze", "9", 1, 4 , true);
		input_at1ze.setRadio(0, "0", "nein");
		input_at1ze.setRadio(1, "1", "wegen Rezidiv/Metastase");
		// The double asterisk ties this option to the second footnote line, placed after the at1ze
		// group.
		input_at1ze.setRadio(2, "2", "wegen sonstiger Folgeprobleme  **");
		input_at1ze.setRadio(3, "8", "nicht bekannt / unklar");
		input_at1ze.setDynamicCells(true);

		InputMultiRadio input_at1sto = new InputMultiRadio("at1sto", "9", 4);
		input_at1sto.setRadio(0, "0", "nein");
		input_at1sto.setRadio(1, "1", "passager, noch vorhanden");
		input_at1sto.setRadio(2, "2", "passager, bereits zurückverlegt");
		input_at1sto.setRadio(3, "3", "definitiv");
		input_at1sto.setDynamicCells(true);

		InputMultiRadio input_at1not = new InputMultiRadio("at1not", "9", 3);
		input_at1not.setRadio(0, "0", "nein");
		input_at1not.setRadio(1, "1", "ja, noch laufend");
		input_at1not.setRadio(2, "2", "ja, bereits abgeschlossen");
		input_at1not.setDynamicCells(true);

		InputElement input_at1st = InputCheckBox.createDefault("at1st", "Strahlentherapie");
		InputElement input_at1ct = InputCheckBox.createDefault("at1ct", "Chemotherapie");
		InputElement input_at1at = InputCheckBox.createDefault("at1at", "Alternativtherapie (z.B. Mistel) oder Immuntherapie (z.B. Interferon)");
		InputElement input_at1so = InputCheckBox.createDefault("at1so", "Sonstiges");

		// set input elements at right section
		myInputElements.add(input_at1vb);
		myInputElements.add(input_at1ze);
		myInputElements.add(input_at1sto);
		myInputElements.add(input_at1not);
		myInputElements.add(input_at1st);
		myInputElements.add(input_at1ct);
		myInputElements.add(input_at1at);
		myInputElements.add(input_at1so);

		// layout creation
		int col = 0, line = 0;
		// Every full-width row below spans both columns. The counter starts at 0: the separator
		// takes row 0, the heading row 1, the hint row 2 and the at1vb group row 3. After the
		// group line becomes 4, which the footnote uses.
		super.setColumnNumber(2);
		add(col, line++, 2, new Separator(Color.gray));

		add(col, line++, new BoldText("Vorbehandlung:"));
		add(col, line++, 2, new MTextDisplay("(Nur genau ein Kreuz setzen!)", 'C', forPrint));
		// The counter is not incremented inside add here, so setMarginText receives the same row
		// as the component. Incrementing in the call would attach the margin text to the following
		// row.
		add(col, line  , 2, input_at1vb.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1vb);
		line++;
		add(col, line++, 2, new MTextDisplay("   *) (explorativ, keine Resektion z.B. Entlastung, Drainage)", 'C', forPrint));
		this.addSpace(8);

		add(col, line++, new BoldText("Zweiteingriff:"));
		add(col, line++, 2, new MTextDisplay("(Nur genau ein Kreuz setzen!)", 'C', forPrint));
		add(col, line,   2, input_at1ze.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1ze);
		line++;
		add(col, line++, 2, new MTextDisplay("   **)  (z.B. wegen Abszeß, Narbenhernie, Blutung, Ileus, Anastomoseninsuffizienz)", 'C', forPrint));
		this.addSpace(8);

		add(col, line++, 2, new BoldText("Stoma:"));
		add(col, line, 2, input_at1sto.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1sto);
		line++;
		this.addSpace(8);

		add(col, line++, 2, new BoldText("Nicht-Operative-Therapie:"));
		add(col, line, 2, input_at1not.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1not);
		line++;
		this.addSpace(8);

		// The four checkboxes follow on consecutive rows below this question, each followed by its
		// own margin-text call in print mode.
		add(col, line++, 2, new BoldText("Wenn ja, welche der folgenden Therapien werden/wurden durchgeführt?"));
		add(col, line, 2, input_at1st.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1st);
		line++;
		add(col, line, 2, input_at1ct.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1ct);
		line++;
		add(col, line, 2, input_at1at.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1at);
		line++;
		add(col, line, 2, input_at1so.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1so);
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}
}
