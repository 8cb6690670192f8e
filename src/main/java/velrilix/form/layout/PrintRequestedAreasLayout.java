/*
 * Builds the page for printing module sheets for the patients that pass a filter, on a two-column
 * grid. It shows an overview table of sheet status and a note beside the filter button. Four
 * choice sections follow (module, ordering, which sheets, filled or blank), each closed by a dark
 * separator. The PrintRequestedAreasLayoutInstance created from the stored patient fields supplies
 * every control and is what prepareLayout returns.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import velrilix.database.NameSet;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MTextDisplay;

/**
 * Erzeugt eine Seite mit GUI-Elementen für den Druckvorgang der Modulbögen in einem gefilterten Patientensatz
 */

public class PrintRequestedAreasLayout extends GridBagSectionLayout {
    
    /**
     * Kept from the constructor and passed to a fresh instance on each prepareLayout call.
     */
    NameSet myPatientFields;

    public PrintRequestedAreasLayout(NameSet patientFields) {

        super();
        myPatientFields = patientFields;
    }

    /**
     * Erzeugt desweiteren ein PrintRequestedAreasLayoutInstance-Objekt
     * 
     * @param forPrint
     *            Flag, ob fuer den Ausdruck gesetzt werden soll
     * @return neues und entsprechend gesetztes PrintRequestedAreasLayoutInstance-Objekt
     */

    protected LayoutInstance prepareLayout(boolean forPrint) {

        PrintRequestedAreasLayoutInstance inst = new PrintRequestedAreasLayoutInstance(myPatientFields);

        super.setColumnNumber(2);
        int line = 0;
        int col = 0;

        JScrollPane pane = new JScrollPane(inst.getAreaTable());
        // The viewport background shows wherever the table has fewer rows than the visible area,
        // so it is given the list background colour.
        pane.getViewport().setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);

        super.add(col, line++, 2, new BoldText("Übersicht über den Bearbeitungsstand " +
            "der Modulbögen:", SwingConstants.LEFT));

        // Weights of 1.0 let the table take all spare space, and the insets add four pixels above
        // and below it.
        super.add(col, line++, 2, 1, 1.0, 1.0, pane, GridBagConstraints.CENTER, 1,
            new Insets(4, 0, 4, 0), 0, 0);

        super.setDefaultInsetsHeight(0, 0);
        // The text goes in column 0 at `line` without incrementing it, so the filter button in
        // column 1 shares its row. The button's add then moves `line` on.
        super.add(col, line,
            new MTextDisplay("Die obige Liste zeigt nur diejenigen Patienten, die die aktuelle Filtereinstellung" +
            " passieren. Um die Filtereinstellung zu ändern, wählen Sie die Schaltfläche" +
            " \"Filter einstellen\".", 'P', forPrint));
        super.add(col + 1, line++, inst.getFilterButton(), GridBagConstraints.CENTER);
        
        super.addSpace(16);
        super.add(0, line++, 2, new Separator(Color.darkGray));

        super.add(col, line++, 2, new BoldText("Zu welchem Modul sollen die " +
            "angeforderten Bögen gedruckt werden?"));
        super.add(col, line++, 2, inst.getAreaSelection());

        super.addSpace(16);
        super.add(0, line++, 2, new Separator(Color.darkGray));

        super.add(col, line++, 2, new BoldText("Reihenfolge der Modulbögen?"));
        super.add(col, line++, 2, inst.getOrderingSelection());

        super.addSpace(16);
        super.add(0, line++, 2, new Separator(Color.darkGray));

        super.add(col, line++, 2, new BoldText("Welche Bögen des gewählten " +
            "Problembereichs sollen gedruckt werden?"));
        super.add(col, line++, 2, inst.getSheetSelection());

        super.addSpace(16);
        super.add(0, line++, 2, new Separator(Color.darkGray));

        super.add(col, line++, 2, new BoldText("Sollen die Bögen ausgefüllt oder unausgefüllt gedruckt werden?"));
        super.add(col, line++, 2, inst.getContentSelection());

        super.addSpace(8);
        super.add(0, line++, 2, new Separator(Color.darkGray));

        return inst;
    }
}
