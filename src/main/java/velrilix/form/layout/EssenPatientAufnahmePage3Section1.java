/*
 * Builds the layout for questions 14 to 21 of the intake form, which deal with eating binges.
 * prepareLayout creates eight radio groups and registers them in a Vector. It then places a bold
 * or wrapped question header across both columns of the grid, with the answer group in column 1 on
 * the following row, and returns a ConcreteLayoutInstance over the Vector. Separators divide the
 * block, and an instruction row before question 21 marks where patients continue after answering
 * "nein" to question 1 or 14. In print mode, each answer row also gets margin text.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

/**
 * Ernährungsverhalten usw, Teil 2
 * (Frage 14 - 21)
 */

class EssenPatientAufnahmePage3Section1 extends GridBagSectionLayout
{
	protected LayoutInstance prepareLayout(boolean forPrint)
	{
		Vector myInputElements=new Vector();
		// Eingabe-Elemente:
		InputMultiRadio input_pe1bul=new InputMultiRadio("pe1bul", "9",2);
		// The "nein" label tells the patient to skip ahead to question 21; the skip is expressed
		// only through this label and the instruction row placed before question 21.
		input_pe1bul.setRadio(0, "0", "nein (weiter bei Frage 21!)");
		input_pe1bul.setRadio(1, "1", "ja");
		input_pe1bul.setDynamicCells(true);

		// This group uses the five-argument constructor and receives five options; question 18
		// uses the same form.
		InputMultiRadio input_pe1bem=new InputMultiRadio("pe1bem", "9", 3, 2, true);
		input_pe1bem.setRadio(0, "0", "noch nie");
		input_pe1bem.setRadio(1, "1", "vor weniger als 1 Monat");
		input_pe1bem.setRadio(2, "2", "vor bis zu 1 Jahr");
		input_pe1bem.setRadio(3, "3", "vor mehr als 1 Jahr");
		input_pe1bem.setRadio(4, "8", "weiß nicht");
		input_pe1bem.setDynamicCells(true);

		InputMultiRadio input_pe1bfr=new InputMultiRadio("pe1bfr", "9",3);
		input_pe1bfr.setRadio(0, "0", "nie");
		input_pe1bfr.setRadio(1, "1", "bis zu einmal pro Woche");
		input_pe1bfr.setRadio(2, "2", "mehr als einmal pro Woche");
		input_pe1bfr.setDynamicCells(true);

		InputMultiRadio input_pe1bko=new InputMultiRadio("pe1bko", "9",6);
		input_pe1bko.setRadio(0, "0", "nie");
		input_pe1bko.setRadio(1, "1", "selten");
		input_pe1bko.setRadio(2, "2", "ab und zu");
		input_pe1bko.setRadio(3, "3", "häufig");
		input_pe1bko.setRadio(4, "4", "meistens");
		input_pe1bko.setRadio(5, "5", "immer");
		input_pe1bko.setDynamicCells(true);

		InputMultiRadio input_pe1bbe=new InputMultiRadio("pe1bbe", "9",3,2, true);
		input_pe1bbe.setRadio(0, "0", "überhaupt nicht");
		input_pe1bbe.setRadio(1, "1", "recht wenig");
		input_pe1bbe.setRadio(2, "2", "etwas");
		input_pe1bbe.setRadio(3, "3", "ziemlich stark");
		input_pe1bbe.setRadio(4, "4", "sehr stark");
		input_pe1bbe.setRadio(5, "5", "unerträglich stark");
		input_pe1bbe.setDynamicCells(true);

		InputMultiRadio input_pe1cal=new InputMultiRadio("pe1cal", "9",4);
		// These codes start at "1", while the other groups in this section start at "0".
		input_pe1cal.setRadio(0, "1", "unter 1000 Kcal");
		input_pe1cal.setRadio(1, "2", "1000 - 4000 Kcal");
		input_pe1cal.setRadio(2, "3", "4000 - 7000 Kcal");
		input_pe1cal.setRadio(3, "4", "über 7000 Kcal");
		input_pe1cal.setDynamicCells(true);

		InputMultiRadio input_pe1svw=new InputMultiRadio("pe1svw", "9",4);
		input_pe1svw.setRadio(0, "0", "nein");
		input_pe1svw.setRadio(1, "1", "ja");

		InputMultiRadio input_pe1erb=new InputMultiRadio("pe1erb", "9",4);
		input_pe1erb.setRadio(0, "0", "nein");
		input_pe1erb.setRadio(1, "1", "ja");

		// The order of these adds is the order of the elements passed to ConcreteLayoutInstance.
		myInputElements.add(input_pe1bul);
		myInputElements.add(input_pe1bem);
		myInputElements.add(input_pe1bfr);
		myInputElements.add(input_pe1bko);
		myInputElements.add(input_pe1bbe);
		myInputElements.add(input_pe1cal);
		myInputElements.add(input_pe1svw);
		myInputElements.add(input_pe1erb);

		// Layout:
		int col=0; // aktuelle Spalte
		int line=0; // aktuelle Zeile

		super.setColumnNumber(2); // zwei Spalten

		// falls gedruckt: etwas Platz lassen:
		if (forPrint) { addSpace(4); }

		// A full-width separator opens the block, while the later gray separators mark lighter
		// breaks inside it.
		add(col, line++, 2, new Separator()); // Trennlinie für Frageblock

		addSpace(8);
		add(col, line++, 2, new MTextDisplay("14. Gibt es Zeiten, in denen Sie einen unwiderstehlichen Drang nach Essen verspüren (Heißhungeranfall)?", 'B', forPrint));
		// An empty panel with a minimum size of 40 by 10 fills column 0 on this row, which
		// reserves width there so the answer in column 1 appears indented.
		MPanel panel=new MPanel();
		panel.setMinimumSize(new Dimension(40, 10));
		add(col, line, panel);
		add(col+1,line, input_pe1bul.getComponent());
		if (forPrint) { setMarginText(line, input_pe1bul); }
		line++;

		addSpace(8);
		add(col, line++, 2, new Separator(Color.gray)); // leichte Trennlinie für Frageblock

		// From here on, each question adds a header row and then an answer row, with margin text
		// set before line advances.
		add(col, line++, 2, new BoldText("15. Wann sind solche Heißhungeranfälle zum ersten Mal aufgetreten?"));
		add(col+1,line, input_pe1bem.getComponent());
		if (forPrint) { setMarginText(line, input_pe1bem); }
		line++;

		addSpace(8);
		add(col, line++, 2, new BoldText("16. Wie häufig treten Heißhungeranfälle auf?"));
		add(col+1,line, input_pe1bfr.getComponent());
		if (forPrint) { setMarginText(line, input_pe1bfr); }
		line++;

		addSpace(8);
		add(col, line++, 2, new MTextDisplay("17. Haben Sie während eines Anfalles das Gefühl, Sie können nicht kontrollieren, was und wie viel Sie essen?", 'B', forPrint));
		add(col+1,line, input_pe1bko.getComponent());
		if (forPrint) { setMarginText(line, input_pe1bko); }
		line++;

		addSpace(8);
		add(col, line++, 2, new BoldText("18. Wie stark belastet Sie das Gefühl des Kontrollverlustes?"));
		add(col+1,line, input_pe1bbe.getComponent());
		if (forPrint) { setMarginText(line, input_pe1bbe); }
		line++;

		addSpace(8);
		add(col, line++, 2, new BoldText("19. Schätzen Sie einmal die Kalorienmenge, die Sie bei einem Heißhungeranfall verzehren:"));
		add(col+1,line, input_pe1cal.getComponent());
		if (forPrint) { setMarginText(line, input_pe1cal); }
		line++;

		addSpace(8);
		add(col, line++, 2, new BoldText("20. Leiden Sie nach einem Heißhungeranfall an Selbstvorwürfen und Schamgefühlen?"));
		add(col+1,line, input_pe1svw.getComponent());
		if (forPrint) { setMarginText(line, input_pe1svw); }
		line++;

		addSpace(8);
		add(col, line++, 2, new Separator(Color.gray)); // leichte Trennlinie für Frageblock
		// This instruction row is where the patient lands after the "nein" answer to question 14,
		// and also after "nein" to question 1.
		add(col, line++, 2, new MTextDisplay("Fahren Sie mit der Beantwortung der Fragen hier fort, wenn Sie Frage Nr. 1 oder Frage Nr. 14 mit \"nein\" beantwortet haben.", 'C', forPrint));

		addSpace(8);
		add(col, line++, 2, new BoldText("21. Kommt es vor, dass Sie absichtlich erbrechen?"));
		add(col+1,line, input_pe1erb.getComponent());
		if (forPrint) { setMarginText(line, input_pe1erb); }
		line++;

		// Ergebnisobjekt zurückgeben:
		return new ConcreteLayoutInstance(myInputElements);
	}
}
