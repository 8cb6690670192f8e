/*
 * Builds the lower gastrointestinal section of page 1 of the Problemblatt. prepareLayout creates
 * display and input elements bound to named form fields, places their components one per row in a
 * single-column grid under a heading, and returns every element it created in a
 * ConcreteLayoutInstance. Each of the three score rows is wrapped in a ShowComponentOnDomain keyed
 * to its own field and the value "1", and the whole section panel is wrapped in one keyed to
 * i_domains and "U". In this section forPrint only decides whether a margin marker is set beside
 * the heading.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.form.input.ShowYear;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
    Lay out  page 1 bottom part of map ("Unterer")
 */
class ProblemblattLayoutPage1Unterer extends GridBagSectionLayout {

    // Choice texts
    private static final String [] TEXT_ODÜ = { null, null, "Ileumresektion",
		                             "Sonstige Resektion",
		                             null };

    /**
     * Positions left null carry no text, and the arrays differ in length: ten positions here and
     * in TEXT_ORE, five in TEXT_ODÜ, seven in TEXT_OAP. Each array therefore has to match only the
     * field it is handed to.
     */
    private static final String [] TEXT_ODI = { null, null, "Hemikolektomie und weniger",
		                             "subtotale/totale Kolektomie",
		                             null,
		                             null, null, null,
		                             "unklar", null };

    // ORE is used for ORE, OPR, and OPS because the options are the same
    private static final String [] TEXT_ORE = { null, "ja", null, null, null, null, null,
		                             null, "unklar", null };

    private static final String [] TEXT_OAP = { null, null, "Dünndarm passager",
		                             "Dünndarm permanent",
		                             "Dickdarm passager", 
					     "Dickdarm permanent",
		                             null };
    /**
     * These are aliases, not copies: TEXT_OPR, TEXT_OPS and TEXT_ORE all refer to one array
     * object, so a write through any of them shows in all three.
     */
    private final static String[] TEXT_OPR = TEXT_ORE; 
    private final static String[] TEXT_OPS = TEXT_ORE; 

    private static final String [] TEXT_SF =
    {null, null, "weniger als 1 Stuhl täglich,", "1-3 Stühle täglich,",
     "mehr als 3 Stühle täglich,", null, null, null, null, "??,", null};

    private static final String [] TEXT_SK =
    {null, null, "hart.", "geformt.", "breiig.", "flüssig.", null, null, null,
    "??", null};

    /**
     * Unlike the other arrays, position 0 holds text here, so both of the first two positions
     * produce an explanation.
     */
    private static final String [] TEXT_BSA =
    {"keine Bauchschmerzen", "Bauchschmerzen", null };


