/*
 * Lays out the anamnesis section as a four-column grid holding eight read-only display inputs in
 * two rows of four. A grey separator sits above the grid and a black one below it. Six of the
 * inputs map a stored value to one of the label arrays built once in static initialization. The
 * margin caption appears only when the layout is prepared for print.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.ShowExplanation;
import velrilix.form.input.ShowGdb;
import velrilix.form.input.ShowWau;

/**
 * Section Layout covering the section containing the patient's anamnesis.
 */
class ProblemblattLayoutPage1Anamnese extends GridBagSectionLayout {

	/**
	 * All arrays are final and assigned exactly once, either inline or in the static block below,
	 * before any layout is prepared.
	 */
	private static final String[] TEXT_AU;
	private static final String[] TEXT_BS;
	private static final String[] TEXT_BT;
	private static final String[] TEXT_FS = new String[] {
		"ledig",
		"verheiratet",
		"geschieden",
		"verwitwet",
		"Fam.-Stand: ??"
	};
	private static final String[] TEXT_PS;
	private static final String[] TEXT_RE;

	static {

		// Construction of static arrays.
		TEXT_BS = new String[] {
			"Arbeiter",
			"Facharbeiter",
			"leitender Arbeiter",
			"Angestellter",
			"leitender Angestellter",
			"Beamter im einf. Dienst",
			"Beamter im geh. Dienst",
			"Selbst\u00e4ndiger",
			"Sonstiges",
			"nicht berufst\u00e4tig",
			"Berufl. Stellung: ??"
		};
		
		TEXT_RE = new String[] {
			"kein Rentenantrag",
			"Rentenantrag n. entschieden",
			"Rentenantrag abgelehnt",
			"Rentenantrag: ??"
		};
		
		TEXT_AU = new String[] {
			"AF vor Aufnahme",
			"AU vor Aufnahme",
			"AF bei Aufnahme: ??"
		};
		
		TEXT_PS = new String[] {
			"alleinlebend",
			"mit Partner lebend",
			"Partnerschaft: ??"
		};
		
		TEXT_BT = new String[] {
			"voll berufst\u00e4tig",
			"teilweise berufst\u00e4tig",
			"in Ausbildung",
			"arbeitslos",
			"altersh. in Rente",
			"aus gesundh. Gr\u00fcnden in Rente",
			"freiw. vorz. in Rente",
			"nicht berufst. gewesen",
			"Berufl. Situation: ??"
		};		
	}
	
	protected LayoutInstance prepareLayout(boolean forPrint) {

		// Generate the data entry fields.
        Vector myInputElements = new Vector();
        // Each ShowExplanation pairs a field name with its label array.
        ShowExplanation input_pb1fs = new ShowExplanation("pb1fs", TEXT_FS);
        ShowExplanation input_pb1bs = new ShowExplanation("pb1bs", TEXT_BS);
        ShowExplanation input_pb1re = new ShowExplanation("pb1re", TEXT_RE);
        ShowExplanation input_pb1au = new ShowExplanation("pb1au", TEXT_AU);
        ShowExplanation input_pb1ps = new ShowExplanation("pb1ps", TEXT_PS);
        ShowExplanation input_pb1bt = new ShowExplanation("pb1bt", TEXT_BT);
        InputElement input_pb1gdb = new ShowGdb("pb1gdb");
        InputElement input_pb1wau = new ShowWau("pb1wau");
        
        myInputElements.add(input_pb1fs);
        myInputElements.add(input_pb1bs);
        myInputElements.add(input_pb1re);
        myInputElements.add(input_pb1au);
        myInputElements.add(input_pb1ps);
        myInputElements.add(input_pb1bt);
        myInputElements.add(input_pb1gdb);
        myInputElements.add(input_pb1wau);
		
		// Layout the data fields.
		int col = 0;
		int line = 0;
		// The column count of 4 matches the four components placed on each row below and the
		// separator span.
		super.setColumnNumber(4);
		add(col, line++, 4, new Separator(Color.gray));
		// The margin caption is added only for printing; on screen the rows appear without it.
		if (forPrint) setMarginText(line, "Anamnese");
        add(col++, line, input_pb1fs.getComponent());
        add(col++, line, input_pb1bs.getComponent());
        add(col++, line, input_pb1re.getComponent());
        add(col++, line, input_pb1au.getComponent());
		// Resets the column counter so the second row starts at column 0 again.
		col = 0; line++;
        add(col++, line, input_pb1ps.getComponent());
        add(col++, line, input_pb1bt.getComponent());
        add(col++, line, input_pb1gdb.getComponent());
        add(col++, line, input_pb1wau.getComponent());
		col = 0; line++;
        // The black closing separator uses a different colour from the grey opening one, marking
        // the end of the section.
        add(col, line++, 4, new Separator(Color.black));
		
		// Return the layout instance.
		return new ConcreteLayoutInstance(myInputElements);
	}
}
