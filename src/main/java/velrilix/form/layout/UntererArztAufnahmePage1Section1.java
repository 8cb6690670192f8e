/*
 * Builds a three-column intake section about earlier bowel operations, the year of the last one,
 * lower-GI conditions and, for CED, remission status. prepareLayout first creates fifteen input
 * elements: radio groups plus one year field. It lists them in a vector, then lays them out in
 * three blocks separated by spacing. The blocks are operations, then the conditions built by
 * createRd, then the remission question. Most rows put a label in column 0 and the input in column
 * 1, spanning two columns. Print mode adds margin text per row, and the vector is returned in a
 * ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

class UntererArztAufnahmePage1Section1 extends GridBagSectionLayout {

	/**
	 * The seven condition rows share this factory. It sets codes "0" nein, "2" Verdacht and "3"
	 * gesichert at indices 0 to 2; no cell gets code "1".
	 */
	private InputMultiRadio createRd( String field )
	{
		InputMultiRadio cb = new InputMultiRadio(field, "9", 4);
		cb.setRadio(0, "0", "nein");
		cb.setRadio(1, "2", "Verdacht");
		cb.setRadio(2, "3", "gesichert");
		return cb;
	}
	
	
	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		
		Vector<InputElement> myInputElements = new Vector<InputElement>();
		
		// Codes and positions differ: index 1 carries "2" and index 2 carries "3".
		InputMultiRadio input_au1odü = new InputMultiRadio( "au1odü", "9", 3 );
		input_au1odü.setRadio(0, "0", "nein");
		input_au1odü.setRadio(1, "2", "Ileumresektion");
		input_au1odü.setRadio(2, "3", "sonstige Dünndarmresektion");
		input_au1odü.setDynamicCells(true);

		// This uses the five-argument constructor. Radios go to indices 0, 1, 4 and 5, with codes
		// 0, 2, 3 and 8.
		InputMultiRadio input_au1odi = new InputMultiRadio( "au1odi", "9", 3, 2, true );
		input_au1odi.setRadio(0, "0", "nein");
		input_au1odi.setRadio(1, "2", "Hemikolektomie und weniger");
		input_au1odi.setRadio(4, "3", "subtotale/totale Kolektomie");
		input_au1odi.setRadio(5, "8", "unklar");
		input_au1odi.setDynamicCells(true);

		// ore, opr and ops share the nein/ja/unklar set with codes 0, 1 and 8. None of them calls
		// setDynamicCells.
		InputMultiRadio input_au1ore = new InputMultiRadio("au1ore", "9", 4);
		input_au1ore.setRadio(0, "0", "nein");
		input_au1ore.setRadio(1, "1", "ja");
		input_au1ore.setRadio(2, "8", "unklar");

		// Radios are set at indices 0, 1, 2, 4 and 5, with codes 0, 2, 3, 4 and 5.
		InputMultiRadio input_au1oap = new InputMultiRadio( "au1oap", "9", 3, 2, true );
		input_au1oap.setRadio(0, "0", "nein");
		input_au1oap.setRadio(1, "2", "Dünndarm passager");
		input_au1oap.setRadio(2, "3", "Dünndarm permanent");
		input_au1oap.setRadio(4, "4", "Dickdarm passager");
		input_au1oap.setRadio(5, "5", "Dickdarm permanent");
		input_au1oap.setDynamicCells(true);
		
		InputMultiRadio input_au1opr = new InputMultiRadio("au1opr", "9", 4);
		input_au1opr.setRadio(0, "0", "nein");
		input_au1opr.setRadio(1, "1", "ja");
		input_au1opr.setRadio(2, "8", "unklar");

		InputMultiRadio input_au1ops = new InputMultiRadio("au1ops", "9", 4);
		input_au1ops.setRadio(0, "0", "nein");
		input_au1ops.setRadio(1, "1", "ja");
		input_au1ops.setRadio(2, "8", "unklar");

		// The year comes from InputInteger's createYear factory, not from a radio group, so it is
		// held as a plain InputElement.
		InputElement input_au1opj = InputInteger.createYear("au1opj");
		
		InputMultiRadio input_au1rd = createRd("au1rd");
		InputMultiRadio input_au1mc = createRd("au1mc");		
		InputMultiRadio input_au1cu = createRd("au1cu");
		InputMultiRadio input_au1kd = createRd("au1kd");
		InputMultiRadio input_au1li = createRd("au1li");
		InputMultiRadio input_au1in = createRd("au1in");
		InputMultiRadio input_au1ob = createRd("au1ob");
		// The remission question has its own three cells, with "unsicher" on code 8.
		InputMultiRadio input_au1rem = new InputMultiRadio("au1rem", "9", 3); 
		input_au1rem.setRadio(0, "0", "nein");
		input_au1rem.setRadio(1, "1", "ja");
		input_au1rem.setRadio(2, "8", "unsicher");
		input_au1rem.setDynamicCells(true);
		
		// The list follows the on-screen order: operations, the year, the seven conditions, then
		// remission.
		myInputElements.add(input_au1odü);
		myInputElements.add(input_au1odi);
		myInputElements.add(input_au1ore);
		myInputElements.add(input_au1oap);
		myInputElements.add(input_au1opr);
		myInputElements.add(input_au1ops);
		myInputElements.add(input_au1opj);
		myInputElements.add(input_au1rd);
		myInputElements.add(input_au1mc);
		myInputElements.add(input_au1cu);
		myInputElements.add(input_au1kd);
		myInputElements.add(input_au1li);
		myInputElements.add(input_au1in);
		myInputElements.add(input_au1ob);
		myInputElements.add(input_au1rem);
		
		int line = 0;
		int col = 0;
		
		// A row covers all three columns as label plus a two-column input. The remission row
		// splits differently: a two-column label, then its input in column 2.
		super.setColumnNumber(3);
		
		Color c = forPrint? Color.gray : Color.black;
		Font f = forPrint? MGuiStyleFactory.FONT_CODE : input_au1odü.getFont();
		
		add(col, line++, 3, new Separator());
		add( col, line, new BoldText("Vorbefunde:"));
		// The heading row gets a blank label in column 1, and line moves on to the first operation
		// row.
		add( col+1, line++, new JLabel("  "));
		
		// Each operation row follows the same steps. The label goes in with the extra 18 argument,
		// then the input spans two columns, then print-only margin text is added. Then line
		// advances and addSpace(8) adds a gap.
		add( col, line, new MLabel("Dünndarmoperation"), 18);
		add( col+1, line, 2, input_au1odü.getComponent());
		if (forPrint) setMarginText(line, input_au1odü);
		line++;
		this.addSpace(8);
		
		add( col, line, new MLabel("Dickdarmoperation"), 18);
		add( col+1, line, 2, input_au1odi.getComponent());
		if (forPrint) setMarginText(line, input_au1odi);
		line++;
		this.addSpace(8);
		
		add( col, line, new MLabel("Rektumoperation"), 18);
		add( col+1, line, 2, input_au1ore.getComponent());
		if (forPrint) setMarginText(line, input_au1ore);
		line++;
		this.addSpace(8);

		add( col, line, new MLabel("Anus prater"), 18);
		add( col+1, line, 2, input_au1oap.getComponent());
		if (forPrint) setMarginText(line, input_au1oap);
		line++;
		this.addSpace(8);
		
		add( col, line, new MLabel("Proktologische Eingriffe"), 18);
		add( col+1, line, 2, input_au1opr.getComponent());
		if (forPrint) setMarginText(line, input_au1opr);
		line++;
		// line has already passed the input row, so this hint gets its own full-width row under
		// it.
		add( col, line++, 3, new MTextDisplay("(auch peranale Eingriffe)", 'C', forPrint));
		this.addSpace(8);
		
		add( col, line, new MLabel("Sonstige abdominelle Operationen"), 18);
		add( col+1, line, 2, input_au1ops.getComponent());
		if (forPrint) setMarginText(line, input_au1ops);
		line++;
		add( col, line++, 3, new MTextDisplay("(z.B. Adhäsiolyse, Appendektomie, Herniotomie)", 'C', forPrint));
		this.addSpace(8);
		
		add( col, line, new MLabel("Wann erfolgte die letzte o.g. Operation?"));
		// A left-aligned FlowLayout with zero gaps gives the year field its preferred size inside
		// the panel. The panel, not the bare field, fills the two-column cell.
		MPanel pan = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pan.add(input_au1opj.getComponent());
		add( col+1, line, 2, pan);
		// Margin text is keyed by the element itself, even though its component is wrapped in a
		// panel.
		if (forPrint) setMarginText(line, input_au1opj);
		line++;
		
		this.addSpace(16);
		
		add( col, line++, 3, new Separator(Color.gray));
		// The condition heading takes a full-width row; the seven rows below get no addSpace
		// between them.
		add( col, line++, 3, new BoldText("Den unteren Gastrointestinaltrakt betreffende Vorerkrankungen:"));
		add( col, line, new MLabel("Reizdarm-Syndrom"));
		add( col+1, line, 2, input_au1rd.getComponent());
		if (forPrint) setMarginText(line, input_au1rd);
		line++;
		
		add( col, line, new MLabel("Morbus Crohn"));
		add( col+1, line, 2, input_au1mc.getComponent());
		if (forPrint) setMarginText(line, input_au1mc);
		line++;

		add( col, line, new MLabel("Colitis ulcerosa"));
		add( col+1, line, 2, input_au1cu.getComponent());
		if (forPrint) setMarginText(line, input_au1cu);
		line++;

		add( col, line, new MLabel("Kurzdarm-Syndrom"));
		add( col+1, line, 2, input_au1kd.getComponent());
		if (forPrint) setMarginText(line, input_au1kd);
		line++;
		
		add( col, line, new MLabel("Laktoseintoleranz"));
		add( col+1, line, 2, input_au1li.getComponent());
		if (forPrint) setMarginText(line, input_au1li);
		line++;
		
		add( col, line, new MLabel("Inkontinenz"));
		add( col+1, line, 2, input_au1in.getComponent());
		if (forPrint) setMarginText(line, input_au1in);
		line++;
		
		add( col, line, new MLabel("Obstipation"));
		add( col+1, line, 2, input_au1ob.getComponent());
		if (forPrint) setMarginText(line, input_au1ob);
		line++;

		this.addSpace(16);
		
		// The CED heading spans all three columns and advances line, so the question sits on the
		// next row.
		add (col, line++, 3, new BoldText("Bei CED:"));
		add( col, line, 2, new MLabel("Befindet sich der Patient in klinischer Remission?"));
		// col+2 puts the radios in the third column, after the label's two-column span.
		add( col+2, line, input_au1rem.getComponent());
		if (forPrint) setMarginText(line, input_au1rem);
		line++;
		
		// All fifteen listed elements have been placed by this point.
		return new ConcreteLayoutInstance(myInputElements);
	}
	
}
