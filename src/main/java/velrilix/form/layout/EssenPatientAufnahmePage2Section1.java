/*
 * Builds the screen and print layout for questions 6 to 13 of the eating-behaviour intake form.
 * prepareLayout first creates every input: radio groups, two integer fields for weights in kg, and
 * two checkbox lists. It collects them in a Vector, then places each one's component into a
 * two-column grid row by row and returns a ConcreteLayoutInstance wrapping that Vector. Each
 * question header spans both columns, and its answer sits in the second column on the next row.
 * When forPrint is set, every input also gets margin text on its own row, and the checkbox lists
 * use tighter insets until those are reset.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

/**
 * Ernährungsverhalten usw, Teil 1
 * (Frage 6-13)
 */

class EssenPatientAufnahmePage2Section1 extends GridBagSectionLayout
{
	/**
	 * Runs in two phases: it creates and registers all inputs first, then lays out their
	 * components, so every input placed in the grid is also in the returned Vector.
	 */
	protected LayoutInstance prepareLayout(boolean forPrint)
	{
		Vector myInputElements=new Vector();
		// Eingabe-Elemente:
		InputMultiRadio input_pe1zma= new InputMultiRadio("pe1zma", "9",5);
		// The code passed for each position need not match the position: position 4 gets "8", not
		// "5", so choosing "zu verschiedenen Zeiten" gives "8".
		input_pe1zma.setRadio(0, "1", "morgens");
		input_pe1zma.setRadio(1, "2", "mittags");
		input_pe1zma.setRadio(2, "3", "abends");
		input_pe1zma.setRadio(3, "4", "nachts");
		input_pe1zma.setRadio(4, "8", "zu verschiedenen Zeiten");
		input_pe1zma.setDynamicCells(true);
		InputInteger input_pe1gwu=new InputInteger("pe1gwu", null, "999", true);
		input_pe1gwu.setColumns(4);
		InputInteger input_pe1zja=new InputInteger("pe1zja", null, "999", true);
		input_pe1zja.setColumns(4);
		InputMultiRadio input_pe1anz=new InputMultiRadio("pe1anz", "9",4);
		// This group's codes start at "0", unlike question 6, whose codes start at "1".
		input_pe1anz.setRadio(0, "0", "noch keinen");
		input_pe1anz.setRadio(1, "1", "1 - 3");
		input_pe1anz.setRadio(2, "2", "4 - 6");
		input_pe1anz.setRadio(3, "3", "mehr als 6 Versuche");
		input_pe1anz.setDynamicCells(true);

		InputElement input_pe1tdi=InputCheckBox.createDefault("pe1tdi", "Kurzzeitige Blitz-Diät(en), \"FdH\", Trennkost, Atkins-Diät, Schroth-Kur usw.");
		InputElement input_pe1tnu=InputCheckBox.createDefault("pe1tnu", "Nulldiät / Heilfasten");
		InputElement input_pe1tfo=InputCheckBox.createDefault("pe1tfo", "Spezialnahrung (z.B. Slim-fast, BioNorm usw.)");
		InputElement input_pe1tfe=InputCheckBox.createDefault("pe1tfe", "Ernährungsumstellung (z.B. Einschränkung von Fett)");
		InputElement input_pe1tme=InputCheckBox.createDefault("pe1tme", "Medikamente (z.B. Appetitzügler, Abführmittel)");
		InputElement input_pe1tsp=InputCheckBox.createDefault("pe1tsp", "mehr Bewegung");
		InputElement input_pe1tbe=InputCheckBox.createDefault("pe1tbe", "Ernährungsberatung");
		InputElement input_pe1tgr=InputCheckBox.createDefault("pe1tgr", "Gruppe (z.B. Weight Watchers, Selbsthilfegruppe)");
		InputElement input_pe1tps=InputCheckBox.createDefault("pe1tps", "Psychotherapie");
		InputElement input_pe1tre=InputCheckBox.createDefault("pe1tre", "stationäre Rehabilitation");

		InputMultiRadio input_pe1bwo=new InputMultiRadio("pe1bwo", "9",5);
		input_pe1bwo.setRadio(0, "0", "gar nicht");
		input_pe1bwo.setRadio(1, "1", "wenig");
		input_pe1bwo.setRadio(2, "2", "stark");
		input_pe1bwo.setRadio(3, "3", "sehr stark");

		InputMultiRadio input_pe1mot=new InputMultiRadio("pe1mot", "9",5);
		input_pe1mot.setRadio(0, "0", "gar nicht");
		input_pe1mot.setRadio(1, "1", "wenig");
		input_pe1mot.setRadio(2, "2", "etwas");
		input_pe1mot.setRadio(3, "3", "sehr");

		InputElement input_pe1ges=InputCheckBox.createDefault("pe1ges", "eine bessere Gesundheit");
		InputElement input_pe1ss=InputCheckBox.createDefault("pe1ss", "mehr Selbstsicherheit und weniger Hemmungen");
		InputElement input_pe1an=InputCheckBox.createDefault("pe1an", "dass mein Ansehen steigt");
		InputElement input_pe1bew=InputCheckBox.createDefault("pe1bew", "mehr Beweglichkeit");
		InputElement input_pe1ber=InputCheckBox.createDefault("pe1ber", "bessere Chancen im Beruf");
		InputElement input_pe1lqu=InputCheckBox.createDefault("pe1lqu", "mehr Lebensqualität");
		InputElement input_pe1aus=InputCheckBox.createDefault("pe1aus", "dass ich besser aussehe");
		InputElement input_pe1nul=InputCheckBox.createDefault("pe1nul", "ich verspreche mir keine Vorteile vom Abnehmen");

		// The order of these adds is the order of the elements handed to ConcreteLayoutInstance,
		// and each input appears exactly once.
		myInputElements.add(input_pe1zma);
		myInputElements.add(input_pe1gwu);
		myInputElements.add(input_pe1zja);
		myInputElements.add(input_pe1anz);
		myInputElements.add(input_pe1tdi);
		myInputElements.add(input_pe1tnu);
		myInputElements.add(input_pe1tfo);
		myInputElements.add(input_pe1tfe);
		myInputElements.add(input_pe1tme);
		myInputElements.add(input_pe1tsp);
		myInputElements.add(input_pe1tbe);
		myInputElements.add(input_pe1tgr);
		myInputElements.add(input_pe1tps);
		myInputElements.add(input_pe1tre);
		myInputElements.add(input_pe1bwo);
		myInputElements.add(input_pe1mot);
		myInputElements.add(input_pe1ges);
		myInputElements.add(input_pe1ss);
		myInputElements.add(input_pe1an);
		myInputElements.add(input_pe1bew);
		myInputElements.add(input_pe1ber);
		myInputElements.add(input_pe1lqu);
		myInputElements.add(input_pe1aus);
		myInputElements.add(input_pe1nul);

		// Layout:
		int col=0; // aktuelle Spalte
		int line=0; // aktuelle Zeile

		// The column count is set before the first add, because every later row assumes two
		// columns.
		super.setColumnNumber(2); // zwei Spalten

		// A width of 2 makes the header span both columns, and the post-increment moves the answer
		// to the next row; for example, the header goes in row 0, the answer in row 1, and line
		// ends at 2.
		add(col, line++, 2, new BoldText("6. Wann nehmen Sie die größte Nahrungsmenge ein? "));
		// A blank label fills column 0 on the answer row, so the radio group in column 1 appears
		// indented under the header.
		add(col,line, new MLabel("      "));
		add(col+1,line, input_pe1zma.getComponent());
		// The margin text is tied to the same row as the component, so it must be set before line
		// is advanced.
		if (forPrint) { setMarginText(line, input_pe1zma); }
		line++;

		// Adds a vertical gap before each question block.
		addSpace(4);
		add(col, line++, 2, new BoldText("7. Was wäre Ihr persönliches Wunschgewicht? "));
		// A left-aligned FlowLayout with zero gaps puts the integer field and the "kg" unit
		// together in one grid cell.
		MPanel panel=new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_pe1gwu.getComponent());
		panel.add(new MLabel(" kg"));
		add(col+1,line, panel);
		if (forPrint) { setMarginText(line, input_pe1gwu); }
		line++;

