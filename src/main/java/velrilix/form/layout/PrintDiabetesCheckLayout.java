/*
 * Lays out the DiabetesCheck print and export page on a two-column grid, from top to bottom:
 * heading, explanatory text, patient table, the Anzeigen button, the filter, and the folder,
 * separator and headline settings for DiabetesCheck.csv. A PrintDiabetesCheckLayoutInstance is
 * created first and supplies every interactive component. The same instance is returned so callers
 * can read the filter, fill the table and take the export settings.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

/**
 * Erzeugt eine Seite mit GUI-Elementen für den Druck- und Exportvorgang der Tabelle DiabetesCheck
 */

public class PrintDiabetesCheckLayout extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {

        PrintDiabetesCheckLayoutInstance inst = new PrintDiabetesCheckLayoutInstance();

        super.setColumnNumber(2);
        super.setDefaultInsetsHeight(1, 1);

        int line = 0;

        add(0, line++, 2, new BoldText("Liste der Patienten, für die DiabetesCheck-Bögen" +
                " erstellt werden:"));

        add(0, line++, 2, new MTextDisplay("Damit für einen Patient ein DiabetesCheck-Bogen ausgedruckt bzw. " +
                "exportiert werden kann, muss er den unten befindlichen Filter passieren. " +
                "Ausserdem müssen für ihn beide Arzt-Basisblattbögen (AB1 und AB2) sowie " +
                "sämtliche Diabetes-Bögen (AD1, AD2 und PD1) ausgefüllt sein.\n" +
                "Mit dem Button \"Anzeigen\" kann die Liste aktualisiert werden.",
                'P', forPrint));

        // This is the only row with weights of 1.0 in both directions, so the patient table takes
        // up any extra width and height of the page.
        add(0, line++, 2, 1, 1.0, 1.0, inst.getTableView(), GridBagConstraints.CENTER, 1, new Insets(2, 2, 2, 2), 0, 0);

        add(0, line++, 2, inst.getShowButton(), GridBagConstraints.WEST);

        addSpace(8);
        add(0, line++, 2, new Separator(Color.darkGray));

        add(0, line++, 2, new BoldText("Filter:"));
        add(0, line++, 2, inst.getFilterView());

        addSpace(8);
        add(0, line++, 2, new Separator(Color.darkGray));

        add(0, line++, 2, new BoldText("Zielordner und Dateiformat für \"DiabetesCheck.csv\""
                + " beim Exportieren:"));

        // The label uses `line` without incrementing it, so the control placed in column 1 next
        // shares its row. Only the control's add moves on to the next row.
        add(0, line, 0.0, new JLabel("Zielordner für \"DiabetesCheck.csv\": ", SwingConstants.RIGHT));
        add(1, line++, inst.getSelectFolder());

        add(0, line, 0.0, new JLabel("Trennzeichen: ", SwingConstants.RIGHT));
        add(1, line++, inst.getSelectSeparator(), GridBagConstraints.WEST);

        add(0, line, 0.0, new JLabel("Erste Zeile enthält Feldnamen: ", SwingConstants.RIGHT));
        add(1, line++, inst.getSelectHeadline());

        return inst;
    }

}
