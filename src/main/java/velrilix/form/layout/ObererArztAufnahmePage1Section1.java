/*
 * Builds a three-column form section with three blocks: seven three-way radios about past
 * operations, the month and year of the last operation, and eight known-disease rows whose radios
 * offer up to five ways the diagnosis was confirmed. prepareLayout first creates every input
 * element and collects it in a Vector. It then places labels and components row by row, using a
 * local line counter that advances after each row. When forPrint is true, each input row also gets
 * margin text. The collected elements are handed to the returned ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

/**
 * Section 1 of ObererArztAufnahme.Page1.
 */
class ObererArztAufnahmePage1Section1 extends GridBagSectionLayout {

	// input element factories
	// -----------------------
	
	// nein/ja/unklar radio
	private InputMultiRadio createO(String field) {
		// Radio values are "0", "1" and "8" at positions 0 to 2, and the "9" given to the
		// constructor is not one of them. All seven operation questions are built by this one
		// factory, so changing a code here changes all seven.
		InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
		radio.setRadio(0, "0", "nein");
		radio.setRadio(1, "1", "ja");
		radio.setRadio(2, "8", "unklar");
		radio.setDynamicCells(true);
		
		return radio;
	}
	
	// nein/klinisch/option 2/option 3/unklar radio; a null text leaves its cell empty
	private InputMultiRadio createV(String field, String option2Text, String option3Text) {
		// Five slots are always reserved, so "unklar" lands at index 4 with value "8" whichever
		// optional texts are null.
		final int size = 5;
		InputMultiRadio radio = new InputMultiRadio(field, "9", size, true);
		int count = 0;
		radio.setRadio(count++, "0", "nein");
		radio.setRadio(count++, "1", "klinisch");
		if (option2Text != null) {
			radio.setRadio(count, "2", option2Text);
		}
		// The count advances even when option2Text is null, which leaves slot 2 unset instead of
		// shifting later choices left; for example createV(field, null, "Manometrie") fills slots
		// 0, 1, 3 and 4.
		++count;
		if (option3Text != null) {
			radio.setRadio(count, "3", option3Text);
		}
		++count;
		// Unlike createO, this factory does not call setDynamicCells.
		radio.setRadio(count++, "8", "unklar");
		return radio;
	}
	
	
	// layout preparation
	// ------------------

