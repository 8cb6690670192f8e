/*
 * Builds the general part of page 1 of the doctor's diabetes admission sheet: fifteen checkboxes
 * for known sequelae and concomitant conditions, a free text for other reasons, the year of
 * diagnosis and a radio group for the diabetes type. prepareLayout creates all inputs first and
 * collects them in a Vector. It then places them into grid rows counted by line, two checkboxes
 * per row, and returns the Vector in a ConcreteLayoutInstance. When forPrint is set, each row with
 * inputs also gets margin text for them.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Dieses Layout erstellt den allgemeinen Teil der Seite 1 der Diabetesverlaufsseite des Aerztlichen
 * Aufnahmeblatts
 */
class DiabetesArztAufnahmePage1General
        extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();

        // Erzeuge die Elemente
        // ======================

        // Folgeschaeden
        InputElement input_ad1aha = InputCheckBox.createDefault("ad1aha", "akute Hypo");
        InputElement input_ad1aak = InputCheckBox.createDefault("ad1aak", "akute Ketoazidose");
        InputElement input_ad1arh = InputCheckBox.createDefault("ad1arh", "rez. Hypos");
        InputElement input_ad1ach = InputCheckBox.createDefault("ad1ach", "chron. Hyperglykämie");
        InputElement input_ad1asw = InputCheckBox.createDefault("ad1asw", "stark schwankende Werte");
        InputElement input_ad1adf = InputCheckBox.createDefault("ad1adf", "diabetischer Fuß");
        InputElement input_ad1adz = InputCheckBox.createDefault("ad1adz", "Diabetesexazerbation unter Zweiterkrankung");
        InputElement input_ad1ast = InputCheckBox.createDefault("ad1ast", "Steroidtherapie");
        InputElement input_ad1apn = InputCheckBox.createDefault("ad1apn", "Pumpenneueinstellung");
        InputElement input_ad1aes = InputCheckBox.createDefault("ad1aes", "Erstschulung");
        InputElement input_ad1asv = InputCheckBox.createDefault("ad1asv", "ambulante Schulung versagt");
        InputElement input_ad1amf = InputCheckBox.createDefault("ad1amf", "Manifestation");
        InputElement input_ad1app = InputCheckBox.createDefault("ad1app", "Psychische Probleme");
        InputElement input_ad1ass = InputCheckBox.createDefault("ad1ass", "Schwangerschaft");
        InputElement input_ad1afe = InputCheckBox.createDefault("ad1afe", "Aufnahme wegen Folgeerkrankung des Diabetes");
        // The free text is set to 63 columns and later gets a row of its own.
        InputText input_ad1aag = new InputText("ad1aag", "99", true);
        input_ad1aag.setColumns(63);

        // Alle Eingabeelemente hinzufuegen

        myInputElements.add(input_ad1aha);
        myInputElements.add(input_ad1aak);
        myInputElements.add(input_ad1arh);
        myInputElements.add(input_ad1ach);
        myInputElements.add(input_ad1asw);
        myInputElements.add(input_ad1adf);
        myInputElements.add(input_ad1adz);
        myInputElements.add(input_ad1ast);
        myInputElements.add(input_ad1apn);
        myInputElements.add(input_ad1aes);
        myInputElements.add(input_ad1asv);
        myInputElements.add(input_ad1amf);
        myInputElements.add(input_ad1app);
        myInputElements.add(input_ad1ass);
        myInputElements.add(input_ad1afe);
        myInputElements.add(input_ad1aag);

        // Diagnosejahr und Diabetes-Typ

        InputInteger input_ad1ja = InputInteger.createYear("ad1ja");
        // Stored values 1, 2, 3 and 8 are set in slots 0 to 3, so a value is not its slot index.
        InputMultiRadio input_ad1dt = new InputMultiRadio("ad1dt", "9", 4, true);
        input_ad1dt.setRadio(0, "1", "Typ 1");
        input_ad1dt.setRadio(1, "2", "Typ 2");
        input_ad1dt.setRadio(2, "3", "Pankreopriv");
        input_ad1dt.setRadio(3, "8", "Sonstiges/unklar");

        // Year and type are appended after the free text, so the Vector order matches the page:
        // checkboxes, free text, year, type.
        myInputElements.add(input_ad1ja);
        myInputElements.add(input_ad1dt);


        // Row trace: separator 0, heading 1, seven checkbox pairs on rows 2 to 8, the single last
        // checkbox on 9, the 'Andere Gründe' label on 10, its text field on 11, the gray separator
        // on 12, the year on 13, the type heading on 14 and the type radios on 15.
        int line = 0;
        int col = 0;
        super.setColumnNumber(2);

        // Construct the layout
        // ======================

        // Folgeschaeden

        add(col, line++, 2, new Separator());
        add(col, line++, 6, new BoldText("Bekannte Folgeschäden und Begleitkrankheiten:"));

        // Both checkboxes of the row are passed to setMarginText, so the print margin of the row
        // covers both inputs.
        add(col, line, 1, input_ad1aha.getComponent());
        add(col + 1, line, 1, input_ad1aak.getComponent());
        if (forPrint) setMarginText(line, input_ad1aha, input_ad1aak);
        line++; // ----------------------------------------------------

        add(col, line, 1, input_ad1arh.getComponent());
        add(col + 1, line, 1, input_ad1ach.getComponent());
        if (forPrint) setMarginText(line, input_ad1arh, input_ad1ach);
        line++; // ----------------------------------------------------

        add(col, line, 1, input_ad1asw.getComponent());
        add(col + 1, line, 1, input_ad1adf.getComponent());
        if (forPrint) setMarginText(line, input_ad1asw, input_ad1adf);
        line++; // ----------------------------------------------------

        add(col, line, 1, input_ad1adz.getComponent());
        add(col + 1, line, 1, input_ad1ast.getComponent());
        if (forPrint) setMarginText(line, input_ad1adz, input_ad1ast);
        line++; // ----------------------------------------------------

        add(col, line, 1, input_ad1apn.getComponent());
        add(col + 1, line, 1, input_ad1aes.getComponent());
        if (forPrint) setMarginText(line, input_ad1apn, input_ad1aes);
        line++; // ----------------------------------------------------

        add(col, line, 1, input_ad1asv.getComponent());
        add(col + 1, line, 1, input_ad1amf.getComponent());
        if (forPrint) setMarginText(line, input_ad1asv, input_ad1amf);
        line++; // ----------------------------------------------------

        add(col, line, 1, input_ad1app.getComponent());
        add(col + 1, line, 1, input_ad1ass.getComponent());
        if (forPrint) setMarginText(line, input_ad1app, input_ad1ass);
        line++; // ----------------------------------------------------

        // Fifteen checkboxes give seven full pairs, so the last one stands alone in column 0 and
        // is the only one passed to setMarginText.
        add(col, line, 1, input_ad1afe.getComponent());
        if (forPrint) setMarginText(line, input_ad1afe);
        line++; // ----------------------------------------------------

        // The label and the text field take separate rows. Each is wrapped in a left-aligned
        // FlowLayout panel, which lays its child out at its preferred size.
        MPanel panell = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panell.add(new MLabel("Andere Gründe:"));
        add(col, line++, 2, panell);

        MPanel panel1 = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panel1.add(input_ad1aag.getComponent());
        add(col, line, 2, panel1);
        if (forPrint) setMarginText(line, input_ad1aag);
        line++; // ----------------------------------------------------

        add(col, line++, 6, new Separator(Color.gray));


        // Jahr der Diagnose

        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new BoldText("Jahr der Diagnose Diabetes mellitus:" + "    "));
        panel.add(input_ad1ja.getComponent());
        add(col, line, 2, panel);
        if (forPrint) setMarginText(line, input_ad1ja);
        line++; // ----------------------------------------------------

        // The type heading takes its own row through line++, and the radio group goes in the next
        // row.
        add(col, line++, new BoldText("Diabetes-Typ:"));
        add(col, line, 2, input_ad1dt.getComponent());
        if (forPrint) setMarginText(line, input_ad1dt);
        line++; // ----------------------------------------------------


        // The returned instance exposes the Vector built above; the placement calls do not add to
        // it.
        return new ConcreteLayoutInstance(myInputElements);

    }
}
