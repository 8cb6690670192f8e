/*
 * Builds the training section: a two-choice radio group for single or group training, then
 * thirteen topic checkboxes laid out in cells of three columns under a bold heading. All fourteen
 * inputs go into the vector passed to the returned instance. The screen and print variants differ
 * only at the top. On screen a separator spanning three columns comes first, while in print
 * addSpace(24) replaces it, so every later row index is one lower in print. Margin text is set row
 * by row in print only.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;

class DiabetesArztEntlassungPage2Lecturing extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();

        InputMultiRadio input_ad2sa = new InputMultiRadio("ad2sa", "9", 2, true);
        // The radio stores "0" or "1" as its value, matching the option indexes used here.
        input_ad2sa.setRadio(0, "0", "Einzelschulung");
        input_ad2sa.setRadio(1, "1", "Gruppenschulung");
        InputElement input_ad2se = InputCheckBox.createDefault("ad2se", "Ernährung");
        InputElement input_ad2ss = InputCheckBox.createDefault("ad2ss", "Selbstkontrolle");
        InputElement input_ad2su = InputCheckBox.createDefault("ad2su", "Unterzuckerung");
        InputElement input_ad2si = InputCheckBox.createDefault("ad2si", "Insulintherapie");
        InputElement input_ad2st = InputCheckBox.createDefault("ad2st", "Therapieanpassung");
        InputElement input_ad2sf = InputCheckBox.createDefault("ad2sf", "Folgeschäden");
        InputElement input_ad2sd = InputCheckBox.createDefault("ad2sd", "Diabetischer Fuß");
        InputElement input_ad2sx = InputCheckBox.createDefault("ad2sx", "Sexualstörungen / Schwangerschaft");
        InputElement input_ad2sb = InputCheckBox.createDefault("ad2sb", "Berufliche und soziale Probleme");
        InputElement input_ad2sk = InputCheckBox.createDefault("ad2sk", "Krankheitsbewältigung");
        InputElement input_ad2sw = InputCheckBox.createDefault("ad2sw", "Hypoglykämie-Wahrnehmung");
        InputElement input_ad2sh = InputCheckBox.createDefault("ad2sh", "Hypertonie");
        InputElement input_ad2sn = InputCheckBox.createDefault("ad2sn", "Nikotinentwöhnung");

        myInputElements.add(input_ad2sa);
        myInputElements.add(input_ad2se);
        myInputElements.add(input_ad2ss);
        myInputElements.add(input_ad2su);
        myInputElements.add(input_ad2si);
        myInputElements.add(input_ad2st);
        myInputElements.add(input_ad2sf);
        myInputElements.add(input_ad2sd);
        myInputElements.add(input_ad2sx);
        myInputElements.add(input_ad2sb);
        myInputElements.add(input_ad2sk);
        myInputElements.add(input_ad2sw);
        myInputElements.add(input_ad2sh);
        myInputElements.add(input_ad2sn);

        int line = 0;
        int col = 0;

        // Vorbereitung fuer Druck
        if (forPrint) {
            addSpace(24);
        }

        // neue Zeile ***********************************
        if (!forPrint) add(col, line++, 3, new Separator());
        // Trace: on screen the separator is row 0, the radio row 1, the heading row 2 and the
        // checkboxes rows 3 to 7; in print the radio is row 0, the heading row 1 and the
        // checkboxes rows 2 to 6.
        add(col, line, input_ad2sa.getComponent());

        // Margin text reads the same line variable as the placement, so it follows the shifted row
        // in both variants.
        if (forPrint) setMarginText(line, input_ad2sa);
        line++;

        // neue Zeile ***********************************
        add(col, line++, 3, new BoldText("Teilnahme an Schulungen über:"));

        // neue Zeile ***********************************
        add(col, line, input_ad2se.getComponent());
        add(col + 1, line, input_ad2ss.getComponent());
        add(col + 2, line, input_ad2su.getComponent());
        if (forPrint) setMarginText(line, input_ad2se, input_ad2ss, input_ad2su);
        line++;

        // neue Zeile ***********************************
        add(col, line, input_ad2si.getComponent());
        add(col + 1, line, input_ad2st.getComponent());
        add(col + 2, line, input_ad2sf.getComponent());
        if (forPrint) setMarginText(line, input_ad2si, input_ad2st, input_ad2sf);
        line++;

        // neue Zeile ***********************************
        add(col, line, input_ad2sd.getComponent());
        // The long label spans columns 1 and 2 so the row still fills three cells; the next row
        // mirrors this with its wide label in columns 0 and 1.
        add(col + 1, line, 2, input_ad2sx.getComponent());
        if (forPrint) setMarginText(line, input_ad2sd, input_ad2sx);
        line++;

        // neue Zeile ***********************************
        add(col, line, 2, input_ad2sb.getComponent());
        add(col + 2, line, input_ad2sk.getComponent());
        if (forPrint) setMarginText(line, input_ad2sb, input_ad2sk);
        line++;

        // neue Zeile ***********************************
        add(col, line, input_ad2sw.getComponent());
        add(col + 1, line, input_ad2sh.getComponent());
        add(col + 2, line, input_ad2sn.getComponent());
        if (forPrint) setMarginText(line, input_ad2sw, input_ad2sh, input_ad2sn);
        line++;

        // The inputs are returned in creation order, radio group first.
        return new ConcreteLayoutInstance(myInputElements);
    }

}
