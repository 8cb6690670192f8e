/*
 * Builds the screen or print layout for the admission questions on who proposed the treatment,
 * when it was applied for, earlier rehabilitation, sick leave and a pension application.
 * prepareLayout first creates the input elements and collects them in a Vector. It then places
 * each bold question text and its input into successive grid rows, counted by line, and finally
 * wraps the Vector in a ConcreteLayoutInstance. The forPrint flag switches the inset heights, the
 * spacing, the leading separator and the margin texts, which are only set for print.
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

/**
 * Dieses Layout enthaelt die Fragen zur Behandlung, zur Krankschreibung
 * und zum Rentenantrag, beginnend mit 'Wer hat diese Behandlung
 * vorgeschlagen?'.
 */
class BasisblattPatientAufnahmePage4Questions
        extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();

        // Erzeuge die Elemente
        // ======================

        InputMultiRadio input_pb1bv = new InputMultiRadio("pb1bv", "9", 4, 2);
        // Slots are filled by index 0 to 7, while the stored value is passed separately, so a slot
        // index and its value need not match.
        input_pb1bv.setRadio(0, "0", "ich selbst");
        input_pb1bv.setRadio(1, "1", "mein Hausarzt");
        input_pb1bv.setRadio(2, "2", "das Krankenhaus");
        input_pb1bv.setRadio(3, "3", "die Krankenkasse");
        input_pb1bv.setRadio(4, "4", "die Rentenversicherung");
        // Slot 5 stays empty, which moves 'Andere' to slot 6 with value 5 and 'weiss ich nicht' to
        // slot 7 with value 8.
        input_pb1bv.setEmpty(5);
        input_pb1bv.setRadio(6, "5", "Andere");
        input_pb1bv.setRadio(7, "8", "weiss ich nicht");
        InputInteger input_pb1bm = new InputInteger("pb1bm", null, "99", true);
        input_pb1bm.setColumns(3);
        // The year field gets 5 columns against 3 for the month, so it is drawn wider.
        InputInteger input_pb1bj = new InputInteger("pb1bj", null, "9999", true);
        input_pb1bj.setColumns(5);
        InputInteger input_pb1zr = new InputInteger("pb1zr", null, "99", true);
        input_pb1zr.setColumns(3);
        InputElement input_pb1au = InputMultiRadio.createYesNo("pb1au");
        InputInteger input_pb1wau = new InputInteger("pb1wau", null, "99", true);
        input_pb1wau.setColumns(3);
        InputMultiRadio input_pb1re = new InputMultiRadio("pb1re", "9", 3, true);
        input_pb1re.setRadio(0, "0", "nein");
        input_pb1re.setRadio(1, "1", "ja, noch nicht entschieden");
        input_pb1re.setRadio(2, "2", "ja aber abgelehnt");
        input_pb1re.setDynamicCells(true);

        // Alle Eingabeelemente hinzufuegen

        myInputElements.add(input_pb1bv);
        myInputElements.add(input_pb1bm);
        myInputElements.add(input_pb1bj);
        myInputElements.add(input_pb1zr);
        myInputElements.add(input_pb1au);
        myInputElements.add(input_pb1wau);
        myInputElements.add(input_pb1re);

        // col stays 0 throughout; inputs beside a question go to col + 1. On screen the separator
        // takes row 0 and the pension radios end up on row 8; in print there is no separator, so
        // every row is one lower.
        int col = 0;
        int line = 0;
        super.setColumnNumber(2);
        // Only print overrides the default inset heights, here with 1 and 1.
        if (forPrint) {
            super.setDefaultInsetsHeight(1, 1);
        }

        // Construct the layout
        // ======================

        if (forPrint) {
            setSpace(4);
        }
        if (!forPrint) {
            add(col, line++, 9, new Separator());
        }

        // Wer hat Antrag vorgeschlagen

        add(col, line++, 2, 0.0, new BoldText("Wer hat diese Behandlung vorgeschlagen?"));
        // line is advanced only after setMarginText, so the print margin text is attached to the
        // same row as the radio group.
        add(col, line, 2, input_pb1bv.getComponent());
        if (forPrint) {
            setMarginText(line, input_pb1bv);
        }
        line++; // ----------------------------------------------------
        addSpace(8);


        // Wann wurde Antrag vorgelegt?
        add(col, line, 0.0, new BoldText("Wann wurde diese Behandlung beantragt?"));
        // Month, the ' / ' label, year and the 'Monat/Jahr' hint share one left-aligned FlowLayout
        // panel with 4 pixel horizontal gaps, filling the single cell beside the question.
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panel.add(input_pb1bm.getComponent());
        panel.add(new MLabel(" / "));
        panel.add(input_pb1bj.getComponent());
        panel.add(new MLabel("Monat/Jahr"));
        add(col + 1, line, panel);
        if (forPrint) {
            // Both date inputs are passed, so this row's print margin covers month and year.
            setMarginText(line, input_pb1bm, input_pb1bj);
        }
        line++; // ----------------------------------------------------
        addSpace(8);


        // Bisherige Reha-Massnahmen

        add(col, line, 0.0, new BoldText("Wie oft haben Sie bisher an einer Rehabilitation oder Kur teilgenommen?"));
        // The panel variable is reused, each question getting a new panel; the earlier panel is
        // already added to the layout.
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panel.add(input_pb1zr.getComponent());
        panel.add(new MLabel(" mal"));
        add(col + 1, line, panel);
        if (forPrint) {
            setMarginText(line, input_pb1zr);
        }
        line++; // ----------------------------------------------------
        addSpace(8);


        // Krank geschrieben?

        add(col, line, 0.0, new BoldText("Waren Sie unmittelbar vor dieser Behandlung krank geschrieben?"));
        add(col + 1, line, input_pb1au.getComponent());
        if (forPrint) {
            setMarginText(line, input_pb1au);
        }
        line++; // ----------------------------------------------------
        addSpace(8);

        // Krank-Schreiben-Dauer

        add(col, line, 0.0, new BoldText("Wie lange waren Sie in den letzten 12 Monaten etwa krank geschrieben?"));
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panel.add(input_pb1wau.getComponent());
        panel.add(new MLabel("Wochen"));
        add(col + 1, line, panel);
        if (forPrint) {
            setMarginText(line, input_pb1wau);
        }
        line++; // ----------------------------------------------------
        addSpace(8);


        // Rente beantragt?

        add(col, line++, 2, 0.0, new BoldText("Haben Sie einen Rentenantrag gestellt?"));
        add(col, line, 2, input_pb1re.getComponent());
        if (forPrint) {
            setMarginText(line, input_pb1re);
        }
        line++; // ----------------------------------------------------

        // The returned instance holds the Vector filled above, in creation order from pb1bv to
        // pb1re.
        return new ConcreteLayoutInstance(myInputElements);

    }
}