    /**
       Prepare a layout instance of page 1's bottom part
    */
    protected LayoutInstance prepareLayout(boolean forPrint) {
	// Collects each element created below, in registration order, for the ConcreteLayoutInstance
	// returned at the end.
	final Vector myInputElements = new Vector();

	final InputElement input_au1odü = 
	    new ShowExplanation("au1odü", TEXT_ODÜ, "Dünndarmoperation: ");
	final InputElement input_au1odi = 
	    new ShowExplanation("au1odi", TEXT_ODI, "Dickdarmoperation: ");
	final InputElement input_au1ore =
	    new ShowExplanation("au1ore", TEXT_ORE, "Rektumoperation: ");
	final InputElement input_au1oap =
	    new ShowExplanation("au1oap", TEXT_OAP, "Anus praeter: ");
	final InputElement input_au1opr =
	    new ShowExplanation("au1opr", TEXT_OPR, "Protokologische Eingriffe: ");
	final InputElement input_au1ops =
	    new ShowExplanation("au1ops", TEXT_OPS, "Abdominelle Eingriffe: ");
	final InputElement input_au1opj = 
	    new ShowYear("au1opj",
			 "Die letzte abdominelle Operation erfolgte im Jahr ",
			 "Angaben zum Daten der letzten abd. Operation wurden nicht gemacht.");
	// The same field name i_kruis is bound again on page 2 as an InputText, where it fills the
	// "Übertrag Patientenfragen" row.
	final InputInteger input_kruis = new InputInteger("i_kruis");
	input_kruis.setColumns(4);
	// A left-aligned FlowLayout with zero gaps keeps the label, the four-column field and "
	// Punkte" tight on one line.
	MPanel pReizdarm = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
	pReizdarm.add(new MLabel("Reizdarm-Syndrom / Kruis-Score:  "));
	pReizdarm.add(input_kruis.getComponent());
	pReizdarm.add(new MLabel(" Punkte"));
	// Pairs the whole Reizdarm panel with field i_reiz and value "1". The same pattern is repeated
	// for Crohn with i_crohn and for colitis with i_colitis.
	final InputElement show_reiz = new ShowComponentOnDomain("i_reiz", "1",
							   pReizdarm);
	final InputInteger input_cdai = new InputInteger("i_cdai");
	input_cdai.setColumns(4);
	MPanel pCrohn = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
	pCrohn.add(new MLabel("M.Crohn / CDAI:  "));
	pCrohn.add(input_cdai.getComponent());
	pCrohn.add(new MLabel(" Punkte"));
	final InputElement show_crohn = new ShowComponentOnDomain("i_crohn", "1",
							    pCrohn);
	final InputInteger input_cai = new InputInteger("i_cai");
	input_cai.setColumns(4);
	MPanel pColitis = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
	pColitis.add(new MLabel("Colitis Ulcerosa / CAI:  "));
	pColitis.add(input_cai.getComponent());
	pColitis.add(new MLabel(" Punkte"));
	final InputElement show_colitis = new ShowComponentOnDomain("i_colitis",
								    "1",
								    pColitis);

	final InputElement input_au1mc = new Show("au1mc");
	final InputElement input_au1cu = new Show("au1cu");

	final InputElement input_pu1sf =
	    new ShowExplanation("pu1sf", TEXT_SF);
	final InputElement input_pu1sk =
	    new ShowExplanation("pu1sk", TEXT_SK, " überwiegend ");
	final InputElement input_pu1bsa =
	    new ShowExplanation("pu1bsa", TEXT_BSA);

	// Shows this whole section only when domain "U" is selected
	final InputElement input_switch =
	    new ShowComponentOnDomain("i_domains", "U", getLayoutPanel());

	// And let's remember them
	myInputElements.add(input_au1odü);
	// Both the InputInteger fields and their ShowComponentOnDomain wrappers are registered,
	// because the wrappers receive only the panels and not the input objects.
	myInputElements.add(input_au1odi);
	myInputElements.add(input_au1ore);
	myInputElements.add(input_au1oap);
	myInputElements.add(input_au1opr);
	myInputElements.add(input_au1ops);
	myInputElements.add(input_au1opj);       
	myInputElements.add(input_kruis);
	myInputElements.add(show_reiz);
	myInputElements.add(input_cdai);
	myInputElements.add(show_crohn);
	myInputElements.add(input_cai);
	myInputElements.add(show_colitis);
	myInputElements.add(input_au1mc);
	myInputElements.add(input_au1cu);
	myInputElements.add(input_pu1sf);
	myInputElements.add(input_pu1sk);
	myInputElements.add(input_pu1bsa);
	// The switch is registered but never placed with add(), since the component it wraps is this
	// section's own layout panel.
	myInputElements.add(input_switch);

	// With one grid column, col stays 0 and only line advances, one row per add.
	int col = 0;
	int line = 0;
	setColumnNumber(1);

	setDefaultInsetsHeight(0,0);
	// Heading
	add(col, line++, new Separator(Color.gray));
	add(col, line, new BoldText("UNTERER GASTROINTESTINALTRAKT"));
	// line is bumped only after setMarginText, so the " U " marker gets the heading's row index
	// rather than the next row's.
	if (forPrint)
	    setMarginText(line, " U ");
	line++;

	// Rest
	add(col, line++, input_au1odü.getComponent());
	add(col, line++, input_au1odi.getComponent());
	add(col, line++, input_au1ore.getComponent());
	add(col, line++, input_au1oap.getComponent());
	add(col, line++, input_au1opr.getComponent());
	add(col, line++, input_au1ops.getComponent());
	add(col, line++, input_au1opj.getComponent());
	// au1mc and au1cu are displayed before the three score panels, although they are registered
	// after them.
	add(col, line++, input_au1mc.getComponent());
	add(col, line++, input_au1cu.getComponent());

	add(col, line++, pReizdarm);
	add(col, line++, pCrohn);
	add(col, line++, pColitis);

	// Stool frequency, consistency and abdominal pain share this single left-aligned row.
	MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
	panel.add(input_pu1sf.getComponent());
	panel.add(input_pu1sk.getComponent());
	panel.add(input_pu1bsa.getComponent());
	add(col, line++, panel);
	// Hands over all 19 registered elements, including the section switch.
	return new ConcreteLayoutInstance(myInputElements);
    }
}