	protected LayoutInstance prepareLayout(boolean forPrint) {
		// create input elements
		// (only here)
		
		Vector myInputElements = new Vector();
		//--------------------
		// page 1
		final InputElement input_ao1opo = createO("ao1opo");
		final InputElement input_ao1opf = createO("ao1opf");
		final InputElement input_ao1opu = createO("ao1opu");
		final InputElement input_ao1op1 = createO("ao1op1");
		final InputElement input_ao1op2 = createO("ao1op2");
		final InputElement input_ao1opy = createO("ao1opy");
		final InputElement input_ao1ops = createO("ao1ops");
		// page 1 O-questions 
		
		final InputInteger input_ao1lom = new InputInteger("ao1lom");
		// The month field is three columns wide and limited to 1 through 12.
		input_ao1lom.setColumns(3);
		input_ao1lom.setLimits(1, 12);
		final InputInteger input_ao1loj = InputInteger.createYear("ao1loj");
		// The year field is limited to 1800 through 2200.
		input_ao1loj.setLimits(1800, 2200);
		// page 1 O-date
		
		final InputElement input_ao1vfd = createV("ao1vfd", null, "Manometrie");		
		final InputElement input_ao1vre = createV("ao1vre", "Endoskopie", "pH-Metrie");		
		final InputElement input_ao1vuv = createV("ao1vuv", "Endoskopie", "Röntgen");		
		final InputElement input_ao1vud = createV("ao1vud", "Endoskopie", "Röntgen");		
		final InputElement input_ao1vub = createV("ao1vub", "Endoskopie", "Röntgen");		
		// With option3Text null, slot 3 stays empty, so "histologisch" keeps value "2" at index 2
		// and "unklar" keeps value "8" at index 4.
		final InputElement input_ao1vga = createV("ao1vga", "histologisch", null);
		final InputElement input_ao1vgb = createV("ao1vgb", "histologisch", null);
		final InputElement input_ao1vgc = createV("ao1vgc", "histologisch", null);
		// page 1 V-questions 
		
		myInputElements.add(input_ao1opo);
		// The order of these additions is the order of elements in the Vector passed to
		// ConcreteLayoutInstance, so a new input has to be added here as well as placed in the
		// grid below.
		myInputElements.add(input_ao1opf);
		myInputElements.add(input_ao1opu);
		myInputElements.add(input_ao1op1);
		myInputElements.add(input_ao1op2);
		myInputElements.add(input_ao1opy);
		myInputElements.add(input_ao1ops);
		myInputElements.add(input_ao1lom);
		myInputElements.add(input_ao1loj);
		myInputElements.add(input_ao1vfd);
		myInputElements.add(input_ao1vre);
		myInputElements.add(input_ao1vuv);
		myInputElements.add(input_ao1vud);
		myInputElements.add(input_ao1vub);
		myInputElements.add(input_ao1vga);
		myInputElements.add(input_ao1vgb);
		myInputElements.add(input_ao1vgc);

			
		// prepare for layouting
		// ---------------------
		
		int line = 0;
		// line is the grid row; heading rows advance it at once with line++, while input rows
		// advance it with ++line only after margin text is set for that same row.
		int col = 0;
		
		// set columns of grid (all further cells are implicitly "relative")
		super.setColumnNumber(3);
		
		addSpace(4);
		
		// layout
		// ------

		{
			add(col, line++, 3, new Separator());
		}
		
		{
			add(col, line++, 3, new BoldText("Vorbefunde:"));
		}
		// Sepearator+Vorbefunde
		
		addSpace(8);
		// extra spacer
		
		{
			add(col, line++, 3, new BoldText("Operation an Ösophagus und Magen:"));
		}
		// Operation

		super.setRuler(line - 1, 3, 2, forPrint);
		
		{
			// The preceding setRuler call gets line - 1, which is 2 here, the Operation heading
			// row after the separator at 0 and "Vorbefunde" at 1, not this first operation row at
			// 3. Each operation label spans columns 0 and 1, and its radio goes in column 2.
			add(col, line, 2, new MLabel("Ösophagusresektion: ", 2));
			add(col + 2, line, input_ao1opo.getComponent());
			if (forPrint) {
				// setMarginText must receive the row the components were placed on, which is why
				// ++line comes after it.
				setMarginText(line, input_ao1opo);
			}
			++line;
		}
		{
			add(col, line, 2, new MLabel("Fundoplikatio: ", 2));
			add(col + 2, line, input_ao1opf.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1opf);
			}
			++line;
		}
		{
			add(col, line, 2, new MLabel("Ulcusübernähung: ", 2));
			add(col + 2, line, input_ao1opu.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1opu);
			}
			++line;
		}
		{
			add(col, line, 2, new MLabel("BI-Resektion: ", 2));
			add(col + 2, line, input_ao1op1.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1op1);
			}
			++line;
		}
		{
			add(col, line, 2, new MLabel("BII-Resektion: ", 2));
			add(col + 2, line, input_ao1op2.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1op2);
			}
			++line;
		}
		{
			add(col, line, 2, new MLabel("Resektion mit Y-Roux: ", 2));
			add(col + 2, line, input_ao1opy.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1opy);
			}
			++line;
		}
		{
			add(col, line, 2, new MLabel("Sonstige Operationen: ", 2));
			add(col + 2, line, input_ao1ops.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1ops);
			}
			++line;
		}
		// O-options
		
		addSpace(8);
		// extra spacer
		
		{
			add(col, line++, 3, new BoldText("Wann erfolgte die letzte o.g. Operation?"));
		}

		{
			MPanel panel;

			// Month and year each sit in a left-aligned FlowLayout panel with zero gaps, so label
			// and field stay together; month goes in column 0 and year in column 2, leaving column
			// 1 empty.
			panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			panel.add(new MLabel("Monat: "));
			panel.add(input_ao1lom.getComponent());
			add(col, line, panel);
			
			panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			panel.add(new MLabel("Jahr: "));
			panel.add(input_ao1loj.getComponent());
			add(col+2, line, panel);
			
			if (forPrint) {
				// Both fields share one margin-text call because they occupy a single row.
				setMarginText(line, input_ao1lom, input_ao1loj);
			}
			++line;
		}
		// O-date query 
			
		addSpace(8);
		// extra spacer
		
		{
			add(col, line++, 3, new BoldText("Welche Erkrankungen sind bereits bekannt und wie ist die Diagnose gesichert?"));
		}
		// V-query
		
		super.setRuler(line, 3, 2, forPrint);
		// V-options
		
		{
			// setRuler above gets the current line, this first disease row, because the heading
			// was placed with line++. Disease rows put the label in column 0 and the radio across
			// columns 1 and 2, the reverse of the operation rows.
			add(col, line, new MLabel("Funktionelle Dysphagie"));
			add(col+1, line, 2, input_ao1vfd.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vfd);
			}
			++line;
		}
		{
			add(col, line, new MLabel("Refluxkrankheit"));
			add(col+1, line, 2, input_ao1vre.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vre);
			}
			++line;
		}
		{
			add(col, line, new MLabel("Ulcus ventriculi"));
			add(col+1, line, 2, input_ao1vuv.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vuv);
			}
			++line;
		}
		{
			add(col, line, new MLabel("Ulcus duodeni"));
			add(col+1, line, 2, input_ao1vud.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vud);
			}
			++line;
		}
		{
			// This row alone uses an MTextDisplay, which also receives forPrint, instead of an
			// MLabel.
			add(col, line, new MTextDisplay("Ulkusblutung/ -perforation", 'P', forPrint));
			add(col+1, line, 2, input_ao1vub.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vub);
			}
			++line;
		}
		{
			add(col, line, new MLabel("A-Gastritis"));
			add(col+1, line, 2, input_ao1vga.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vga);
			}
			++line;
		}
		{
			add(col, line, new MLabel("B-Gastritis"));
			add(col+1, line, 2, input_ao1vgb.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vgb);
			}
			++line;
		}
		{
			add(col, line, new MLabel("C-Gastritis"));
			add(col+1, line, 2, input_ao1vgc.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vgc);
			}
			++line;
		}

		// Only the entries of myInputElements go into the instance; labels, headings and panels
		// placed in the grid are not part of it.
		return new ConcreteLayoutInstance(myInputElements);
	}
}
