/*
 * Builds the third page of a patient admission form from fifteen five-step intensity questions,
 * three scale fields and three percent fields tied to groups of those questions, and four yes/no
 * questions about alcohol. prepareLayout first creates every input, attaches the question radios
 * to the scale fields and records the inputs in page order. It then places texts and components
 * row by row in a two-column grid, with the question text in column 0 and the answer in column 1.
 * The forPrint flag switches between the screen layout, which adds a top separator and the scale
 * panels, and the print layout, which adds spacing and margin text per row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import velrilix.database.TableBuffer;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputScaleValue;
import velrilix.form.input.InputScaleValuePercent;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

/**
 * Each call to prepareLayout creates a fresh set of inputs, so the screen and print layouts do not
 * share input objects; only the buffer is shared.
 */
public class BasisblattPatientAufnahmePage3 extends GridBagSectionLayout {
	// Puffer fuer die Psycho-Skalen
	private TableBuffer myPsychoSkalenBuffer;

	/**
	 * Only stores the buffer; nothing is built until prepareLayout is called.
	 */
	public BasisblattPatientAufnahmePage3(TableBuffer psychoSkalenBuffer)
	{
		myPsychoSkalenBuffer = psychoSkalenBuffer;
	}

	protected LayoutInstance prepareLayout(boolean forPrint)
	{
		// Collects inputs and divider markers in the order they appear on the page; it becomes the
		// element list of the returned layout instance.
		Vector myInputElements = new Vector();

        // Eingabefelder anlegen
        InputMultiRadio input_pb1a1 = InputMultiRadio.createIntensity5("pb1a1");
        input_pb1a1.setAlignment(0);
        InputMultiRadio input_pb1u1 = InputMultiRadio.createIntensity5("pb1u1");
        input_pb1u1.setAlignment(0);
        InputMultiRadio input_pb1u2 = InputMultiRadio.createIntensity5("pb1u2");
        input_pb1u2.setAlignment(0);
        InputMultiRadio input_pb1u3 = InputMultiRadio.createIntensity5("pb1u3");
        input_pb1u3.setAlignment(0);
        InputMultiRadio input_pb1u4 = InputMultiRadio.createIntensity5("pb1u4");
        input_pb1u4.setAlignment(0);
        InputMultiRadio input_pb1u5 = InputMultiRadio.createIntensity5("pb1u5");
        input_pb1u5.setAlignment(0);
        InputMultiRadio input_pb1u6 = InputMultiRadio.createIntensity5("pb1u6");
        input_pb1u6.setAlignment(0);
        InputMultiRadio input_pb1u7 = InputMultiRadio.createIntensity5("pb1u7");
        input_pb1u7.setAlignment(0);
        InputMultiRadio input_pb1d1 = InputMultiRadio.createIntensity5("pb1d1");
        input_pb1d1.setAlignment(0);
        
        InputMultiRadio input_pb1a2 = InputMultiRadio.createIntensity5("pb1a2");
        input_pb1a2.setAlignment(0);
        InputMultiRadio input_pb1a3 = InputMultiRadio.createIntensity5("pb1a3");
        input_pb1a3.setAlignment(0);
        InputMultiRadio input_pb1a4 = InputMultiRadio.createIntensity5("pb1a4");
        input_pb1a4.setAlignment(0);
        InputMultiRadio input_pb1d2 = InputMultiRadio.createIntensity5("pb1d2");
        input_pb1d2.setAlignment(0);
        InputMultiRadio input_pb1d3 = InputMultiRadio.createIntensity5("pb1d3");
        input_pb1d3.setAlignment(0);
        InputMultiRadio input_pb1d4 = InputMultiRadio.createIntensity5("pb1d4");
        input_pb1d4.setAlignment(0);
        
        // Each scale field gets the buffer, a column name and the radios of one group: seven pb1u
        // items for skala_umgang, four pb1a items for skala_angst and four pb1d items for
        // skala_depression. The groups do not follow page order; pb1a1 is the first row on the
        // page, yet it belongs to skala_angst.
        InputScaleValue input_pb1su = new InputScaleValue("pb1su", myPsychoSkalenBuffer, "skala_umgang");
		input_pb1su.attach(input_pb1u1);
		input_pb1su.attach(input_pb1u2);
		input_pb1su.attach(input_pb1u3);
		input_pb1su.attach(input_pb1u4);
		input_pb1su.attach(input_pb1u5);
		input_pb1su.attach(input_pb1u6);
		input_pb1su.attach(input_pb1u7);
		InputScaleValue input_pb1sa = new InputScaleValue("pb1sa", myPsychoSkalenBuffer, "skala_angst");
		input_pb1sa.attach(input_pb1a1);
		input_pb1sa.attach(input_pb1a2);
		input_pb1sa.attach(input_pb1a3);
		input_pb1sa.attach(input_pb1a4);
		InputScaleValue input_pb1sd = new InputScaleValue("pb1sd", myPsychoSkalenBuffer, "skala_depression");
		input_pb1sd.attach(input_pb1d1);
		input_pb1sd.attach(input_pb1d2);
		input_pb1sd.attach(input_pb1d3);
		input_pb1sd.attach(input_pb1d4);
		
		// The percent fields use the same buffer columns and attach exactly the same radios as
		// their scale counterparts, so a change to a group has to be made in both places for each
		// pair to cover the same questions.
		InputScaleValuePercent input_bp1sup = new InputScaleValuePercent("pb1sup", myPsychoSkalenBuffer, "skala_umgang");
		input_bp1sup.attach(input_pb1u1);
		input_bp1sup.attach(input_pb1u2);
		input_bp1sup.attach(input_pb1u3);
		input_bp1sup.attach(input_pb1u4);
		input_bp1sup.attach(input_pb1u5);
		input_bp1sup.attach(input_pb1u6);
		input_bp1sup.attach(input_pb1u7);
		InputScaleValuePercent input_bp1sap = new InputScaleValuePercent("pb1sap", myPsychoSkalenBuffer, "skala_angst");
		input_bp1sap.attach(input_pb1a1);
		input_bp1sap.attach(input_pb1a2);
		input_bp1sap.attach(input_pb1a3);
		input_bp1sap.attach(input_pb1a4);
		InputScaleValuePercent input_bp1sdp = new InputScaleValuePercent("pb1sdp", myPsychoSkalenBuffer, "skala_depression");
		input_bp1sdp.attach(input_pb1d1);
		input_bp1sdp.attach(input_pb1d2);
		input_bp1sdp.attach(input_pb1d3);
		input_bp1sdp.attach(input_pb1d4);

        // The alcohol questions use yes/no radios and are attached to no scale.
        InputElement input_pb1av = InputMultiRadio.createYesNo("pb1av");
        InputElement input_pb1ak = InputMultiRadio.createYesNo("pb1ak");
        InputElement input_pb1as = InputMultiRadio.createYesNo("pb1as");
        InputElement input_pb1am = InputMultiRadio.createYesNo("pb1am");
        
        // The order mirrors the rows placed below. lightgrayLine follows every third intensity
        // question, grayLine closes the question block and the scale block, and blackLine ends the
        // list. The scale and percent fields stay in the list even in print, where their panels
        // are not placed.
        myInputElements.add(input_pb1a1);
        myInputElements.add(input_pb1u1);
        myInputElements.add(input_pb1u2);
        myInputElements.add(lightgrayLine);
        myInputElements.add(input_pb1u3);
        myInputElements.add(input_pb1u4);
        myInputElements.add(input_pb1u5);
        myInputElements.add(lightgrayLine);
        myInputElements.add(input_pb1u6);
        myInputElements.add(input_pb1u7);
        myInputElements.add(input_pb1d1);
        myInputElements.add(lightgrayLine);
        myInputElements.add(input_pb1a2);
        myInputElements.add(input_pb1a3);
        myInputElements.add(input_pb1a4);
        myInputElements.add(lightgrayLine);
        myInputElements.add(input_pb1d2);
        myInputElements.add(input_pb1d3);
        myInputElements.add(input_pb1d4);
        myInputElements.add(grayLine);
        myInputElements.add(input_pb1su);
        myInputElements.add(input_pb1sa);
        myInputElements.add(input_pb1sd);
        myInputElements.add(input_bp1sup);
        myInputElements.add(input_bp1sap);
        myInputElements.add(input_bp1sdp);
        myInputElements.add(grayLine);
        myInputElements.add(input_pb1av);
        myInputElements.add(input_pb1ak);
        myInputElements.add(input_pb1as);
        myInputElements.add(input_pb1am);
        myInputElements.add(blackLine);

		// line is the next free grid row and advances by one per placed row; col stays 0, so
		// question text goes to column 0 and answers to column 1.
		int line = 0;
		int col = 0;

		super.setColumnNumber(2);
		// Only the print layout calls setSpace(4); the screen layout keeps whatever the superclass
		// sets.
		if (forPrint)
			setSpace(4);

		// Because the top separator is placed on screen only, the instruction text lands on row 1
		// on screen and on row 0 in print.
		if (!forPrint)
		    add(col, line++, 2, new Separator());
		
		add(col, line++, 2, new BoldText("Bitte kreuzen Sie das entsprechende an:"));

		// The panel has five equal columns with a 4-pixel horizontal gap, one label for each
		// answer step from gar nicht to sehr stark. It is added with the same add(col + 1, line,
		// 0.0, ...) form as the radio groups, so the headings share their column.
		MPanel panel = new MPanel(new GridLayout(1, 5, 4, 0));
		panel.add(new MTwoThinLines("gar", " nicht ", 0));
        panel.add(new MThinLabel(" kaum ", 0));
        panel.add(new MThinLabel(" m\u00e4\u00dfig ", 0));
        panel.add(new MThinLabel(" stark ", 0));
        panel.add(new MTwoThinLines("sehr", " stark ", 0));

		add(col + 1, line++, 0.0, panel);

		// setRuler receives the row of the first question: row 3 on screen and row 2 in print,
		// because of the extra top separator.
		super.setRuler(line, 3, 4, forPrint);

		// The font is applied only to rows built from MLabel; rows built from MTextDisplay receive
		// the forPrint flag instead.
		Font f = (forPrint ? MGuiStyleFactory.FONT_PRINT_LIST : MGuiStyleFactory.FONT_PAINT_LIST);
		
		MLabel label;
        // Every question row follows the same pattern: text in column 0, the radio component in
        // column 1 of the same row, margin text registered only in print, then line advances by
        // one.
        add(col, line, label = new MLabel("Haben Sie Schwierigkeiten Ihre Krankheit zu akzeptieren?"));
        label.setFont(f);
		add(col + 1, line, 0.0, input_pb1a1.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1a1);
		line++;

		
		add(col, line, new MTextDisplay("F\u00fchlen Sie sich in Ihrem Leben durch Ihre Krankheit eingeschr\u00e4nkt?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1u1.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1u1);
		line++;
		
		add(col, line, label = new MLabel("Wird Ihre Freizeit durch Ihre Krankheit beeintr\u00e4chtigt?"));
        label.setFont(f);
        add(col + 1, line, 0.0, input_pb1u2.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1u2);
		line++;

		add(col, line, new MTextDisplay("Haben Sie durch Ihre Krankheit Probleme bei der Arbeit (am Arbeitsplatz, beim Studium, in der Schule, bei der Hausarbeit)?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1u3.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1u3);
		line++;

		add(col, line, new MTextDisplay("F\u00fchlen Sie sich aufgrund Ihrer Krankheit in Ihrer Leistungsf\u00e4higkeit eingeschr\u00e4nkt?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1u4.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1u4);
		line++;

		add(col, line, new MTextDisplay("Beeintr\u00e4chtigt die Krankheit Ihre Partnerschaft oder Ihr Familienleben?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1u5.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1u5);
		line++;

		add(col, line, new MTextDisplay("Beeintr\u00e4chtigt Ihre Krankheit Ihre Beziehungen zu Freunden, Bekannten oder Kollegen?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1u6.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1u6);
		line++;

		add(col, line, new MTextDisplay("F\u00fchlen Sie sich aufgrund der Krankheit weniger attraktiv f\u00fcr andere Menschen?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1u7.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1u7);
		line++;

		add(col, line, new MTextDisplay("Ist es Ihnen unangenehm, anderen Menschen mitzuteilen, da\u00df Sie eine chronische Krankheit haben?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1d1.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1d1);
		line++;
		
		add(col, line, label = new MLabel("Haben Sie Angst vor einer Verschlimmerung Ihrer  Krankheit?"));
        label.setFont(f);
        add(col + 1, line, 0.0, input_pb1a2.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1a2);
		line++;
		
		add(col, line, label = new MLabel("Haben Sie wegen Ihrer Krankheit Angst vor der Zukunft?"));
        label.setFont(f);
        add(col + 1, line, 0.0, input_pb1a3.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1a3);
		line++;

		add(col, line, new MTextDisplay("Besch\u00e4ftigen Sie sich in Gedanken sehr oft mit Ihrer Krankheit?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1a4.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1a4);
		line++;

		add(col, line, new MTextDisplay("Haben Sie sich in der letzten Zeit niedergeschlagen und bedr\u00fcckt gef\u00fchlt?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1d2.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1d2);
		line++;
		
		add(col, line, new MTextDisplay("Haben Sie in letzter Zeit an vielen Dingen das Interesse verloren?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1d3.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1d3);
		line++;

		add(col, line, new MTextDisplay("Hatten Sie in letzter Zeit den Gedanken, Ihrem Leben ein Ende zu setzen?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1d4.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1d4);
		line++;

		// Only the print layout adds space of 8 here; the gray separator after it is placed in
		// both modes and takes one row.
		if (forPrint)
			super.addSpace(8);
		add(col, line++, 2, new Separator(Color.gray));

		// On screen only, one row of three centered groups shows each scale field between its
		// caption and a % label, followed by its own gray separator row. In print these rows are
		// left out, so the alcohol questions follow the separator directly.
		if (!forPrint) {
			panel = new MPanel(new GridLayout(1, 3, 0, 0));
			MPanel panel2 = new MPanel(new FlowLayout(FlowLayout.CENTER, 4, 0));
			panel2.add(new MLabel("Skala Umgang:", 4));
			panel2.add(input_pb1su.getComponent());
			panel2.add(new MLabel("%", 2));
			panel.add(panel2);
			panel2 = new MPanel(new FlowLayout(FlowLayout.CENTER, 4, 0));
			panel2.add(new MLabel("Skala Angst:", 4));
			panel2.add(input_pb1sa.getComponent());
			panel2.add(new MLabel("%", 2));
			panel.add(panel2);
			panel2 = new MPanel(new FlowLayout(FlowLayout.CENTER, 4, 0));
			panel2.add(new MLabel("Skala Depression:", 4));
			panel2.add(input_pb1sd.getComponent());
			panel2.add(new MLabel("%", 2));
			panel.add(panel2);
			add(col, line++, 2, panel);
			add(col, line++, 2, new Separator(Color.gray));
		}
		
		// The second screen-only row shows the percent fields without a % suffix and is again
		// followed by a separator, so on screen the alcohol block starts four rows later than in
		// print.
		if (!forPrint) {
			panel = new MPanel(new GridLayout(1, 3, 0, 0));
			MPanel panel2 = new MPanel(new FlowLayout(FlowLayout.CENTER, 4, 0));
			panel2.add(new MLabel("Umgang:", 4));
			panel2.add(input_bp1sup.getComponent());
			panel.add(panel2);
			panel2 = new MPanel(new FlowLayout(FlowLayout.CENTER, 4, 0));
			panel2.add(new MLabel("Angst:", 4));
			panel2.add(input_bp1sap.getComponent());
			panel.add(panel2);
			panel2 = new MPanel(new FlowLayout(FlowLayout.CENTER, 4, 0));
			panel2.add(new MLabel("Depression:", 4));
			panel2.add(input_bp1sdp.getComponent());
			panel.add(panel2);
			add(col, line++, 2, panel);
			add(col, line++, 2, new Separator(Color.gray));
		}
		
		
		
		// The four yes/no rows close the grid, in the same order as the last four inputs in
		// myInputElements.
		add(col, line, new MTextDisplay("Haben Sie einmal das Gef\u00fchl gehabt, da\u00df Sie Ihren Alkoholkonsum verringern sollten?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1av.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1av);
		line++;
		
		add(col, line, new MTextDisplay("Hat jemand Sie einmal durch Kritisieren Ihres Alkoholtrinkens \u00e4rgerlich gemacht?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1ak.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1ak);
		line++;
		
		add(col, line, new MTextDisplay("Haben Sie sich einmal schlecht oder schuldig gef\u00fchlt wegen Ihres Alkoholtrinkens?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1as.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1as);
		line++;
		
		add(col, line, new MTextDisplay("Haben Sie einmal morgens als erstes Alkohol getrunken, um sich nervlich wieder ins Gleichgewicht zu bringen oder einen Kater loszuwerden?", 'L', forPrint));
		add(col + 1, line, 0.0, input_pb1am.getComponent());
		if (forPrint)
			setMarginText(line, input_pb1am);
		line++;
		
		// The returned instance wraps the list built at the start, not the grid rows; blackLine is
		// its last entry.
		return new ConcreteLayoutInstance(myInputElements);
	}

}
