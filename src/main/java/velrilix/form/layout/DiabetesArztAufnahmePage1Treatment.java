/*
 * Builds the grid for the current-treatment section on the first page of the admission form. It
 * creates the input elements and collects them into a list. It then places their components row by
 * row on a three-column grid, driven by one line counter. In print mode each placed row also gets
 * margin text for the same row index, so placement and margin text must use the same counter
 * value. The list handed to ConcreteLayoutInstance follows the order of the add calls, which is
 * not the order of the rows on screen.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Page 1: current diabetes treatment
 *
 */
class DiabetesArztAufnahmePage1Treatment extends GridBagSectionLayout {
    protected LayoutInstance prepareLayout(boolean forPrint)
    {
    	/* needed prototypes */
    	Vector myInputElements = new Vector();

        /* part 3: treatment */
        InputMultiRadio input_ad1oad = new InputMultiRadio("ad1oad", "9", 3,3,true); /* 3 cols, 3 rows */
        // Radio index and stored code coincide, from index 0 storing "0" to index 7 storing "7";
        // these are eight options in the nine cells of the 3 by 3 grid.
        input_ad1oad.setRadio(0, "0", "keine");
        input_ad1oad.setRadio(1, "1", "Metformin");
        input_ad1oad.setRadio(2, "2", "Sulfonylharnstoffe");
        input_ad1oad.setRadio(3, "3", "Glinide");
        input_ad1oad.setRadio(4, "4", "alpha-Glucosidase-Hemmer");
        input_ad1oad.setRadio(5, "5", "Glitazone");
        input_ad1oad.setRadio(6, "6", "andere");
        input_ad1oad.setRadio(7, "7", "Kombinationen");
        InputElement input_ad1in = InputCheckBox.createDefault("ad1in", "Insulin,");
        InputInteger input_ad1inj = InputInteger.createYear("ad1inj");
        InputMultiRadio input_ad1ian = new InputMultiRadio("ad1ian", "9", 2,3,true); /* 2 cols, 3 rows */
        input_ad1ian.setRadio(0, "0", "nein");
        input_ad1ian.setRadio(1, "1", "kurz wirkend");
        input_ad1ian.setRadio(2, "2", "lang wirkend");
        input_ad1ian.setRadio(3, "3", "beides");
        // The fifth option stores "8" rather than "4", so for the unclear answer the stored code
        // does not follow the radio index.
        input_ad1ian.setRadio(4, "8", "unklar");
        InputInteger input_ad1int = new InputInteger("ad1int");
        input_ad1int.setColumns(2);
        InputInteger input_ad1ido = new InputInteger("ad1ido", null, "999", true);
        input_ad1ido.setColumns(4);
        InputElement input_ad1ind = InputCheckBox.createDefault("ad1ind", "Selbständige Dosisanpassung");
        InputElement input_ad1inp = InputCheckBox.createDefault("ad1inp", "Insulinpumpe");
        InputInteger input_ad1bs = new InputInteger("ad1bs", null, "99", true);
		input_ad1bs.setColumns(3);
		InputMultiRadio input_ad1bb = new InputMultiRadio("ad1bb", "9", 3,true); /* 3 cols, 1 row */
        input_ad1bb.setRadio(0, "0", "keine");
        input_ad1bb.setRadio(1, "1", "nur Diät");
        input_ad1bb.setRadio(2, "8", "unklar");

        /* order important: row-wise */
        myInputElements.add(input_ad1oad);
        myInputElements.add(input_ad1in);
        myInputElements.add(input_ad1inj);
        myInputElements.add(input_ad1int);
        myInputElements.add(input_ad1ido);
        myInputElements.add(input_ad1ind);
        myInputElements.add(input_ad1inp);
        myInputElements.add(input_ad1ian);
        myInputElements.add(input_ad1bs);
        myInputElements.add(input_ad1bb);

        /* lets go */
        int line = 0; int col = 0;
        // Three grid columns: column 0 carries the bold headings, columns 1 and 2 the inputs, and
        // full-width rows pass a span of 3.
        super.setColumnNumber(3);
        if (forPrint) super.setDefaultInsetsHeight(1,1); /* one gap after each line */

        // Row 0 is a full-width gray separator; the post-increment leaves line at 1 for the
        // training-count row.
        add(col, line++, 3, new Separator(Color.gray));

        /* bisherige Schulungen */
        MPanel panelbs = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    	panelbs.add(new MLabel("Anzahl bisheriger strukturierter Schulungen: "));
    	panelbs.add(input_ad1bs.getComponent());
    	add(col+1, line, panelbs);
    	// Margin text is keyed by the row index, so it is set before line advances.
    	if (forPrint) setMarginText(line, input_ad1bs);
        line++;

        /* Derzeitige Behandlung: */
        add(col, line++, 3, new BoldText("Derzeitige Behandlung:"));
    	// The basic-treatment radio spans columns 1 and 2 on row 3, after the separator on row 0,
    	// the training count on row 1 and the heading on row 2.
    	add(col+1, line, 2, input_ad1bb.getComponent());
    	if (forPrint) setMarginText(line, input_ad1bb);
        line++;

        /* orale Antidiabetika: */
        add(col,line, 0.0, new BoldText("Orale Antidiabetika: ", 4));
        // The compound assignment moves line three rows down before the call. The heading
        // therefore sits on row 4, while the radio and its margin text use row 7. The following
        // line++ starts the Insulin block on row 8, and this code places nothing on rows 5 and 6.
        add(col+1,line+=3, input_ad1oad.getComponent());
        if (forPrint) setMarginText(line, input_ad1oad);
        line++;

        /* Insulin */
        add(col,line, 0.0, new BoldText("Insulin: ", 4));
        add(col+1, line, input_ad1in.getComponent());
        // The panel is created here but filled only after the counter advances, so it lands on row
        // 9 with the first-year field; the variable is then reassigned for the next two panels.
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        if (forPrint) setMarginText(line, input_ad1in);
        line++;
        panel.add(new MLabel("erstmals im Jahr: "));
        panel.add(input_ad1inj.getComponent());
        add(col+1, line, panel);
        if (forPrint) setMarginText(line, input_ad1inj);
        line++;
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Insulin-Injektionen / Tag: "));
        panel.add(input_ad1int.getComponent());
        add(col+1, line, panel);
        if (forPrint) setMarginText(line, input_ad1int);
        line++;
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Insulindosis / Tag: "));
        panel.add(input_ad1ido.getComponent());
        add(col+1, line, panel);
        if (forPrint) setMarginText(line, input_ad1ido);
        line++;
        add(col+1, line, input_ad1ind.getComponent());
        if (forPrint) setMarginText(line, input_ad1ind);
        line++;
        add(col+1, line, input_ad1inp.getComponent());
        if (forPrint) setMarginText(line, input_ad1inp);
        line++;

        /* Analog-Insulin */
        add(col,line, 0.0, new BoldText("Analog-Insulin: ", 4));
        // Same jump as for the oral drugs, but by two rows: the heading is on row 14, the radio
        // and its margin text on row 16, and the counter ends at 17.
        add(col+1,line+=2, input_ad1ian.getComponent());
        if (forPrint) setMarginText(line, input_ad1ian);
        line++;

        /* return the instance */
        return (new ConcreteLayoutInstance(myInputElements));
    }

}
