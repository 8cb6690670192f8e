/*
 * Builds a section with two integer weight fields, each followed by a "kg" suffix, and five radio
 * questions, laid out on a three-column grid. prepareLayout creates and configures the seven
 * inputs and collects them in a Vector. It then adds instruction text, headings, separators and
 * inputs row by row. When printing, it attaches margin text to each input row, and it returns the
 * inputs wrapped in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

class TumorPatientAufnahmePage1Section1 extends GridBagSectionLayout {

	protected LayoutInstance prepareLayout(boolean forPrint) {
		
		Vector myInputElements = new Vector();
		InputInteger	input_pt1gfr;
		InputInteger	input_pt1gkh;
		InputMultiRadio	input_pt1ns1;
		InputMultiRadio	input_pt1ns2;
		InputMultiRadio	input_pt1ns3;
		InputMultiRadio	input_pt1ins;
		InputMultiRadio	input_pt1inw;
				
		// Each weight field is an InputInteger sized with setColumns(4) and later wrapped together
		// with a " kg" label.
		input_pt1gfr	= new InputInteger	( "pt1gfr", null, "999", true );
		input_pt1gfr.setColumns(4);
		input_pt1gkh	= new InputInteger	( "pt1gkh", null, "999", true );
		input_pt1gkh.setColumns(4);
		input_pt1ns1	= new InputMultiRadio	( "pt1ns1", "9", 3 );
		input_pt1ns1.setRadio(0,"0","keine");
		input_pt1ns1.setRadio(1,"1","unregelmäßig");
		input_pt1ns1.setRadio(2,"2","regelmäßig");
		// Only positions 1 and 2 are set, with codes "0" and "1". These are the same positions
		// that hold the last two options of pt1ns1, and position 0 gets no setRadio call here.
		input_pt1ns2	= new InputMultiRadio	( "pt1ns2", "9", 3 );
		input_pt1ns2.setRadio(1,"0","ohne Endoskopie (Spiegelung)");
		input_pt1ns2.setRadio(2,"1","mit Endoskopie (Spiegelung)");
		input_pt1ns3	= new InputMultiRadio	( "pt1ns3", "9", 3 );
		input_pt1ns3.setRadio(0,"1","nach Plan");
		input_pt1ns3.setRadio(1,"2","weil ich Beschwerden hatte");
		input_pt1ns3.setRadio(2,"3","weiß ich nicht");
		input_pt1ns3.setDynamicCells(true);
		// These two questions use the five-argument constructor. Each has two options coded "1"
		// and "2", with long sentence labels.
		input_pt1ins	= new InputMultiRadio	( "pt1ins", "9", 1,2, true );
		input_pt1ins.setRadio(0,"1","ich bin umfassend über meine Krankheit informiert");
		input_pt1ins.setRadio(1,"2","ich wurde zu wenig über meine Erkrankung aufgeklärt");
		input_pt1inw	= new InputMultiRadio	( "pt1inw", "9", 1,2, true );
		input_pt1inw.setRadio(0,"1","keine weiteren Informationen über meine Krankheit");
		input_pt1inw.setRadio(1,"2","mehr Informationen über meine Krankheit");
		
		myInputElements.add( input_pt1gfr);
		myInputElements.add( input_pt1gkh);
		myInputElements.add( input_pt1ns1);
		myInputElements.add( input_pt1ns2);
		myInputElements.add( input_pt1ns3);
		myInputElements.add( input_pt1ins);
		myInputElements.add( input_pt1inw);
		
		int col=0,line=0;
		
		super.setColumnNumber(3);
		
		Color c = (forPrint)?Color.gray:Color.black;
		Font f = (forPrint) ? MGuiStyleFactory.FONT_CODE : input_pt1gfr.getFont();

		// The extra top space is added only for print, before the opening separator.
		if( forPrint ) {
			addSpace(4);
		}

		add(col, line++, 3, new Separator());
		add(col, line++, 3, new MTextDisplay("Setzen Sie auf den folgenden Seiten in jede "
				+ "Zeile ein Kreuz oder tragen sie einen Zahlenwert ein!     ", 'B', forPrint));
		addSpace(8);
		add(col, line++, 3, new BoldText("Wie war Ihr Gewicht"));
		// The label spans columns 0 and 1 and is right-aligned, so its text ends next to the
		// weight field in column 2.
		add(col, line, 2, 0.50, new MLabel("früher, vor der Erkrankung: ", SwingConstants.RIGHT));
		// A left-aligned FlowLayout with zero gaps keeps the integer field and its " kg" suffix
		// packed together at the left of column 2.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_pt1gfr.getComponent());
		panel.add(new MLabel(" kg"));
		add(col + 2, line, panel);
		// Margin text uses the current row, so it is set before line is incremented.
		if( forPrint ) {
			setMarginText(line,input_pt1gfr);
		}
		line++;
		
		add(col, line, 2, 0.1f, new MLabel("bei Entlassung aus dem Krankenhaus (nach Operation): ", SwingConstants.RIGHT));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_pt1gkh.getComponent());
		panel.add(new MLabel(" kg"));
		add(col + 2, line, panel);
		if( forPrint ) {
			setMarginText(line,input_pt1gkh);
		}
		line++;
		
		add(col, line++, 3, new Separator(Color.gray));

		add(col, line++, 3,new BoldText("Wie oft bzw. welche Nachsorgeuntersuchungen wurden bei Ihnen bisher durchgeführt?"));
		// The first two follow-up radios span all three columns, each on its own row.
		add(col, line, 3, input_pt1ns1.getComponent());
		if( forPrint ) {
			setMarginText(line,input_pt1ns1);
		}
		line++;
		add(col, line, 3, input_pt1ns2.getComponent());
		if( forPrint ) {
			setMarginText(line,input_pt1ns2);
		}
		line++;
		// Starting at column 1 with a span of 2 indents this sub-question and its radio group by
		// one column under the preceding questions.
		add(col + 1, line++, 2,new BoldText("Die Nachsorgeuntersuchungen wurden durchgeführt"));
		add(col + 1, line, 2, input_pt1ns3.getComponent());
		if( forPrint ) {
			setMarginText(line,input_pt1ns3);
		}
		line++;
		add(col, line++, 3, new Separator(Color.gray));
		// The two information questions each follow a full-width heading and span all three
		// columns.
		add(col, line++, 3,new BoldText("Ihr Informationsstand über Ihre Erkrankung ist:"));
		add(col, line, 3, input_pt1ins.getComponent());
		if( forPrint ) {
			setMarginText(line,input_pt1ins);
		}
		line++;
		add(col, line++, 3,new BoldText("Ihr Wunsch für die Rehabilitation:"));
		add(col, line, 3, input_pt1inw.getComponent());
		if( forPrint ) {
			setMarginText(line,input_pt1inw);
		}
		line++;		
		
		// The returned vector holds the seven inputs in creation order.
		return new ConcreteLayoutInstance(myInputElements);
		
	}
}
