/*
 * Builds a three-column grid section of radio groups, a yes/no group and two year fields. All nine
 * input elements are created and configured first, then added to a Vector whose order is the order
 * the returned instance holds them. The layout then places headings, labels and components row by
 * row. In print mode each input's row also gets margin text. Finally the Vector is wrapped in a
 * ConcreteLayoutInstance, which is how callers get at the values entered.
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

class LeberArztAufnahmePage1Liver
extends GridBagSectionLayout {

	protected LayoutInstance prepareLayout (boolean forPrint) {
		Vector myInputElements = new Vector ();
		// Five slots with codes 0, 1, 2, 7 and 8; this group and al1lua do not call
		// setDynamicCells.
		InputMultiRadio input_al1luv = new InputMultiRadio ("al1luv", "9", 5, true);
		input_al1luv.setRadio (0, "0", "nein");
		input_al1luv.setRadio (1, "1", "Virus B");
		input_al1luv.setRadio (2, "2", "Virus C");
		input_al1luv.setRadio (3, "7", "Andere");
		input_al1luv.setRadio (4, "8", "unklar");
		InputMultiRadio input_al1lua = new InputMultiRadio ("al1lua", "9", 5, true);
		input_al1lua.setRadio (0, "0", "nein");
		input_al1lua.setRadio (1, "1", "Verdacht");
		input_al1lua.setRadio (2, "2", "sicher");
		input_al1lua.setRadio (3, "8", "unklar");
		// Unlike the other groups this one has no "nein" option; its codes run 1, 2, 3, 4, 7 and
		// 8.
		InputMultiRadio input_al1lus = new InputMultiRadio ("al1lus", "9", 6, true);
		input_al1lus.setRadio (0, "1", "PBC");
		input_al1lus.setRadio (1, "2", "PSC");
		input_al1lus.setRadio (2, "3", "autoimm.");
		input_al1lus.setRadio (3, "4", "FE");
		input_al1lus.setRadio (4, "7", "sonst (z.B. tox)");
		input_al1lus.setRadio (5, "8", "unklar");
		input_al1lus.setDynamicCells (true);
		InputElement input_al1lhj = InputInteger.createYear ("al1lhj");
		// Uses the extra 3, 2 arguments with six options, codes 0 to 4 and 8, as does al1lvo
		// below.
		InputMultiRadio input_al1lhb = new InputMultiRadio ("al1lhb", "9", 3, 2, true);
		input_al1lhb.setRadio (0, "0", "nichts bekannt");
		input_al1lhb.setRadio (1, "1", "unspez. Zellschaden");
		input_al1lhb.setRadio (2, "2", "Entz. ohne Fibrose");
		input_al1lhb.setRadio (3, "3", "Entz. mit Fibrose");
		input_al1lhb.setRadio (4, "4", "Zirrhose");
		input_al1lhb.setRadio (5, "8", "unklar");
		InputMultiRadio input_al1lvb = new InputMultiRadio ("al1lvb", "9", 4, true);
		input_al1lvb.setRadio (0, "0", "nein");
		input_al1lvb.setRadio (1, "1", "ja, ohne bisher Blutung");
		input_al1lvb.setRadio (2, "2", "ja, mit bisher Blutung");
		input_al1lvb.setRadio (3, "8", "unklar");
		input_al1lvb.setDynamicCells (true);
		// Built through the createYesNo3 factory with "unklar" as its third option, instead of
		// setting radios one by one.
		InputElement input_al1lvs = InputMultiRadio.createYesNo3 ("al1lvs", "unklar");
		InputMultiRadio input_al1lvo = new InputMultiRadio ("al1lvo", "9", 3, 2, true);
		input_al1lvo.setRadio (0, "0", "keine");
		input_al1lvo.setRadio (1, "1", "endoskop. (z.B. Tips)");
		input_al1lvo.setRadio (2, "2", "Shunt-Op.");
		input_al1lvo.setRadio (3, "3", "LTX");
		input_al1lvo.setRadio (4, "7", "sonst");
		input_al1lvo.setRadio (5, "8", "unklar");
		input_al1lvo.setDynamicCells (true);
		InputElement input_al1lvj = InputInteger.createYear ("al1lvj");

		myInputElements.add (input_al1luv);
		myInputElements.add (input_al1lua);
		myInputElements.add (input_al1lus);
		myInputElements.add (input_al1lhj);
 		myInputElements.add (input_al1lhb);
 		myInputElements.add (input_al1lvb);
		myInputElements.add (input_al1lvs);
 		myInputElements.add (input_al1lvo);
 		myInputElements.add (input_al1lvj);

 	    int line = 0;
	    int col  = 0;

 	    // panel start: liver

	    super.setDefaultInsetsHeight  (0, 0);
		// Three columns: labels in column 0, most inputs spanning columns 1 and 2.
		super.setColumnNumber  (3);
			add (col, line++, 3, new Separator ());
		add (col, line++, 3, new BoldText ("LEBER"));
			super.addSpace (8/2);
		add (col, line++, 3, new BoldText ("Als führende Ursache wird angenommen:"));
		// Label and input share a row; line is advanced after setMarginText so the margin text is
		// tied to the input's row.
		add (col,   line, new MLabel ("Virus:"));
		add (col+1, line, 2, input_al1luv.getComponent ());
			if (forPrint)
		        setMarginText (line, input_al1luv);
		line++;
		add (col,   line, new MLabel ("Alkohol:"));
		add (col+1, line, 2, input_al1lua.getComponent ());
			if (forPrint)
		        setMarginText (line, input_al1lua);
			line++;
		add (col,   line, new MLabel ("Sonstiges:"), 18);
		add (col+1, line, 2, input_al1lus.getComponent ());
			if (forPrint)
		        setMarginText (line, input_al1lus);
		line++;
			super.addSpace (8/2);
		MPanel panel = new MPanel (new FlowLayout (FlowLayout.LEFT, 0, 0));
			panel.add (new BoldText ("Letztbekannter histologischer Organzustand aus dem Jahr "));
			panel.add (input_al1lhj.getComponent ());
		// The heading and year field share a panel spanning all three columns; the histology group
		// on the next row starts at column 1, leaving column 0 empty.
		add (col, line, 3, panel);
		if (forPrint)
		    setMarginText (line, input_al1lhj);
			line++;
		add (col+1, line, 2, input_al1lhb.getComponent ());
			if (forPrint)
		        setMarginText (line, input_al1lhb);
		line++;
			super.addSpace (8/2);
		// From here on the text spans columns 0 and 1 and the input sits alone in column 2.
		add (col, line, 2, new BoldText ("Varianzen bekannt:"));
		add (col+2, line, input_al1lvb.getComponent ());
		if (forPrint)
		    setMarginText (line, input_al1lvb);
		line++;
		add (col, line, 2, new MTextDisplay ("Sklerosierung / Ligatur erfolgt:", 'P', forPrint));
		add (col+2, line, input_al1lvs.getComponent ());
		add (col+1, line, new MLabel ("    "));
		if (forPrint)
		    setMarginText (line, input_al1lvs);
		line++;
			super.addSpace (8/2);
		// Heading spanning two columns with the radio group beside it in column 2, and the year
		// panel on the row below in column 2 only.
		add (col,   line, 2, new BoldText ("Letzte Voroperation:"), 18);
		add (col+2, line, input_al1lvo.getComponent ());
			if (forPrint)
				setMarginText (line, input_al1lvo);
		line++;
		panel = new MPanel (new FlowLayout (FlowLayout.LEFT, 0, 0));
			panel.add (new MLabel ("Die letzte Operation erfolgte im Jahr "));
			panel.add (input_al1lvj.getComponent ());
		add (col+2, line, panel);
		if (forPrint)
		    setMarginText (line, input_al1lvj);
		line++;

		// Returns the nine elements in the order they were added above.
		return new ConcreteLayoutInstance (myInputElements);
	}
}
