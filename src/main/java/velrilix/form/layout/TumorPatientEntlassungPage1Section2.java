/*
 * Builds a two-column section of nine symptom-frequency questions, each answered on a row of five
 * radio cells. prepareLayout creates the nine InputMultiRadio elements through createGl. It then
 * places an instruction line beside a five-label header, and adds each question text in column 0
 * with its radios in column 1, one grid row per question. Print mode also sets the default insets
 * and attaches margin text to each question row. The elements collected on the way are handed back
 * inside a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JLabel;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTwoThinLines;

class TumorPatientEntlassungPage1Section2 extends GridBagSectionLayout {


	/**
	 * Every question uses this five-cell factory. Index 0 gets code "4" and index 4 gets code "0",
	 * so the codes fall as the cells move right. That follows the header order, from "die ganze
	 * Zeit" (4) down to "nie" (0).
	 */
	private InputMultiRadio createGl( String field )
	{
		InputMultiRadio cb = new InputMultiRadio(field, "9", 5);
		cb.setRadio(0, "4");
		cb.setRadio(1, "3");
		cb.setRadio(2, "2");
		cb.setRadio(3, "1");
		cb.setRadio(4, "0");
		cb.setAlignment(JLabel.CENTER);
		return cb;
	}
	
	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {

		Vector<InputElement> myInputElements = new Vector<InputElement>();
		
		InputElement input_pt2gl1 = createGl("pt2gl1");
		InputElement input_pt2gl2 = createGl("pt2gl2");
		InputElement input_pt2gl3 = createGl("pt2gl3");
		InputElement input_pt2gl4 = createGl("pt2gl4");
		InputElement input_pt2gl5 = createGl("pt2gl5");
		InputElement input_pt2gl6 = createGl("pt2gl6");
		InputElement input_pt2gl7 = createGl("pt2gl7");
		InputElement input_pt2gl8 = createGl("pt2gl8");
		InputElement input_pt2gl9 = createGl("pt2gl9");

		// The layout instance receives this vector, not the grid components, so a question placed
		// below must also be added here. The order follows the rows, pt2gl1 first.
		myInputElements.add(input_pt2gl1);
		myInputElements.add(input_pt2gl2);
		myInputElements.add(input_pt2gl3);
		myInputElements.add(input_pt2gl4);
		myInputElements.add(input_pt2gl5);
		myInputElements.add(input_pt2gl6);
		myInputElements.add(input_pt2gl7);
		myInputElements.add(input_pt2gl8);
		myInputElements.add(input_pt2gl9);
		
		int col = 0;
		int line = 0;

		// With two columns, question text goes in column 0 and radios in column 1; the separator
		// below spans both.
		super.setColumnNumber(2);

		// In print mode the default insets are changed here, before the first add.
		if (forPrint)
			super.setDefaultInsetsHeight(3, 3);

		super.addSpace(16);

		add( col, line++, 2, new Separator(Color.gray) );
		// line is not advanced here, so this text and the radio header share row 1. The header's
		// add then moves line to 2.
		add( col, line, new BoldText("Bitte kreuzen Sie das Entsprechende an!") );
		
		// GridLayout(1,0) keeps all five header labels in one row of equal-width cells. The labels
		// run in the same left-to-right order as the radio codes 4 to 0.
		MPanel header = new MPanel(new GridLayout(1,0,0,0));
		header.add(new MTwoThinLines(" die ganze ", "Zeit", JLabel.CENTER));
		header.add(new MTwoThinLines("", " meistens ", JLabel.CENTER));
		header.add(new MTwoThinLines(" hin und ", "wieder", JLabel.CENTER));
		header.add(new MTwoThinLines("", " selten ", JLabel.CENTER));
		header.add(new MTwoThinLines("", " nie ", JLabel.CENTER));
		add( col+1, line++, 0.0, header);

		// The ruler is set for row 2, the first question row, before anything is put in it.
		super.setRuler(line, 3, 2, forPrint);
		add( col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen haben Sie sich durch Übelkeit beeinträchtigt gefühlt?", 'L', forPrint));
		add( col+1, line, 0.0 , input_pt2gl1.getComponent() );
		// Every question row repeats the same steps. The text goes in column 0, the radios in
		// column 1 with the same 0.0 argument the header uses, and margin text keyed by this row
		// index is added in print mode only. line advances only after all of these.
		if (forPrint) setMarginText(line, input_pt2gl1);
		line++;

		add( col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen haben Sie sich durch Ihre Eßgeschwindigkeit beeinträchtigt gefühlt?", 'L', forPrint));
		add( col+1, line, 0.0 , input_pt2gl2.getComponent() );
		if (forPrint) setMarginText(line, input_pt2gl2);
		line++;

		add( col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen haben Sie sich durch Beschwerden beim Schlucken Ihrer Nahrung beeinträchtigt gefühlt?", 'L', forPrint));
		add( col+1, line, 0.0 , input_pt2gl3.getComponent() );
		if (forPrint) setMarginText(line, input_pt2gl3);
		line++;

		add( col, line, new MTextDisplay("Haben Sie sich in den letzten 2 Wochen durch Hochlaufen von Flüssigkeit oder Nahrung in den Mund beeinträchtigt gefühlt?", 'L', forPrint));
		add( col+1, line, 0.0 , input_pt2gl4.getComponent() );
		if (forPrint) setMarginText(line, input_pt2gl4);
		line++;

		add( col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen fühlten Sie sich durch Sodbrennen gestört?", 'L', forPrint));
		add( col+1, line, 0.0 , input_pt2gl5.getComponent() );
		if (forPrint) setMarginText(line, input_pt2gl5);
		line++;

		add( col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen fühlten Sie sich durch dringenden Stuhlgang oder ungewollten Stuhlabgang belästigt?", 'L', forPrint));
		add( col+1, line, 0.0 , input_pt2gl6.getComponent() );
		if (forPrint) setMarginText(line, input_pt2gl6);
		line++;

		add( col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hat Verstopfung Sie belästigt?", 'L', forPrint));
		add( col+1, line, 0.0 , input_pt2gl7.getComponent() );
		if (forPrint) setMarginText(line, input_pt2gl7);
		line++;

		add( col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen fühlten Sie sich belästigt durch Blähungen oder das Gefühl, zuviel Luft im Bauch zu haben?", 'L', forPrint));
		add( col+1, line, 0.0 , input_pt2gl8.getComponent() );
		if (forPrint) setMarginText(line, input_pt2gl8);
		line++;

		add( col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie Schmerzen im Bauch?", 'L', forPrint));
		add( col+1, line, 0.0 , input_pt2gl9.getComponent() );
		if (forPrint) setMarginText(line, input_pt2gl9);
		line++;
		
		// The caller gets the element list; the components added above stay in this layout's grid.
		return new ConcreteLayoutInstance(myInputElements);
	}
	
}
