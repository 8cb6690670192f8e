/*
 * Builds the treatment-at-discharge section on a two-column grid. Column 0 holds the diet checkbox
 * and the analog-insulin label, and column 1 holds the details placed beside and below them. Oral
 * medication is one eight-option radio group. Insulin dose and injections per day are integer
 * fields, each wrapped with its label in a left-aligned flow panel. Two checkboxes and a
 * five-option analog-insulin radio group follow. Print mode adds space above the section and
 * margin text for each row.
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

class DiabetesArztEntlassungPage2Release extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {

        Vector myInputElements = new Vector();

        // Eingabeelemente erzeugen
        InputElement input_ad2ed = InputCheckBox.createDefault("ad2ed", "Nur Diät");
        InputMultiRadio input_ad2em = new InputMultiRadio("ad2em", "9", 3, 3, true);
        input_ad2em.setRadio(0, "0", "keine");
        input_ad2em.setRadio(1, "1", "Metformin");
        input_ad2em.setRadio(2, "2", "Sulfonylharnstoffe");
        input_ad2em.setRadio(3, "3", "Glinide");
        input_ad2em.setRadio(4, "4", "alpha-Glucosidase-Hemmer");
        input_ad2em.setRadio(5, "5", "Glitazone");
        input_ad2em.setRadio(6, "6", "andere");
        input_ad2em.setRadio(7, "7", "Kombinationen");
        InputInteger input_ad2ei = new InputInteger("ad2ei", null, "999", true);
        input_ad2ei.setColumns(4);
        InputInteger input_ad2eit = new InputInteger("ad2eit", null, null, true);
        input_ad2eit.setColumns(2);
        InputMultiRadio input_ad2eia = new InputMultiRadio("ad2eia", "9", 2, 3, true);
        input_ad2eia.setRadio(0, "0", "nein");
        input_ad2eia.setRadio(1, "1", "kurz wirkend");
        input_ad2eia.setRadio(2, "2", "lang wirkend");
        input_ad2eia.setRadio(3, "3", "beides");
        // Option index 4 stores "8", not "4", so a value stored for this group is one of 0 to 3 or
        // 8.
        input_ad2eia.setRadio(4, "8", "unklar");
        InputElement input_ad2eip = InputCheckBox.createDefault("ad2eip", "Insulin-Pumpe");
        InputElement input_ad2eid = InputCheckBox.createDefault("ad2eid", "Selbständige Dosisanpassung");

        myInputElements.add(input_ad2ed);
        myInputElements.add(input_ad2em);
        myInputElements.add(input_ad2ei);
        myInputElements.add(input_ad2eit);
        myInputElements.add(input_ad2eia);
        myInputElements.add(input_ad2eip);
        myInputElements.add(input_ad2eid);

        int line = 0; // zu Anfang stehen wir in der ersten Zeile
        int col = 0; // ...in der ersten Spalte.
        // With only two columns, most rows leave column 0 empty and put their input in column 1,
        // which sets the details apart from the heading and the diet checkbox.
        super.setColumnNumber(2);

        // Layout vorbereiten
        if (forPrint) {
            addSpace(24);
        }

        // neue Zeile ***********************************
        add(col, line++, 2, new Separator(Color.gray));
        add(col, line++, 2, new BoldText("Behandlung bei Entlassung:"));

        // neue Zeile ***********************************
        add(col, line, input_ad2ed.getComponent());
        if (forPrint) setMarginText(line, input_ad2ed);
        line++;

        // neue Zeile ***********************************
        add(col + 1, line, input_ad2em.getComponent());
        if (forPrint) setMarginText(line, input_ad2em);
        line++;

        // neue Zeile ***********************************
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Insulindosis / Tag: "));
        panel.add(input_ad2ei.getComponent());
        add(col + 1, line, panel);
        if (forPrint) setMarginText(line, input_ad2ei);
        line++;

        // neue Zeile ***********************************
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Injektionen / Tag: ", 2));
        panel.add(input_ad2eit.getComponent());
        add(col + 1, line, panel);
        if (forPrint) setMarginText(line, input_ad2eit);
        line++;

        // neue Zeile ***********************************
        add(col + 1, line, input_ad2eip.getComponent());
        if (forPrint) setMarginText(line, input_ad2eip);
        line++;

        // neue Zeile ***********************************
        add(col + 1, line, input_ad2eid.getComponent());
        if (forPrint) setMarginText(line, input_ad2eid);
        line++;

        // neue Zeile ***********************************
        add(col, line, (double) 0, new BoldText("Analog-Insulin: ", 4));
        // Trace: separator 0, heading 1, diet 2, radio 3, dose 4, injections 5, pump 6, dose
        // adjustment 7, label 8; line += 2 moves to 10, so the radio group sits two rows below its
        // label and row 9 stays empty.
        line += 2;
        add(col + 1, line, input_ad2eia.getComponent());
        if (forPrint) setMarginText(line, input_ad2eia);
        line++;

        return new ConcreteLayoutInstance(myInputElements);
    }

}
