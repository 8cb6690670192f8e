/*
 * Builds the section listing further conditions under treatment: nine checkboxes are created,
 * collected in a vector and laid out two per row, with the ninth alone in the last row. A gray
 * separator and a bold heading span all three grid columns above them. In print mode addSpace(24)
 * precedes the section, and each row gets margin text for its checkboxes, set before the row
 * counter advances.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.gui.BoldText;

class DiabetesArztEntlassungPage2Additional extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();

        // Eingabeelemente erzeugen
        InputElement input_ad2eht = InputCheckBox.createDefault("ad2eht", "Hypertonus");
        InputElement input_ad2ehi = InputCheckBox.createDefault("ad2ehi", "Herzinsuffizienz");
        InputElement input_ad2ekh = InputCheckBox.createDefault("ad2ekh", "koronare Herzkrankheit");
        InputElement input_ad2edl = InputCheckBox.createDefault("ad2edl", "Dyslipidämie");
        InputElement input_ad2enp = InputCheckBox.createDefault("ad2enp", "Nephropathie");
        InputElement input_ad2ene = InputCheckBox.createDefault("ad2ene", "Neuropathie");
        InputElement input_ad2erp = InputCheckBox.createDefault("ad2erp", "Retinopathie");
        InputElement input_ad2enu = InputCheckBox.createDefault("ad2enu", "neuropathisches Ulkus");
        InputElement input_ad2eso = InputCheckBox.createDefault("ad2eso", "Sonstiges");
        myInputElements.add(input_ad2eht);
        myInputElements.add(input_ad2ehi);
        myInputElements.add(input_ad2ekh);
        myInputElements.add(input_ad2edl);
        myInputElements.add(input_ad2enp);
        myInputElements.add(input_ad2ene);
        myInputElements.add(input_ad2erp);
        myInputElements.add(input_ad2enu);
        myInputElements.add(input_ad2eso);

        // The separator and heading take rows 0 and 1, so the checkbox rows run from 2 to 6.
        int line = 0;
        int col = 0;
        // Three columns are declared, but the checkbox rows use only columns 0 and 1; only the
        // separator and heading reach column 2.
        super.setColumnNumber(3);

        // Layout vorbereiten
        if (forPrint) {
            // The space comes before the separator, so on paper the section starts lower, while on
            // screen it opens directly with the separator.
            addSpace(24);
        }

        // Eigentliches Layout
        add(col, line++, 3, new Separator(Color.gray));
        add(col, line++, 3, new BoldText("Zusätzliche Behandlung wegen:"));

        // neue Zeile *****************************************
        add(col, line, input_ad2eht.getComponent());
        add(col + 1, line, input_ad2ehi.getComponent());
        if (forPrint) setMarginText(line, input_ad2eht, input_ad2ehi);
        line++; // neue Zeile

        // neue Zeile *****************************************
        add(col, line, input_ad2ekh.getComponent());
        add(col + 1, line, input_ad2edl.getComponent());
        if (forPrint) setMarginText(line, input_ad2ekh, input_ad2edl);
        line++; // neue Zeile

        // neue Zeile *****************************************
        add(col, line, input_ad2enp.getComponent());
        add(col + 1, line, input_ad2ene.getComponent());
        if (forPrint) setMarginText(line, input_ad2enp, input_ad2ene);
        line++; // neue Zeile

        // neue Zeile *****************************************
        add(col, line, input_ad2erp.getComponent());
        add(col + 1, line, input_ad2enu.getComponent());
        if (forPrint) setMarginText(line, input_ad2erp, input_ad2enu);
        line++; // neue Zeile

        // neue Zeile *****************************************
        add(col, line, input_ad2eso.getComponent());
        // The odd ninth checkbox leaves column 1 of this row empty, and a single input is passed
        // to the margin text.
        if (forPrint) setMarginText(line, input_ad2eso);
        line++; // neue Zeile

        return new ConcreteLayoutInstance(myInputElements);
    }

}
