/*
 * Builds a diagnostics block of eleven inputs and places them on a three-column grid. Ten of the
 * inputs are yes/no radios made by createD, and one is a four-way indication radio. prepareLayout
 * first creates every input and collects it in a Vector. It then adds labels and components row by
 * row, advancing a shared row counter. When printing, it also attaches margin text to each input
 * row, and it returns the collected inputs wrapped in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class TumorArztEntlassungPage2Section1 extends GridBagSectionLayout {

	/**
	 * Shared factory for the yes/no rows: position 0 stores code "0" labelled "nein", position 1
	 * stores "1" labelled "ja", and the group is centered so every row lines up under the same
	 * column.
	 */
	private InputMultiRadio createD(String field) {
		InputMultiRadio i = new InputMultiRadio(field, "9", 2);
		i.setRadio(0, "0", "nein");
		i.setRadio(1, "1", "ja");
		i.setAlignment(SwingConstants.CENTER);
		return i;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {

		Vector myInputElements = new Vector();

		InputElement input_at2dp = createD("at2dp");
		InputElement input_at2dx = createD("at2dx");
		InputElement input_at2dh = createD("at2dh");
		InputElement input_at2dt = createD("at2dt");
		InputElement input_at2di = createD("at2di");
		InputElement input_at2dm = createD("at2dm");
		InputElement input_at2dk = createD("at2dk");
		InputElement input_at2do = createD("at2do");
		// Unlike the createD fields, this question has four options coded "1" to "4" with
		// setDynamicCells enabled, and it is later placed across all three columns instead of in
		// the input column.
		InputMultiRadio input_at2id = new InputMultiRadio("at2id", "9", 4);
		input_at2id.setRadio(0, "1", "spezielle Beschwerden");
		input_at2id.setRadio(1, "2", "im Rahmen der Nachsorge");
		input_at2id.setRadio(2, "3", "zur sozialmed. Beurteilung");
		input_at2id.setRadio(3, "4", "Sonstiges");
		input_at2id.setDynamicCells(true);
		InputElement input_at2ndf = createD("at2ndf");
		InputElement input_at2ndb = createD("at2ndb");

		// The vector order is the order the inputs are handed to the ConcreteLayoutInstance; it
		// follows creation order, not the screen position of each input.
		myInputElements.add(input_at2dp);
		myInputElements.add(input_at2dx);
		myInputElements.add(input_at2dh);
		myInputElements.add(input_at2dt);
		myInputElements.add(input_at2di);
		myInputElements.add(input_at2dm);
		myInputElements.add(input_at2dk);
		myInputElements.add(input_at2do);
		myInputElements.add(input_at2id);
		myInputElements.add(input_at2ndf);
		myInputElements.add(input_at2ndb);

		int col = 0;
		int line = 0;
		// Column 0 holds group headings, column 1 row labels and column 2 the input components.
		super.setColumnNumber(3);

		// The heading is anchored top-left in column 0 on the first row only, so the following
		// rows leave column 0 empty and appear grouped under it.
		add(col, line, new BoldText("Funktionell:"), GridBagConstraints.NORTHWEST);
		add(col + 1, line, new MLabel("pH-Metrie"));
		add(col + 2, line, input_at2dp.getComponent());
		// Margin text is keyed by the current row, so it must be set before line is incremented;
		// on screen no margin text is added.
		if (forPrint) {
			setMarginText(line, input_at2dp);
		}
		line++;
		add(col + 1, line, 0.0, new MLabel("Test für exokrine Pankreasfunktion"));
		add(col + 2, line, input_at2dx.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2dx);
		}
		line++;
		add(col + 1, line, new MLabel("H2-Atemtest"));
		add(col + 2, line, input_at2dh.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2dh);
		}
		line++;
		add(col + 1, line, new MLabel("Stuhldiagnostik"));
		add(col + 2, line, input_at2dt.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2dt);
		}
		line++;
		add(col + 1, line, new MLabel("Inkontinenzdiagnostik"));
		add(col + 2, line, input_at2di.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2di);
		}
		line++;
		add(col + 1, line, 0.0, new MLabel("Malabsorptionsdiagnostik"));
		add(col + 2, line, input_at2dm.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2dm);
		}
		line++;
		add(col + 1, line, 0.0, new MLabel("Berechnung  Kalorienzufuhr"));
		add(col + 2, line, input_at2dk.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2dk);
		}
		line++;
		add(col + 1, line, new MLabel("Sonstiges"));
		add(col + 2, line, input_at2do.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2do);
		}
		line++;

		// Passing line++ inside the call uses the current row for the separator and moves on, so
		// the separator occupies a row of its own spanning all three columns.
		add(col, line++, 3, new Separator(Color.gray));

		add(col, line++, 3,
				new BoldText("(Überwiegende) Indikation der Diagnostik:"));
		// The indication radio group spans all three columns on its own row, directly below its
		// heading.
		add(col, line, 3, input_at2id.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2id);
		}
		line++;

		// This heading takes a full row, and the two yes/no rows that follow repeat the
		// label-in-column-1, input-in-column-2 pattern.
		add(col, line++, 3, new BoldText("Neue Erkenntnisse der Diagnostik:"));
		add(col + 1, line, 0.0,
				new MLabel("Therapiebedürftige Folgezustände"));
		add(col + 2, line, input_at2ndf.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2ndf);
		}
		line++;
		add(col + 1, line, 0.0, new MLabel("Therapiebedürftige Begleiterkrankungen")); 
		add(col + 2, line, input_at2ndb.getComponent());
		if (forPrint) {
			setMarginText(line, input_at2ndb);
		}
		line++;
		return new ConcreteLayoutInstance(myInputElements);

	}
}
