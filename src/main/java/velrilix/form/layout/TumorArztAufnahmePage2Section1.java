/*
 * Builds the single section of the second admission page. It holds four single-choice radio groups
 * on tumour marker at surgery and over the course, treatment intention and patient information,
 * two integer fields for months since diagnosis and a Karnofsky index, and a choice on
 * psychological findings. prepareLayout creates the inputs, gathers all seven in a Vector, then
 * lays them out over two columns with a running row counter. Headed blocks are separated by
 * addSpace(16), and in print mode each input's row receives margin text. The Vector comes back
 * inside a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

class TumorArztAufnahmePage2Section1 extends GridBagSectionLayout
{
	protected LayoutInstance prepareLayout(boolean forPrint)
	{
		Vector myInputElements = new Vector();

		// elements definition
		InputMultiRadio input_at1tmo = new InputMultiRadio("at1tmo", "9", 5);
		input_at1tmo.setRadio(0, "0", "normal");
		input_at1tmo.setRadio(1, "1", "erhöht");
		input_at1tmo.setRadio(2, "8", "nicht bekannt");		

		InputMultiRadio input_at1tmv = new InputMultiRadio("at1tmv", "9", 5);
		input_at1tmv.setRadio(0, "0", "gleichbleibend");
		input_at1tmv.setRadio(1, "1", "Grauzone");
		input_at1tmv.setRadio(2, "2", "angestiegen");
		input_at1tmv.setRadio(3, "3", "abgefallen");
		input_at1tmv.setRadio(4, "8", "nicht bekannt");

		InputMultiRadio input_at1bia = new InputMultiRadio("at1bia", "9", 5);
		input_at1bia.setRadio(0, "0", "kurativ");
		input_at1bia.setRadio(1, "1", "palliativ");
		input_at1bia.setRadio(2, "8", "nicht bekannt");

		InputMultiRadio input_at1auf = new InputMultiRadio("at1auf", "9", 5);
		input_at1auf.setRadio(0, "0", "nicht");
		input_at1auf.setRadio(1, "1", "teilweise  *");
		input_at1auf.setRadio(2, "2", "umfassend");
		input_at1auf.setRadio(3, "8", "unklar");

		// Both integer inputs are built with the same arguments, including a null second argument,
		// and set to four columns.
		InputInteger input_at1mod  = new InputInteger("at1mod", null, "999", true);
		input_at1mod.setColumns(4);
		InputInteger input_at1ki  = new InputInteger("at1ki", null, "999", true);
		input_at1ki.setColumns(4);

		InputElement input_at1pa = InputMultiRadio.createYesNo3("at1pa", "unsicher");

		// set input elements at right section
		myInputElements.add(input_at1tmo);
		myInputElements.add(input_at1tmv);
		myInputElements.add(input_at1bia);
		myInputElements.add(input_at1auf);
		myInputElements.add(input_at1mod);
		myInputElements.add(input_at1ki);
		myInputElements.add(input_at1pa);

		// layout creation
		int col = 0, line = 0;
		super.setColumnNumber(2);
		Color c = forPrint ? Color.gray : Color.black;
		Font  f = forPrint ? MGuiStyleFactory.FONT_CODE : input_at1tmo.getFont();

		// Rows trace as follows: heading at 0, "bei OP:" at 1, at1tmo at 2. Its margin text also
		// goes to row 2, and line becomes 3 for the next heading.
		add(col, line++, 2, new BoldText("Relevanter Tumormarker:"));
		this.addSpace(16);

		add(col, line++, 2, new BoldText("bei OP:"));
		add(col, line, 2, input_at1tmo.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1tmo);
		line++;
		this.addSpace(16);

		add(col, line++, 2, new BoldText("im Verlauf bis Reha:"));
		add(col, line, 2, input_at1tmv.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1tmv);
		line++;
		this.addSpace(16);

		add(col, line++, 2, new BoldText("Behandlungsintention zu Rehabeginn:"));
		add(col, line, 2, input_at1bia.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1bia);
		line++;
		this.addSpace(16);

		add(col, line++, 2, new BoldText("Aufklärung des Patienten:"));
		add(col, line, 2, input_at1auf.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1auf);
		line++;
		add(col, line++, 2, new MTextDisplay("   *)  (über Grunderkrankung aufgeklärt, aber nicht adäquat über Tumorrest/Prognose)", 'C', forPrint));
		this.addSpace(16);

		add(col, line++, 2, new BoldText("Zeit seit Diagnosestellung in Monaten:"));
		// The integer field and its unit label share one left-aligned FlowLayout panel with zero
		// gaps. The panel is placed in the second column only, like the Karnofsky panel below, and
		// its margin text is keyed to the panel's row.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_at1mod.getComponent());
		panel.add(new MLabel("  Monate"));
		add(col+1, line, panel);
		if( forPrint ) this.setMarginText(line, input_at1mod);
		line++;
		this.addSpace(16);

		add(col, line++, 2, new Separator(Color.gray));
		this.addSpace(16);

		add(col, line++, 2, new BoldText("Beeinträchtigung der Lebensqualität:"));
		// On this row the first column carries a right-aligned label and the second the field's
		// panel, so label and field share one row.
		add(col, line, new MLabel("Karnofsky-Index:", MLabel.RIGHT));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_at1ki.getComponent());
		add(col+1, line, panel);
		if( forPrint ) this.setMarginText(line, input_at1ki);
		line++;
		this.addSpace(16);

		add(col, line++, 2, new BoldText("Zeigt der Patient  psychische Auffälligkeiten?"));
		// The answer sits in the second column, on the row after the full-width question.
		add(col+1, line, input_at1pa.getComponent());
		if( forPrint ) this.setMarginText(line, input_at1pa);
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}
}
