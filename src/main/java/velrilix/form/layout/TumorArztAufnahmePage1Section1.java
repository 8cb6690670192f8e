/*
 * Builds the diagnosis block of the tumour admission form: the main ICD-10 code, the initial TNM
 * classification with grading, the residual tumour code, and the TNM classification at admission.
 * The input elements are created first and collected into the vector handed to the returned
 * instance. They are then placed on a three-column grid of bold caption, entry fields and
 * explanatory text stack. For print, the stacks turn gray in the code font and each row gets
 * margin text, set from its input elements or, for the first TNM row, from a fixed string.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputICD10;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

class TumorArztAufnahmePage1Section1 extends GridBagSectionLayout {
	
	/**
	 * Each array is shown as one text stack in column 2 beside its row, one label per entry.
	 */
	private static final String[] TEXT_AT1X1 = new String[] {
		"Erstklassifikation, bzw. wenn vorhanden", "p-Klassifikation nach der OP(iS=S)",
	};
					
	private static final String[] TEXT_AT1TRE = new String[] {
		"0=kein Rest", "1=histologisch Rest", "2=makroskopisch Rest", "8=unbekannt/unklar",
	};

	private static final String[] TEXT_AT1X2 = new String[] {
		"aktuelle Klassifikation bei", "Aufnahme in Reha", "(nur ausfüllen, falls abweichend", 
		"von Erstklassifikation)",
	};
			
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
				
		InputElement input_at1icd = new InputICD10("at1icd", "99999");
		// Every TNM field is two columns wide. All the elements below are added to the vector in
		// the same order they are laid out.
		InputText input_at1t1 = new InputText("at1t1", "9", true); input_at1t1.setColumns(2);
		InputText input_at1n1 = new InputText("at1n1", "9", true); input_at1n1.setColumns(2);
		InputText input_at1m1 = new InputText("at1m1", "9", true); input_at1m1.setColumns(2);
		InputText input_at1g1 = new InputText("at1g1"); input_at1g1.setColumns(2); 
		InputInteger input_at1tre = new InputInteger("at1tre", null, "9", true); 
			input_at1tre.setColumns(2);
		InputText input_at1t2 = new InputText("at1t2", "9", true);	input_at1t2.setColumns(2);
		InputText input_at1n2 = new InputText("at1n2", "9", true);	input_at1n2.setColumns(2);
		InputText input_at1m2 = new InputText("at1m2", "9", true);	input_at1m2.setColumns(2);
		
		myInputElements.add(input_at1icd);
		myInputElements.add(input_at1t1); myInputElements.add(input_at1n1); 
		myInputElements.add(input_at1m1); myInputElements.add(input_at1g1);
		myInputElements.add(input_at1tre);
		myInputElements.add(input_at1t2); myInputElements.add(input_at1n2); 
		myInputElements.add(input_at1m2);
	
		int col = 0, line = 0;
		super.setColumnNumber(3);
		MPanel p;
		
		// Print output uses gray text in the code font for the explanatory stacks, and screen
		// output uses black text in the comment font.
		Color c = forPrint ? Color.gray : Color.black;
		Font f = forPrint ? MGuiStyleFactory.FONT_CODE : MGuiStyleFactory.FONT_PAINT_COMMENT;
		
		if (forPrint) addSpace(4);
		add(col, line++, 3, new Separator());
		add(col, line, new BoldText("Hauptdiagnose ICD:"));
		// The field spans columns 1-2 and is anchored west, because this row has no text stack.
		add(col+1, line, 2, input_at1icd.getComponent(), GridBagConstraints.WEST);
		if (forPrint) setMarginText(line, input_at1icd);
		line++;
		
		add(col, line, new BoldText("TNM-Klassifikation:"));
		// A FlowLayout with zero gaps keeps each prefix label tight against its field, so the
		// leading blank in " N:" and the others is the only spacing.
		p = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));			
		p.add(new MLabel("T:")); p.add(input_at1t1.getComponent());
		p.add(new MLabel(" N:")); p.add(input_at1n1.getComponent());
		p.add(new MLabel(" M:")); p.add(input_at1m1.getComponent());
		p.add(new MLabel(" G:")); p.add(input_at1g1.getComponent());
		add(col+1, line, p);
		add(col+2, line, new MLabelStack(TEXT_AT1X1, f, c));
		if (forPrint) {
			// The margin font is shrunk to three quarters (12 pt becomes 9 pt) for the four-code
			// string. It is restored afterwards, so later rows use the normal size.
			Font old = getMarginFont();
			setMarginFont(old.deriveFont((float)(old.getSize()*3.0/4.0)));
			setMarginText(line, "t1 n1 m1 g1");
			setMarginFont(old);
		}
		line++;
		
		add(col, line, new BoldText("Tumorrest (nach Primärtherapie):"));
		p = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		p.add(new MLabel("R:")); p.add(input_at1tre.getComponent());
		add(col+1, line, p);
		add(col+2, line, new MLabelStack(TEXT_AT1TRE, f, c));
		if (forPrint) setMarginText(line, input_at1tre);
		line++;
		
		add(col, line, new BoldText("TNM-Klassifikation:"));
		p = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));			
		p.add(new MLabel("T:")); p.add(input_at1t2.getComponent());
		p.add(new MLabel(" N:")); p.add(input_at1n2.getComponent());
		p.add(new MLabel(" M:")); p.add(input_at1m2.getComponent());
		add(col+1, line, p);
		add(col+2, line, new MLabelStack(TEXT_AT1X2, f, c));
		// Three elements are passed here, matching the three fields in this row.
		if (forPrint) setMarginText(line, input_at1t2, input_at1n2, input_at1m2);
		line++;
				
		return new ConcreteLayoutInstance(myInputElements);
	} 
}
