/*
 * Lays out the Addk print and export page on a two-column grid, from top to bottom: heading,
 * explanatory text, patient table, the Anzeigen button, the filter, and the export settings for
 * addk.csv. All interactive parts come from the PrintAddkLayoutInstance created first. That same
 * object is returned so callers can read the filter, the table and the export settings.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class PrintAddkLayout extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {

        PrintAddkLayoutInstance inst = new PrintAddkLayoutInstance();

        super.setColumnNumber(2);
        super.setDefaultInsetsHeight(1, 1);

        int line = 0;

        add(0, line++, 2, new BoldText("Liste der Patienten, für die Addk-Bögen erstellt werden:"));

        add(0, line++, 2, new MTextDisplay("Damit für einen Patient ein Addk-Bogen ausgedruckt bzw. " +
                "exportiert werden kann, muss er den unten befindlichen Filter passieren. " +
                "Ausserdem müssen für ihn beide Basisblatt-Aufnahmebögen (AB1 und PB1) sowie " +
                "sämtliche Diabetes-Bögen (AD1, AD2 und PD1) und der Arbeitsplatz-Bogen (PA1) " +
                "ausgefüllt sein.\n" +
                "Mit dem Button \"Anzeigen\" kann die Liste aktualisiert werden.",
                'P', forPrint));

        // Only this row gets weights of 1.0 in both directions, so the patient table absorbs all
        // extra space when the page is resized.
        add(0, line++, 2, 1, 1.0, 1.0, inst.getTableView(), GridBagConstraints.CENTER, 1, new Insets(2, 2, 2, 2), 0, 0);

        add(0, line++, 2, inst.getShowButton(), GridBagConstraints.WEST);

        addSpace(8);
        add(0, line++, 2, new Separator(Color.darkGray));

        add(0, line++, 2, new BoldText("Filter:"));
        add(0, line++, 2, inst.getFilterView());

        addSpace(8);
        add(0, line++, 2, new Separator(Color.darkGray));

        add(0, line++, 2, new BoldText("Zielordner und Dateiformat für \"addk.csv\" beim Exportieren:"));

        // Label rows are added at `line` without incrementing it, so the control added next in
        // column 1 lands on the same row. The increment happens on the control's add.
        add(0, line, 0.0, new JLabel("Zielordner für \"addk.csv\": ", SwingConstants.RIGHT));
        add(1, line++, inst.getSelectFolder());

        add(0, line, 0.0, new JLabel("Trennzeichen: ", SwingConstants.RIGHT));
        add(1, line++, inst.getSelectSeparator(), GridBagConstraints.WEST);

        add(0, line, 0.0, new JLabel("Erste Zeile enthält Feldnamen: ", SwingConstants.RIGHT));
        add(1, line++, inst.getSelectHeadline());

        return inst;
    }

}