		addSpace(4);
		add(col, line++, 2, new BoldText("8. Was möchten Sie in 1 Jahr wiegen? "));
		// A fresh panel is needed, because the previous one already fills question 7's cell.
		panel=new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_pe1zja.getComponent());
		panel.add(new MLabel(" kg"));
		add(col+1,line, panel);
		if (forPrint) { setMarginText(line, input_pe1zja); }
		line++;

		addSpace(4);
		add(col, line++, 2, new MTextDisplay("9. Wie viele Versuche haben Sie schon unternommen, um Gewicht abzunehmen?", 'B', forPrint));
		add(col+1,line, input_pe1anz.getComponent());
		if (forPrint) { setMarginText(line, input_pe1anz); }
		line++;

		addSpace(4);
		add(col, line++, 2, new MTextDisplay("10. Wenn Sie schon einmal bewusst abgenommen haben, welche Methode(n) haben Sie angewendet?", 'B', forPrint));
		MLabel label=new MLabel("(Mehrere Nennungen sind möglich)");
		// The hint label's font depends on whether the output is for print or for the screen.
		label.setFont(forPrint?MGuiStyleFactory.FONT_PRINT_COMMENT:MGuiStyleFactory.FONT_PAINT_COMMENT);
		add(col+1, line++, label);
		// Only in print are the insets for the following checkbox rows narrowed, so the ten
		// options stay compact.
		if (forPrint) { setDefaultInsetsHeight(1, 0); }
		// The first checkbox takes the current row, and each later one pre-increments line, so
		// every margin text lands on the row its checkbox was just placed in.
		add(col+1,line, input_pe1tdi.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tdi); }
		add(col+1,++line, input_pe1tnu.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tnu); }
		add(col+1,++line, input_pe1tfo.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tfo); }
		add(col+1,++line, input_pe1tfe.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tfe); }
		add(col+1,++line, input_pe1tme.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tme); }
		add(col+1,++line, input_pe1tsp.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tsp); }
		add(col+1,++line, input_pe1tbe.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tbe); }
		add(col+1,++line, input_pe1tgr.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tgr); }
		add(col+1,++line, input_pe1tps.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tps); }
		add(col+1,++line, input_pe1tre.getComponent());
		if (forPrint) { setMarginText(line, input_pe1tre); }
		// After the last checkbox, line still points at that checkbox's row, so it must be
		// advanced before the next question.
		line++;
		// The reset runs in both modes, so the tighter insets never reach question 11 or later.
		setDefaultInsetsHeight(); // zurücksetzen

		addSpace(4);
		add(col, line++, 2, new BoldText("11. Wie stark belastet das Übergewicht Ihr allgemeines Wohlbefinden?"));
		add(col+1,line, input_pe1bwo.getComponent());
		if (forPrint) { setMarginText(line, input_pe1bwo); }
		line++;

		addSpace(4);
		add(col, line++, 2, new BoldText("12. Wie wichtig ist es Ihnen, abzunehmen?"));
		add(col+1,line, input_pe1mot.getComponent());
		if (forPrint) { setMarginText(line, input_pe1mot); }
		line++;

		addSpace(4);
		// Question 13 uses the same pattern as question 10: a hint row, tighter print insets,
		// pre-incremented checkbox rows, and then a reset.
		add(col, line++, 2, new BoldText("13. Welche Veränderungen soll Ihnen die Gewichtsabnahme bringen?"));
		label=new MLabel("(Sie können mehrere Vorteile ankreuzen)");
		label.setFont(forPrint?MGuiStyleFactory.FONT_PRINT_COMMENT:MGuiStyleFactory.FONT_PAINT_COMMENT);
		add(col+1, line++, label);
		if (forPrint) { setDefaultInsetsHeight(1, 0); }
		add(col+1,line, input_pe1ges.getComponent());
		if (forPrint) { setMarginText(line, input_pe1ges); }
		add(col+1,++line, input_pe1ss.getComponent());
		if (forPrint) { setMarginText(line, input_pe1ss); }
		add(col+1,++line, input_pe1an.getComponent());
		if (forPrint) { setMarginText(line, input_pe1an); }
		add(col+1,++line, input_pe1bew.getComponent());
		if (forPrint) { setMarginText(line, input_pe1bew); }
		add(col+1,++line, input_pe1ber.getComponent());
		if (forPrint) { setMarginText(line, input_pe1ber); }
		add(col+1,++line, input_pe1lqu.getComponent());
		if (forPrint) { setMarginText(line, input_pe1lqu); }
		add(col+1,++line, input_pe1aus.getComponent());
		if (forPrint) { setMarginText(line, input_pe1aus); }
		add(col+1,++line, input_pe1nul.getComponent());
		if (forPrint) { setMarginText(line, input_pe1nul); }
		line++;
		setDefaultInsetsHeight(); // zurücksetzen

		// Ergebnisobjekt zurückgeben:
		return new ConcreteLayoutInstance(myInputElements);
	}
}
