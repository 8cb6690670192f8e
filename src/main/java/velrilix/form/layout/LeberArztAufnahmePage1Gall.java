/*
 * Builds a two-column grid section with three radio groups and a year field. The input elements
 * are created first and collected in a Vector, then their components are placed row by row beside
 * labels and headings. In print mode each input's row also gets margin text. The collected
 * elements are returned wrapped in a ConcreteLayoutInstance, which is how the caller reaches the
 * values entered.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class LeberArztAufnahmePage1Gall
extends GridBagSectionLayout {

	protected LayoutInstance prepareLayout (boolean forPrint) {
		Vector myInputElements = new Vector ();
		// Each setRadio call fills one slot with a stored code and its label; here the codes are
		// 0, 1, 2, 3 and 8.
		InputMultiRadio input_al1gu  = new InputMultiRadio ("al1gu", "9", 5, true);
		 input_al1gu.setRadio (0, "0", "nein");
		 input_al1gu.setRadio (1, "1", "ja, anamnestisch");
		 input_al1gu.setRadio (2, "2", "ja, in situ Blase");
		 input_al1gu.setRadio (3, "3", "ja, in situ Wege");
		 input_al1gu.setRadio (4, "8", "unklar");
		 	input_al1gu.setDynamicCells (true);
		InputMultiRadio input_al1gc  = new InputMultiRadio ("al1gc", "9", 5, true);
		 input_al1gc.setRadio (0, "0", "nein");
		 input_al1gc.setRadio (1, "1", "ja, anamnestisch");
		 input_al1gc.setRadio (2, "2", "ja, aktuell");
		 input_al1gc.setRadio (3, "8", "unklar");
		 	input_al1gc.setDynamicCells (true);
		// This group takes the extra 3, 2 arguments and six options, codes 0 to 4 and 8.
		InputMultiRadio input_al1gvo = new InputMultiRadio ("al1gvo", "9", 3, 2, true);
		 input_al1gvo.setRadio (0, "0", "keine");
		 input_al1gvo.setRadio (1, "1", "Zystektomie lap.");
		 input_al1gvo.setRadio (2, "2", "Zystekomie offen");
		 input_al1gvo.setRadio (3, "3", "GallenwegsOp. endosk. (PC Stent)");
		 input_al1gvo.setRadio (4, "4", "GallenwegsOp. offen");
		 input_al1gvo.setRadio (5, "8", "unklar");
		 	input_al1gvo.setDynamicCells (true);
		 InputElement input_al1gvj = InputInteger.createYear ("al1gvj");

		 // Only elements added to this Vector end up in the returned instance.
		 myInputElements.add (input_al1gu);
		 myInputElements.add (input_al1gc);
		 myInputElements.add (input_al1gvo);
		 myInputElements.add (input_al1gvj);

	     int line = 0;
	     int col  = 0;

	     // panel start: gall

	     super.setColumnNumber  (2);
	     super.setDefaultInsetsHeight  (0, 0);
	     super.addSpace (8);
	     add (col, line++, 2, new Separator (Color.gray));
	     add (col, line++, 2, new BoldText ("GALLENWEGE  (PSC siehe Leber)"));
 		    // Half the 8-pixel gap, so 4 between subsections.
 		    super.addSpace (8/2);
 		  add (col, line++, 2, new BoldText ("Wahrscheinliche Ursache:"));
	     // line is advanced only after setMarginText, so the margin text is attached to the row
	     // holding the input.
	     add (col,   line, new MLabel ("Steinleiden:"));
	     add (col+1, line, input_al1gu.getComponent ());
        if (forPrint)
            setMarginText (line, input_al1gu);
        line++;
	     add (col,   line, new MLabel ("Cholestase:"));
	     add (col+1, line, input_al1gc.getComponent ());
        if (forPrint)
            setMarginText (line, input_al1gc);
        line++;

 		    super.addSpace (8/2);
 		  add (col, line++, 2, new BoldText ("Letzte Voroperation:"));
 		  add (col, line,   2, input_al1gvo.getComponent ());
        if (forPrint)
            setMarginText (line, input_al1gvo);
        line++;

 		  // Left-aligned FlowLayout with no gaps keeps the sentence and the year field together on
 		  // one line spanning both columns.
 		  MPanel panel = new MPanel (new FlowLayout (FlowLayout.LEFT, 0, 0));
 		  	panel.add (new MLabel ("Die letzte Operation erfolgte im Jahr "));
 		  	panel.add (input_al1gvj.getComponent ());
 		  add (col, line, 2, panel);
        if (forPrint)
            setMarginText (line, input_al1gvj);
        line++;

 		  return new ConcreteLayoutInstance (myInputElements);
	}
}
