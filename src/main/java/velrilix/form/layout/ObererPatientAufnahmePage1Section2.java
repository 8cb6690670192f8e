/*
 * Builds a three-column section with a body-weight field and an ulcer question. The ulcer question
 * has a yes/no radio with a year field on the same row, then a four-option follow-up asking how
 * the ulcer was found. prepareLayout creates and collects the four inputs, then places full-width
 * question texts with their inputs indented one column below. Spacing calls separate the blocks,
 * and margin text is added per row only for print.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

/**
 * Section 2 of Page 1 of patient aufnahme for the multi
 * section layout of patient aufnahme page 1.
 */

@SuppressWarnings({"MagicNumber"})
class ObererPatientAufnahmePage1Section2 extends GridBagSectionLayout {
    protected LayoutInstance prepareLayout(final boolean forPrint) {
        Vector myInputElements = new Vector();

        // Integer field for the weight, shown four columns wide.
        InputInteger input_po1kg = new InputInteger("po1kg", null, "999", true);
        input_po1kg.setColumns(4);
        // Yes/no radio; the "ja," option text leads into the year panel placed beside it on the
        // same row.
        InputMultiRadio input_po1vg = new InputMultiRadio("po1vg", "9", 2);
        input_po1vg.setRadio(0, "0", "nein");
        input_po1vg.setRadio(1, "1", "ja,");
        InputElement input_po1vgj = InputInteger.createYear("po1vgj");
        // Uses the four-argument constructor; the options take indices 0 to 3, and the last, "ich
        // weiß es nicht mehr", stores "8".
        InputMultiRadio input_po1vgd = new InputMultiRadio("po1vgd", "9", 1, 4);
        input_po1vgd.setRadio(0, "1", "durch eine Magenspiegelung");
        input_po1vgd.setRadio(1, "2", "durch Röntgen des Magens");
        input_po1vgd.setRadio(2, "3", "ohne eine apparative Untersuchung");
        input_po1vgd.setRadio(3, "8", "ich weiß es nicht mehr");

        myInputElements.add(input_po1kg);
        myInputElements.add(input_po1vg);
        myInputElements.add(input_po1vgj);
        myInputElements.add(input_po1vgd);

        int col = 0;
        int line = 0;
        super.setColumnNumber(3);
        if (forPrint) {
            super.setDefaultInsetsHeight(1, 1);
        }

        // Spacing calls come before the rows they separate: 24 before the weight block and before
        // the separator, 8 before the ulcer question.
        super.addSpace(24);
        add(col, line++, 3, new BoldText("Wie war Ihr Körpergewicht vor 1 Jahr?"));
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panel.add(new MLabel("etwa"));
        panel.add(input_po1kg.getComponent());
        panel.add(new MLabel("kg"));
        // The "etwa", field and "kg" panel starts in column 1 and spans two columns, indenting it
        // under the full-width question.
        add(col + 1, line, 2, panel);
        if (forPrint) {
            setMarginText(line, input_po1kg);
        }
        ++line;

        super.addSpace(24);
        add(col, line++, 3, new Separator());

        super.addSpace(8);
        add(col, line++, 3, new BoldText("Hatten Sie schon einmal ein Magen- oder Zwölffingerdarmgeschwür?"));
        add(col, line, input_po1vg.getComponent());
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panel.add(new MLabel("zuletzt im Jahr"));
        panel.add(input_po1vgj.getComponent());
        add(col + 1, line, 2, panel);
        if (forPrint) {
            // One margin-text call covers both the radio and the year field because they share
            // this row.
            setMarginText(line, input_po1vg, input_po1vgj);
        }
        ++line;
        add(col + 1, line++, 2, new BoldText("Wie wurde das Geschwür erkannt?"));
        add(col + 1, line++, 2, new MTextDisplay("Bitte setzen Sie nur ein Kreuz!", 'C', forPrint));
        // The follow-up radio sits under its question and instruction texts, in the same indented
        // two-column span.
        add(col + 1, line, 2, input_po1vgd.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1vgd);
        }
        ++line;

        return new ConcreteLayoutInstance(myInputElements);
    }
}
