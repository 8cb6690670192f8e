/*
 * Builds the first intake questionnaire page, which asks five questions: being overweight,
 * affected relatives, age of onset, highest weight with its year, and causes. The method first
 * creates 22 input elements and registers them in a vector. It then places headings and answers in
 * a two-column grid, using the counter line for rows. Separators and headings span both columns,
 * and answers sit in the second. With forPrint set it adds a top space, print insets for the
 * relatives and a margin text on each answer row, and the returned instance wraps the vector.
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
import velrilix.gui.MTextDisplay;

class EssenPatientAufnahmePage1Section1 extends GridBagSectionLayout {

    /**
     * Both values of forPrint add the same components in the same order; printing only adds the
     * extra space, the relatives' insets and a margin text per answer row.
     */
    protected LayoutInstance prepareLayout(final boolean forPrint) {
        // Collects the elements handed to the returned ConcreteLayoutInstance; all 22 are added
        // here, in creation order.
        final Vector myInputElements = new Vector();

        /* Elemente erzeugen */
        final InputElement input_pe1adi = new InputMultiRadio("pe1adi", "9", 2);
        ((InputMultiRadio) input_pe1adi).setRadio(0,
                                                  "0",
                                                  "nein (machen Sie bitte weiter bei Frage 21!)");
        ((InputMultiRadio) input_pe1adi).setRadio(1, "1", "ja");
        ((InputMultiRadio) input_pe1adi).setDynamicCells(true);

        // Question 2's choices store "0", "1" and "8"; the same "8" also marks "weiß nicht" in
        // question 3.
        final InputElement input_pe1fni = new InputMultiRadio("pe1fni",
                                                              "9",
                                                              4);
        ((InputMultiRadio) input_pe1fni).setRadio(0, "0", "nein");
        ((InputMultiRadio) input_pe1fni).setRadio(1, "1", "ja");
        ((InputMultiRadio) input_pe1fni).setRadio(2, "8", "weiß nicht");

        // Each relative gets its own check box, so several may be ticked, as the hint shown under
        // question 2 says.
        final InputElement input_pe1fva = InputCheckBox.createDefault("pe1fva",
                                                                      "Vater");
        final InputElement input_pe1fmu = InputCheckBox.createDefault("pe1fmu",
                                                                      "Mutter");
        final InputElement input_pe1fge = InputCheckBox.createDefault("pe1fge",
                                                                      "Geschwister");
        final InputElement input_pe1fpa = InputCheckBox.createDefault("pe1fpa",
                                                                      "Partner");
        final InputElement input_pe1fki = InputCheckBox.createDefault("pe1fki",
                                                                      "Kind(er)");

        // The age-of-onset brackets store "0" to "3", with "8" again for an unknown answer.
        final InputElement input_pe1gse = new InputMultiRadio("pe1gse", "9", 5);
        ((InputMultiRadio) input_pe1gse).setRadio(0, "0", "1. - 10.");
        ((InputMultiRadio) input_pe1gse).setRadio(1, "1", "11. - 20.");
        ((InputMultiRadio) input_pe1gse).setRadio(2, "2", "21. - 40.");
        ((InputMultiRadio) input_pe1gse).setRadio(3, "3", "nach 40. Lebensjahr");
        ((InputMultiRadio) input_pe1gse).setRadio(4, "8", "weiß nicht");
        ((InputMultiRadio) input_pe1gse).setDynamicCells(true);

        // The highest weight is an integer field, and its unit kg comes only from the label placed
        // after it; the year uses the createYear factory.
        final InputElement input_pe1gma = new InputInteger("pe1gma",
                                                           null,
                                                           "999",
                                                           true);
        ((InputInteger) input_pe1gma).setColumns(4);
        final InputElement input_pe1gja = InputInteger.createYear("pe1gja");

        // Question 5's causes are twelve independent check boxes, each with its own key.
        final InputElement input_pe1uve = InputCheckBox.createDefault(
                                                                      "pe1uve",
                                                                      "Vererbung");
        final InputElement input_pe1uer = InputCheckBox.createDefault(
                                                                      "pe1uer",
                                                                      "Erziehung");
        final InputElement input_pe1udi = InputCheckBox.createDefault(
                                                                      "pe1udi",
                                                                      "Diäten");
        final InputElement input_pe1ubg = InputCheckBox.createDefault(
                                                                      "pe1ubg",
                                                                      "Mangel an Bewegung");
        final InputElement input_pe1ues = InputCheckBox.createDefault(
                                                                      "pe1ues",
                                                                      "Zu viel / falsches Essen und Trinken");
        final InputElement input_pe1ugr = InputCheckBox.createDefault(
                                                                      "pe1ugr",
                                                                      "Verführung durch andere (Gruppenzwang)");
        final InputElement input_pe1ume = InputCheckBox.createDefault(
                                                                      "pe1ume",
                                                                      "Einnahme von Medikamenten");
        final InputElement input_pe1ust = InputCheckBox.createDefault(
                                                                      "pe1ust",
                                                                      "Seelische Belastungen");
        final InputElement input_pe1usc = InputCheckBox.createDefault(
                                                                      "pe1usc",
                                                                      "Schwangerschaft oder Wechseljahre");
        final InputElement input_pe1ura = InputCheckBox.createDefault(
                                                                      "pe1ura",
                                                                      "Rauchen aufgegeben");
        final InputElement input_pe1uen = InputCheckBox.createDefault(
                                                                      "pe1uen",
                                                                      "Essen beruhigt und entspannt");
        final InputElement input_pe1ube = InputCheckBox.createDefault(
                                                                      "pe1ube",
                                                                      "Beruflichen Umgang mit Essen");

        /* Elemente verwalten */
        myInputElements.add(input_pe1adi);
        myInputElements.add(input_pe1fni);

        myInputElements.add(input_pe1fva);
        myInputElements.add(input_pe1fmu);
        myInputElements.add(input_pe1fge);
        myInputElements.add(input_pe1fpa);
        myInputElements.add(input_pe1fki);

        myInputElements.add(input_pe1gse);
        myInputElements.add(input_pe1gma);
        myInputElements.add(input_pe1gja);

        myInputElements.add(input_pe1uve);
        myInputElements.add(input_pe1uer);
        myInputElements.add(input_pe1udi);
        myInputElements.add(input_pe1ubg);
        myInputElements.add(input_pe1ues);
        myInputElements.add(input_pe1ugr);
        myInputElements.add(input_pe1ume);
        myInputElements.add(input_pe1ust);
        myInputElements.add(input_pe1usc);
        myInputElements.add(input_pe1ura);
        myInputElements.add(input_pe1uen);
        myInputElements.add(input_pe1ube);

        /* Layout erzeugen */
        int col = 0;
        // Counting only the line variable, rows run from 0 to 30. Question 1 uses rows 0 to 2,
        // question 2 rows 3 to 12, question 3 rows 13 and 14, question 4 rows 15 to 17, and
        // question 5 rows 18 to 30.
        int line = 0;
        super.setColumnNumber(2);

        if (forPrint)
            addSpace(4);

        // Separators and question headings pass 2 and fill the row across both columns, while
        // answers go to col + 1.
        add(col, line++, 2, new Separator());
        // The "nein" choice of question 1 points to question 21 only in its label; nothing in this
        // method hides the later questions.
        add(col, line++, 2, new BoldText("1. Sind Sie übergewichtig?"));
        // The answer is added at line without incrementing, because setMarginText must name the
        // same row; line++ comes only after the optional margin text. Moving the increment into
        // the add call would give the margin text the next row's number.
        add(col + 1, line, input_pe1adi.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1adi);
        line++;

        // Gray separators divide one question from the next; only the top separator is created
        // without a color argument.
        add(col, line++, 2, new Separator(Color.gray));
        add(col,
            line++,
            2,
            new BoldText(
                         "2. Sind oder waren in Ihrer Familie noch andere Personen übergewichtig?"));
        add(col + 1, line, input_pe1fni.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1fni);
        line++;
        addSpace(4);

        // The follow-up and its hint go in the answer column, indented under question 2 rather
        // than spanning the row.
        add(col + 1, line++, new MLabel(
                                        "Wenn ja, wer in Ihrer Familie ist oder war übergewichtig?"));
        add(col + 1,
            line++,
            new MTextDisplay("(Es sind mehrere Nennungen möglich)",
                    'C',
                    forPrint));

        // In print mode, these insets cover the five relative check boxes that follow, up to the
        // no-argument setDefaultInsetsHeight() call before question 3.
        if (forPrint)
            setDefaultInsetsHeight(1, 0);
        add(col + 1, line, input_pe1fva.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1fva);
        line++;

        add(col + 1, line, input_pe1fmu.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1fmu);
        line++;

        add(col + 1, line, input_pe1fge.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1fge);
        line++;

        add(col + 1, line, input_pe1fpa.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1fpa);
        line++;

        add(col + 1, line, input_pe1fki.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1fki);
        line++;

        setDefaultInsetsHeight();
        addSpace(4);
        add(col,
            line++,
            2,
            new BoldText("3. Seit welchem Lebensjahr sind Sie übergewichtig?"));
        // The "Seit" label shares row 14 with the bracket choices, label in column 0 and choices
        // in column 1, with a single line++ after both.
        add(col, line, new MLabel("    Seit"));
        add(col + 1, line, input_pe1gse.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1gse);
        line++;
        addSpace(4);

        add(col,
            line++,
            2,
            new BoldText(
                         "4. Was war das höchste Gewicht, das Sie jemals hatten? Wann war das?"));
        // The label, field and "kg" unit are packed left-aligned with zero gaps into one panel, so
        // they fill a single cell and one margin text covers the whole row.
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Mein höchstes Gewicht war: "));
        panel.add(input_pe1gma.getComponent());
        panel.add(new MLabel("  kg"));
        add(col + 1, line, panel);
        if (forPrint)
            setMarginText(line, input_pe1gma);
        line++;

        // A new panel is needed here: adding the first one again would, in Swing, move it out of
        // row 16 instead of making a second row.
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Im Jahr: "));
        panel.add(input_pe1gja.getComponent());
        add(col + 1, line, panel);
        if (forPrint)
            setMarginText(line, input_pe1gja);
        line++;
        addSpace(4);

        add(col,
            line++,
            2,
            new BoldText(
                         "5. Was sind Ihrer Meinung nach die wichtigsten Gründe für Ihr Übergewicht?"));
        // Unlike the print-only insets for question 2, these (1, 1) insets apply in both modes to
        // the twelve cause check boxes.
        setDefaultInsetsHeight(1, 1);
        add(col + 1, line, input_pe1uve.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1uve);
        line++;

        add(col + 1, line, input_pe1uer.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1uer);
        line++;

        add(col + 1, line, input_pe1udi.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1udi);
        line++;

        add(col + 1, line, input_pe1ubg.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1ubg);
        line++;

        add(col + 1, line, input_pe1ues.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1ues);
        line++;

        add(col + 1, line, input_pe1ugr.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1ugr);
        line++;

        add(col + 1, line, input_pe1ume.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1ume);
        line++;

        add(col + 1, line, input_pe1ust.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1ust);
        line++;

        add(col + 1, line, input_pe1usc.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1usc);
        line++;

        add(col + 1, line, input_pe1ura.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1ura);
        line++;

        add(col + 1, line, input_pe1uen.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1uen);
        line++;

        add(col + 1, line, input_pe1ube.getComponent());
        if (forPrint)
            setMarginText(line, input_pe1ube);
        line++;

        // This no-argument call after the last check box closes the insets setting opened before
        // question 5, before the instance is returned.
        setDefaultInsetsHeight();
        return new ConcreteLayoutInstance(myInputElements);
    }
}
