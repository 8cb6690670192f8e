/*
 * Lays out a three-column section of four radio questions: Helicobacter status, whether
 * eradication was done, its result, and an earlier suspicion of functional upper-abdominal
 * complaints. All elements are created first and gathered in a Vector for the returned
 * ConcreteLayoutInstance, then placed row by row. In print mode each input row also gets margin
 * text.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

/**
 * Section 2 of ObererArztAufnahme.Page1.
 */
class ObererArztAufnahmePage1Section2 extends GridBagSectionLayout {
	
	// layout preparation
	// ------------------

	protected LayoutInstance prepareLayout(boolean forPrint) {
		// create input elements
		// (only here)
		
		Vector myInputElements = new Vector();
		//--------------------
		// page 1
		final InputMultiRadio input_ao1vhp = new InputMultiRadio("ao1vhp", "9", 4);
		// Codes do not follow position: "1" is first, "0" second, then "7" and "8".
		input_ao1vhp.setRadio(0, "1", "positiv");
		input_ao1vhp.setRadio(1, "0", "negativ");
		input_ao1vhp.setRadio(2, "7", "nicht untersucht");
		input_ao1vhp.setRadio(3, "8", "unklar");
				
		final InputMultiRadio input_ao1ve = new InputMultiRadio("ao1ve", "9", 4);
		input_ao1ve.setRadio(0, "1", "erfolgt");
		input_ao1ve.setRadio(1, "0", "nicht erfolgt");
		input_ao1ve.setRadio(2, "8", "unklar");
						
		final InputMultiRadio input_ao1vee = new InputMultiRadio("ao1vee", "9", 3);
		input_ao1vee.setRadio(0, "1", "eradiziert");
		input_ao1vee.setRadio(1, "0", "nicht eradiziert");
		input_ao1vee.setRadio(2, "8", "nicht kontrolliert / unklar");
		input_ao1vee.setDynamicCells(true);
		
		final InputMultiRadio input_ao1vfo = new InputMultiRadio("ao1vfo", "9", 3);
		input_ao1vfo.setRadio(0, "1", "ja");
		input_ao1vfo.setRadio(1, "0", "nein");
		input_ao1vfo.setRadio(2, "8", "unklar");
		input_ao1vfo.setDynamicCells(true);
		// page 1 questions

		myInputElements.add(input_ao1vhp);	
		myInputElements.add(input_ao1ve);
		myInputElements.add(input_ao1vee);
		myInputElements.add(input_ao1vfo);

			
		// prepare for layouting
		// ---------------------
		
		int line = 0;
		int col = 0;
		
		// This constant has the same height as the literal 8 used at the top, and both spacers
		// between question blocks use it.
		final int page1_spacerHeight = 8;

		// set columns of grid (all further cells are implicitly "relative")
		super.setColumnNumber(3);

		// layout
		// ------

		addSpace(8);

		{
			add(col, line++, 3,  new BoldText("Helicobacter-Status bei Aufnahme laut Vorbefunde/Angabe:"));
			// The heading uses line++ and spans all columns, so the radio goes on the next row
			// starting at column 1, leaving column 0 blank.
			add(col+1, line, 2, input_ao1vhp.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vhp);
			}
			++line;
		}
		// Hp-question
		
		addSpace(page1_spacerHeight);
		// extra spacer
		
		{
			// The heading and the eradication radio share one row, and addSpace is called between
			// placing them without changing line.
			add(col, line, new BoldText("Eradikation:"));
			addSpace(8);
			add(col+1, line, 2, input_ao1ve.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1ve);
			}
			++line;
			// The result radio sits one row below the eradication radio, in column 2, behind its
			// label in column 1.
			add(col+1, line, new MLabel("  Ergebnis:"));
			add(col+2, line, input_ao1vee.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vee);
			}
			++line;
		}
		// eradication question

		addSpace(page1_spacerHeight);
		// extra spacer

		{
			add(col, line++, 3, new BoldText("Wurde schon einmal der Verdacht auf \"funktionelle Oberbauchbeschwerden\" geäußert?"));
			add(col+1, line, 2, input_ao1vfo.getComponent());
			if (forPrint) {
				setMarginText(line, input_ao1vfo);
			}
			++line;
		}
		// V query

		return new ConcreteLayoutInstance(myInputElements);
	}
}
