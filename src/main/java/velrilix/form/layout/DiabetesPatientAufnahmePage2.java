/*
 * Builds the second page of a diabetes patient intake form: five questions about hospital stays, a
 * self-help group and a disease management programme, each with a bold question row followed by an
 * answer row. prepareLayout creates the six input elements, lays them out on an eight-column grid
 * and returns them wrapped in a ConcreteLayoutInstance. When the layout is built for print, each
 * answer row also gets margin text taken from its input elements.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

public class DiabetesPatientAufnahmePage2 extends GridBagSectionLayout {
	protected LayoutInstance prepareLayout(boolean forPrint) {
		// The order of this vector is not the display order; the count question that is added last
		// here is laid out first.
		Vector myInputElements = new Vector();
		InputElement input_pd1sta = InputMultiRadio.createYesNo("pd1sta");
		InputElement input_pd1dfz = InputMultiRadio.createYesNo("pd1dfz");
		// Integer field for the number of days spent in hospital, with the "999" argument passed
		// alongside the four-column width set below.
		InputInteger input_pd1dft = new InputInteger("pd1dft", null, "999", true);
		input_pd1dft.setColumns(4);
		InputElement input_pd1sh = InputMultiRadio.createYesNo("pd1sh");
		InputElement input_pd1dmp = InputMultiRadio.createYesNo("pd1dmp");
		InputInteger input_pd1koz = new InputInteger("pd1koz", null, "99", true);
		input_pd1koz.setColumns(3);
		
		myInputElements.add(input_pd1sta);
		myInputElements.add(input_pd1dfz);
		myInputElements.add(input_pd1dft);
		myInputElements.add(input_pd1sh);
		myInputElements.add(input_pd1dmp);
		myInputElements.add(input_pd1koz);
		
		// line is advanced after each question text so that its answer controls land on the
		// following row.
		int line = 0;
		int col = 0;
		
		// layout
		
		super.setColumnNumber(8);
		
		// Print output gets extra space above the leading separator; the screen version starts
		// directly with it.
		if(forPrint) {
			super.addSpace(4);
		}
		add(col, line++, 8, new Separator());
		
		// question
		super.addSpace(8);
		add(col,line++,8,new BoldText("Wie oft waren Sie in den letzten 12 Monaten stationär im Krankenhaus wegen eines Komas durch übermäßig hohe Blutzuckerwerte?"));
		// The count field and its unit label share one left-flowing panel so they stay together in
		// a single grid cell.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT,4,0));
		panel.add(input_pd1koz.getComponent());
		panel.add(new MLabel("mal"));
		add(col+1, line, panel);
		if(forPrint){
			// Margin text is tied to the row and the element answered on it, so it is only added
			// for print after the answer row is placed.
			setMarginText(line,input_pd1koz);
		}
		line++;
		
		// question
		super.addSpace(8);
		add(col,line++,9,new MTextDisplay("Waren Sie in den letzten 12 Monaten wegen erhöhter HbA1c-Werte stationär im Krankenhaus? ",'B',forPrint));
		add(col,line,3,input_pd1sta.getComponent());
		if(forPrint){
			setMarginText(line,input_pd1sta);
		}
		line++;
		
		
		// question
		super.addSpace(8);
		add(col,line++,8, new MTextDisplay("Waren Sie in den letzten 12 Monaten stationär im Krankenhaus wegen eines diabetischen Fußgeschwürs? ",'B',forPrint));
		add(col, line, 3, input_pd1dfz.getComponent());
		// The follow-up "wenn ja" day count sits on the same row as the yes/no answer, to the
		// right of it.
		add(col+3, line, 2, new MLabel("wenn ja, etwa ", SwingConstants.RIGHT));
		add(col+5,line,input_pd1dft.getComponent(),10);
		add(col+6,line,new MLabel("Tage"));
		if(forPrint) {
			// Both elements of this row are passed so that the margin text covers the yes/no
			// answer and the day count together.
			setMarginText(line, input_pd1dfz,input_pd1dft);
		}
		line++;
		// question
		super.addSpace(8);
		add(col,line++,9,new BoldText("Sind Sie Mitglied einer Selbsthilfeorganisation (z.B. Diabetikerbund)?"));
		add(col, line, 3, input_pd1sh.getComponent());
		if(forPrint) {
			setMarginText(line, input_pd1sh);
		}
		line++;
		
		// question
		super.addSpace(8);
		add(col,line++,9,new BoldText("Sind Sie wegen Diabetes in ein besonderes Behandlungsprogramm Ihrer Krankenkasse (DMP) eingeschrieben?"));
		add(col, line, 3, input_pd1dmp.getComponent());
		if(forPrint){
			setMarginText(line, input_pd1dmp);
		}
		line++;
		
		// The returned instance carries all six inputs, so values are read and written through it
		// rather than through this layout.
		return new ConcreteLayoutInstance(myInputElements);
	}
}
