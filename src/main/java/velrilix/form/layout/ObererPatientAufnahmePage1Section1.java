/*
 * Builds a two-column questionnaire section with nine frequency questions, each answered by a
 * five-option radio row. prepareLayout creates the inputs through createB and collects them in
 * question order. It then places a separator, an instruction line and a header of five answer
 * labels, and sets a ruler at the first question row. Next come the question rows, each adding
 * margin text when printing. The collected inputs are returned in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTwoThinLines;

/**
 * Section 1 of Page 1 of patient aufnahme for the multi
 * section layout of patient aufnahme page 1.
 */

@SuppressWarnings({"MagicNumber"})
class ObererPatientAufnahmePage1Section1 extends GridBagSectionLayout {
    // Codes run downward from left to right: the first header column, "die ganze Zeit", stores "4"
    // and the last, "nie", stores "0", so a higher stored value means a more frequent complaint.
    private InputMultiRadio createB(final String field) {
        InputMultiRadio result = new InputMultiRadio(field, "9", 5);
        result.setRadio(0, "4");
        result.setRadio(1, "3");
        result.setRadio(2, "2");
        result.setRadio(3, "1");
        result.setRadio(4, "0");
        result.setAlignment(SwingConstants.CENTER);
        return result;
    }

    protected LayoutInstance prepareLayout(final boolean forPrint) {
        // Nine inputs, one per question, added in the same order as the question rows placed
        // below.
        Vector myInputElements = new Vector();

        InputElement input_po1b1 = createB("po1b1");
        InputElement input_po1b2 = createB("po1b2");
        InputElement input_po1b3 = createB("po1b3");
        InputElement input_po1b4 = createB("po1b4");
        InputElement input_po1b5 = createB("po1b5");
        InputElement input_po1b6 = createB("po1b6");
        InputElement input_po1b7 = createB("po1b7");
        InputElement input_po1b8 = createB("po1b8");
        InputElement input_po1b9 = createB("po1b9");

        myInputElements.add(input_po1b1);
        myInputElements.add(input_po1b2);
        myInputElements.add(input_po1b3);
        myInputElements.add(input_po1b4);
        myInputElements.add(input_po1b5);
        myInputElements.add(input_po1b6);
        myInputElements.add(input_po1b7);
        myInputElements.add(input_po1b8);
        myInputElements.add(input_po1b9);

        int col = 0;
        int line = 0;
        // Two columns: the question text on the left and the radio row on the right.
        super.setColumnNumber(2);

        add(col, line++, 2, new Separator());

        // The instruction row spans both columns, above the answer header.
        add(col, line++, 2, new MTextDisplay("Bitte setzen Sie in jede Zeile ein Kreuz:", 'B', forPrint));

        // A one-row GridLayout with 4-pixel gaps gives the five header labels equal widths. The
        // empty first-line strings let one-word labels use the same two-line component as the
        // others.
        MPanel panel = new MPanel(new GridLayout(1, 0, 4, 0));
        panel.add(new MTwoThinLines(" die ganze ", "Zeit", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("", " meistens ", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("hin und", " wieder ", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("", " selten ", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("", " nie ", SwingConstants.CENTER));
        add(col + 1, line++, 0.0, panel);

        // Called after the separator, instruction and header rows have been counted, so line holds
        // the index of the first question row; inserting rows above changes that index.
        super.setRuler(line, 3, 2, forPrint);

        // Each question follows the same pattern: text in column 0, radio in column 1 with the
        // same 0.0 argument as the header panel, margin text when printing, then the line
        // advances.
        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen fühlten Sie sich durch " +
                "Sodbrennen gestört?", 'L', forPrint));
        add(col + 1, line, 0.0, input_po1b1.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1b1);
        }
        ++line;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen haben Sie wegen Sodbrennen " +
                "Medikamente eingenommen?", 'L', forPrint));
        add(col + 1, line, 0.0, input_po1b2.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1b2);
        }
        ++line;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie Schmerzen im Oberbauch?",
                'L', forPrint));
        add(col + 1, line, 0.0, input_po1b3.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1b3);
        }
        ++line;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen haben Sie wegen " +
                "Oberbauchschmerzen Medikamente eingenommen?", 'L', forPrint));
        add(col + 1, line, 0.0, input_po1b4.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1b4);
        }
        ++line;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie das Gefühl, daß die " +
                "Speisen beim Schlucken in der Speiseröhre hängen bleiben?", 'L', forPrint));
        add(col + 1, line, 0.0, input_po1b5.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1b5);
        }
        ++line;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen fühlten Sie sich durch Blähungen " +
                "gestört?", 'L', forPrint));
        add(col + 1, line, 0.0, input_po1b6.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1b6);
        }
        ++line;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie Durchfall?",
                'L', forPrint));
        add(col + 1, line, 0.0, input_po1b7.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1b7);
        }
        ++line;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie Erbrechen?",
                'L', forPrint));
        add(col + 1, line, 0.0, input_po1b8.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1b8);
        }
        ++line;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie Aufstoßen?",
                'L', forPrint));
        add(col + 1, line, 0.0, input_po1b9.getComponent());
        if (forPrint) {
            setMarginText(line, input_po1b9);
        }
        ++line;

        // Only the nine radio inputs go into the instance; the texts and header stay in the grid.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
