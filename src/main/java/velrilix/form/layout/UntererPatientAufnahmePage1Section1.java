/*
 * Builds a three-column grid section of a patient intake questionnaire that asks about stool
 * frequency, stool consistency and abdominal complaints, for either the screen or print.
 * prepareLayout first creates the radio inputs and collects them in a vector. It then places the
 * question texts and inputs row by row, using a running row counter. It returns the collected
 * inputs wrapped in a ConcreteLayoutInstance. In print mode it adds extra space at the top and
 * sets margin text beside each input's row.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MTextDisplay;

class UntererPatientAufnahmePage1Section1 extends GridBagSectionLayout {

	/**
	 * Builds a three-option radio for the given field, with option values "0" (nein), "1" (ja) and
	 * "8" (weiß nicht); every yes/no question in this section uses it.
	 */
	private InputMultiRadio createNoYes3(String field) {
		InputMultiRadio radio = new InputMultiRadio(field, "9", 3);
		radio.setRadio(0, "0", "nein");
		radio.setRadio(1, "1", "ja");
		radio.setRadio(2, "8", "weiß nicht");
		return radio;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {
		// Holds the inputs in the order their questions appear on the page, and this vector is
		// what the returned layout instance is built from. Any new input must be added to it as
		// well as to the grid.
		Vector myInputElements = new Vector();
		// Section U1: Stühle/ Konsistenz
		InputMultiRadio input_pu1sf = new InputMultiRadio("pu1sf", "9", 4);
		input_pu1sf.setRadio(0, "2", "weniger als 1");
		input_pu1sf.setRadio(1, "3", "1 bis 3");
		input_pu1sf.setRadio(2, "4", "mehr als 3");
		InputMultiRadio input_pu1sk = new InputMultiRadio("pu1sk", "9", 4);
		input_pu1sk.setRadio(0, "2", "hart");
		input_pu1sk.setRadio(1, "3", "geformt");
		input_pu1sk.setRadio(2, "4", "breiig");
		input_pu1sk.setRadio(3, "5", "flüssig");

		// Symptome/ Beschwerden
		InputMultiRadio input_pu1bsa = createNoYes3("pu1bsa");

		// Each pain description gets its own radio, so several of them can be answered ja, which
		// matches the note that multiple answers are possible.
		InputMultiRadio input_pu1sbr = createNoYes3("pu1sbr");
		input_pu1sbr.setDynamicCells(true);
		InputMultiRadio input_pu1sst = createNoYes3("pu1sst");
		input_pu1sst.setDynamicCells(true);
		InputMultiRadio input_pu1sss = createNoYes3("pu1sss");
		input_pu1sss.setDynamicCells(true);
		InputMultiRadio input_pu1sve = createNoYes3("pu1sve");
		input_pu1sve.setDynamicCells(true);
		InputMultiRadio input_pu1sdr = createNoYes3("pu1sdr");
		input_pu1sdr.setDynamicCells(true);
		InputMultiRadio input_pu1sdu = createNoYes3("pu1sdu");
		input_pu1sdu.setDynamicCells(true);
		InputMultiRadio input_pu1sbo = createNoYes3("pu1sbo");
		input_pu1sbo.setDynamicCells(true);
		InputMultiRadio input_pu1kr2 = createNoYes3("pu1kr2");
		input_pu1kr2.setDynamicCells(true);
		InputMultiRadio input_pu1kr3 = createNoYes3("pu1kr3");
		input_pu1kr3.setDynamicCells(true);
		InputMultiRadio input_pu1kr4 = createNoYes3("pu1kr4");
		input_pu1kr4.setDynamicCells(true);
		InputMultiRadio input_pu1kr5 = createNoYes3("pu1kr5");
		input_pu1kr5.setDynamicCells(true);

		myInputElements.add(input_pu1sf);
		myInputElements.add(input_pu1sk);
		myInputElements.add(input_pu1bsa);
		myInputElements.add(input_pu1sbr);
		myInputElements.add(input_pu1sst);
		myInputElements.add(input_pu1sss);
		myInputElements.add(input_pu1sve);
		myInputElements.add(input_pu1sdr);
		myInputElements.add(input_pu1sdu);
		myInputElements.add(input_pu1sbo);
		myInputElements.add(input_pu1kr2);
		myInputElements.add(input_pu1kr3);
		myInputElements.add(input_pu1kr4);
		myInputElements.add(input_pu1kr5);

		// The columns stay fixed while line moves down. Column 0 holds question text spanning all
		// three columns, and columns 1 and 2 hold the answers or the sub-labels.
		final int col = 0;
		int line = 0;

		super.setColumnNumber(3);
		// The print version gets extra space before the leading separator.
		if (forPrint)
			addSpace(4);

		add(col, line++, 3, new Separator());
		addSpace(16);

		// The header takes the current row, and line advances in the same call, so the input goes
		// one row lower; the blank label then fills column 0 of that input row.
		add(col, line++, 3, new BoldText("1. Wie viele Stühle haben Sie im Durchschnitt täglich?"));
		add(col, line, new MLabel("   "));
		add(col + 1, line, 2, input_pu1sf.getComponent());
		// Margin text is set before line is incremented, so it uses the same row index that the
		// input was added at. Every question below repeats this order.
		if (forPrint)
			setMarginText(line, input_pu1sf);
		line++;
		addSpace(16);

		add(col, line++, 3, new BoldText("2. Wie ist Ihr Stuhl überwiegend beschaffen?"));
		add(col + 1, line, 2, input_pu1sk.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1sk);
		line++;
		addSpace(16);
		add(col, line++, 3, new BoldText("3. Leiden Sie unter Bauchschmerzen?"));
		add(col + 1, line, 2, input_pu1bsa.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1bsa);
		line++;
		addSpace(8);

		// The follow-up texts are indented into columns 1 and 2 under question 3, and each takes a
		// row of its own.
		add(col + 1, line++, 2,
				new MTextDisplay(
						"Wenn ja, wie würden Sie Ihre Bauchschmerzen beschreiben?", 'P', forPrint));
		add(col + 1, line++, 2,
				new MTextDisplay("(Mehrfachnennungen sind möglich)", 'C', forPrint));

		// Each description puts its label in column 1 and its radio alone in column 2 of the same
		// row, instead of spanning two columns like the main answers.
		add(col + 1, line, new MLabel("brennend"));
		add(col + 2, line, input_pu1sbr.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1sbr);
		line++;
		add(col + 1, line, new MLabel("stechend scharf"));
		add(col + 2, line, input_pu1sst.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1sst);
		line++;
		add(col + 1, line, new MLabel("sehr stark"));
		add(col + 2, line, input_pu1sss.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1sss);
		line++;
		add(col + 1, line, new MLabel("vernichtend"));
		add(col + 2, line, input_pu1sve.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1sve);
		line++;
		add(col + 1, line, new MLabel("Druckgefühl"));
		add(col + 2, line, input_pu1sdr.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1sdr);
		line++;
		add(col + 1, line, new MLabel("dumpf"));
		add(col + 2, line, input_pu1sdu.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1sdu);
		line++;
		add(col + 1, line, new MLabel("bohrend"));
		add(col + 2, line, input_pu1sbo.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1sbo);
		line++;

		addSpace(16);
		add(col, line++, 3, new BoldText("4. Leiden Sie unter Blähungen?"));
		add(col + 1, line, 2, input_pu1kr2.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1kr2);
		line++;

		addSpace(16);
		// Questions 5 to 7 show their text through MTextDisplay with 'B' and the forPrint flag
		// instead of BoldText, but their inputs follow the same row pattern as above.
		add(col, line++, 3, new MTextDisplay("5. Haben Sie Schwierigkeiten beim Stuhlgang? ", 'B', forPrint));
		add(col + 1, line, 2, input_pu1kr3.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1kr3);
		line++;

		addSpace(16);
		add(col, line++, 3, new MTextDisplay("6. Leiden sie unter einem Wechsel von Verstopfung und "
				+ "Durchfall?  ", 'B', forPrint));
		add(col + 1, line, 2, input_pu1kr4.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1kr4);
		line++;

		addSpace(16);
		add(col, line++, 3, new MTextDisplay("7. Bestehen Ihre oben genannten Beschwerden schon länger als 2 "
				+ "Jahre?  ", 'B', forPrint));
		add(col + 1, line, 2, input_pu1kr5.getComponent());
		if (forPrint)
			setMarginText(line, input_pu1kr5);
		line++;
		// The returned instance carries only the input list, and its order follows the question
		// order of the page.
		return new ConcreteLayoutInstance(myInputElements);
	}
}
