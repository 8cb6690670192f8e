package velrilix.form.layout;

import java.awt.Color;

import velrilix.database.NameSet;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

/**
 * Erzeugt eine Seite mit GUI-Elementen fuer den Filter vor dem Druckvorgang der Patienten-
 * Problembögen
 */

public class PrintInfoSheetLayout extends GridBagSectionLayout {
    /**
     * Field set passed on to the instance, which builds the filter from it.
     */
    private NameSet pFields;
    
    /**
     * Der Konstruktor
     * 
     * @param fields die an der aktuellen Seite beteiligten Felder
     */
    
    public PrintInfoSheetLayout(NameSet fields) {
        this.pFields = fields;
    }
    
    /**
     * Erzeugt desweiteren ein PrintInfoSheetLayoutInstance-Objekt
     * 
     * @param forPrint
     *            Flag, ob fuer den Ausdruck gesetzt werden soll
     * @return neues und entsprechend gesetztes PrintInfoSheetLayoutInstance-Objekt
     */

    protected LayoutInstance prepareLayout(boolean forPrint) {

        // A new instance, and with it a new filter, is created on each call.
        PrintInfoSheetLayoutInstance inst = new PrintInfoSheetLayoutInstance(pFields);

        // Single column, so every component is added without a span.
        super.setColumnNumber(1);
        int line = 0;
        int col = 0;

        super.add(col, line++,
                new MTextDisplay("Stellen Sie über den Filter ein, zu welchen Patienten" +
                " die Problemblätter ausgedruckt werden sollen.", 'P', forPrint));

        super.addSpace(16);

        super.add(col, line++, new Separator(Color.darkGray));
        super.add(col, line++, new BoldText("Filter:"));

        // The instance returns a FilterView, so the component has to be taken from it here.
        super.add(col, line++, inst.getFilterView().getComponent());
        super.addSpace(8);

        super.add(col, line++, new Separator(Color.darkGray));

        return inst;
    }
}
