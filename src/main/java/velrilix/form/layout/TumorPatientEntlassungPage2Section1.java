/*
 * Builds a two-column section of ten stress statements, each rated on six radio cells from "trifft
 * nicht zu" to "sehr stark". prepareLayout makes the ten InputMultiRadio elements through createHe
 * and writes full-width instructions. It then adds a six-label header, marks that header row with
 * a ruler, and places each statement in column 0 with its radios in column 1. Print mode adds a
 * small leading gap and margin text on every statement row. The elements go back to the caller
 * inside a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JLabel;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

class TumorPatientEntlassungPage2Section1 extends GridBagSectionLayout {

	/**
	 * Each statement gets six cells whose code equals their index, "0" to "5". Matched against the
	 * header, "trifft nicht zu" is 0 and "sehr stark" is 5.
	 */
	private InputMultiRadio createHe( String field )
	{
		InputMultiRadio cb = new InputMultiRadio(field, "9", 6);
		cb.setRadio(0, "0");
		cb.setRadio(1, "1");
		cb.setRadio(2, "2");
		cb.setRadio(3, "3");
		cb.setRadio(4, "4");
		cb.setRadio(5, "5");
		cb.setAlignment(JLabel.CENTER);
		return cb;
	}
	
	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {

		Vector<InputElement> myInputElements = new Vector<InputElement>();

		InputElement input_pt2he1 = createHe("pt2he1");
		InputElement input_pt2he2 = createHe("pt2he2");
		InputElement input_pt2he3 = createHe("pt2he3");
		InputElement input_pt2he4 = createHe("pt2he4");
		InputElement input_pt2he5 = createHe("pt2he5");
		InputElement input_pt2he6 = createHe("pt2he6");
		InputElement input_pt2he7 = createHe("pt2he7");
		InputElement input_pt2he8 = createHe("pt2he8");
		InputElement input_pt2he9 = createHe("pt2he9");
		// The tenth statement uses the suffix 0 (pt2he0), not 10. It is still created, listed and
		// placed last.
		InputElement input_pt2he0 = createHe("pt2he0");
		
		// The list order matches the row order below, so pt2he0 is the tenth entry as well as the
		// tenth row.
		myInputElements.add(input_pt2he1);
		myInputElements.add(input_pt2he2);
		myInputElements.add(input_pt2he3);
		myInputElements.add(input_pt2he4);
		myInputElements.add(input_pt2he5);
		myInputElements.add(input_pt2he6);
		myInputElements.add(input_pt2he7);
		myInputElements.add(input_pt2he8);
		myInputElements.add(input_pt2he9);
		myInputElements.add(input_pt2he0);
		
		int col = 0;
		int line = 0;

		super.setColumnNumber(2);

		// The extra gap before the separator is added only in print mode. The 24 gap after the
		// instructions is added in both modes.
		if (forPrint) this.addSpace(4);
		
		add( col, line++, 2, new Separator());
		// Rows 1 and 2 hold the full-width instruction texts, each spanning both columns.
		add( col, line++, 2, new MTextDisplay("Sie finden im folgenden eine Liste mit Belastungssituationen, wie sie in Ihrem Leben vorkommen können. Bitte entscheiden Sie für jede Situation, ob sie auf Sie zutrifft oder nicht. Wenn ja, kreuzen Sie an, wie stark Sie sich dadurch belastet fühlen (auf der fünfstufigen Skala von \"kaum\" bis \"sehr stark\"), wenn nein, machen Sie ein Kreuz bei \"trifft nicht zu\".", 'B', forPrint));
		add( col, line++, 2, new MTextDisplay("Bitte lassen Sie keine Zeile aus!", 'B', forPrint));

		this.addSpace(24);
		
		// All six labels sit in one GridLayout row of equal cells, one label over each radio cell,
		// in code order 0 to 5.
		MPanel header = new MPanel(new GridLayout(1,0,0,0));
		header.add(new MTwoThinLines("trifft", " nicht zu ", JLabel.CENTER));
		header.add(new MThinLabel("  kaum "));
		header.add(new MThinLabel(" etwas "));
		header.add(new MThinLabel(" mehr "));
		header.add(new MThinLabel(" stark "));
		header.add(new MTwoThinLines(" sehr ", "stark", JLabel.CENTER));
		add( col+1, line++, 0.0, header);
		// line has already moved past the header, so line-1 is the header row. Trace: separator
		// row 0, instructions rows 1 and 2, header row 3, so the ruler gets row 3.
		super.setRuler(line-1, 3, 3, forPrint);
		
		add( col, line, new MTextDisplay("Ich habe Angst vor einer Ausweitung / Fortschreiten der Erkrankung.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he1.getComponent() );
		// Margin text is keyed by the current row index, so it must be set before line++.
		if (forPrint) setMarginText(line, input_pt2he1);
		line++;

		add( col, line, new MTextDisplay("Ich denke häufiger mit Angst an den Tod.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he2.getComponent() );
		if (forPrint) setMarginText(line, input_pt2he2);
		line++;

		add( col, line, new MTextDisplay("Ich habe Angst davor, Schmerzen bekommen zu können.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he3.getComponent() );
		if (forPrint) setMarginText(line, input_pt2he3);
		line++;

		add( col, line, new MTextDisplay("Ich habe Angst vor Hilflosigkeit / Siechtum.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he4.getComponent() );
		if (forPrint) setMarginText(line, input_pt2he4);
		line++;

		add( col, line, new MTextDisplay("Ich habe Angst davor, noch einmal in ein Krankenhaus zu müssen.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he5.getComponent() );
		if (forPrint) setMarginText(line, input_pt2he5);
		line++;

		add( col, line, new MTextDisplay("Ich habe Angst davor, nicht mehr arbeiten zu können.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he6.getComponent() );
		if (forPrint) setMarginText(line, input_pt2he6);
		line++;

		add( col, line, new MTextDisplay("Ich habe Angst davor, nicht mehr für die Familie da sein zu können.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he7.getComponent() );
		if (forPrint) setMarginText(line, input_pt2he7);
		line++;

		add( col, line, new MTextDisplay("Ich leide häufiger unter Schlafstörungen.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he8.getComponent() );
		if (forPrint) setMarginText(line, input_pt2he8);
		line++;

		add( col, line, new MTextDisplay("Ich leide häufiger unter depressiven Verstimmungen.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he9.getComponent() );
		if (forPrint) setMarginText(line, input_pt2he9);
		line++;

		add( col, line, new MTextDisplay("Ich bin oft angespannt bzw. nervös.", 'L', forPrint));
		add( col+1, line, 0.0, input_pt2he0.getComponent() );
		if (forPrint) setMarginText(line, input_pt2he0);
		line++;
		
		// The ten elements returned here are the same objects whose components fill column 1.
		return new ConcreteLayoutInstance(myInputElements);
	}
}
