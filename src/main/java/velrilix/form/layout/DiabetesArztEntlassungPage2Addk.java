/*
 * Builds a one-row section holding the care-effort checkbox, spanning three of six columns below a
 * gray separator that spans all six, with print space and margin text handled as in the sibling
 * sections.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;

class DiabetesArztEntlassungPage2Addk extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {

        Vector myInputElements = new Vector();

        // Eingabeelemente erzeugen
        InputElement input_ad2aep = InputCheckBox.createDefault("ad2aep", "Betreuungsaufwand >60 Minuten/Woche");
        // wird mitgefuehrt, aber nicht im Layout angezeigt
        InputElement input_ad2aid = new InputInteger("ad2aid");
        myInputElements.add(input_ad2aep);
        // Because it is only added to the vector, the returned instance includes it without any
        // grid cell or margin text.
        myInputElements.add(input_ad2aid);

        int line = 0;
        int col = 0;
        super.setColumnNumber(6);

        // Layout vorbereiten
        if (forPrint) {
            addSpace(24);
        }

        // Eigentliches Layout
        add(col, line++, 6, new Separator(Color.gray));

        // neue Zeile *****************************************
        add(col, line, 3, input_ad2aep.getComponent());
        if (forPrint) setMarginText(line, input_ad2aep);
        line++; // neue Zeile

        return new ConcreteLayoutInstance(myInputElements);
    }
}
