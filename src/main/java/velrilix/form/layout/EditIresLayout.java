/*
 * Shows the IRES scales as an editable table, with a heading and short help text above it on a
 * single-column grid. The NameSet given to the constructor is kept and passed to a new
 * EditIresLayoutInstance on each prepareLayout; the table's scroll view from that instance is
 * placed with weights of 1.0 so it takes the remaining space.
 */
package velrilix.form.layout;

import java.awt.Insets;

import javax.swing.SwingConstants;

import velrilix.database.NameSet;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class EditIresLayout extends GridBagSectionLayout {

    /**
     * Field names passed to every instance this layout builds.
     */
    NameSet myIresFields;

    
    public EditIresLayout(NameSet IresFields) {
        super();
        myIresFields = IresFields;
    }

    protected LayoutInstance prepareLayout(boolean forPrint) {
        EditIresLayoutInstance inst = new EditIresLayoutInstance(myIresFields);

        super.setColumnNumber(1);

        int line = 0;
        int col = 0;

        super.addSpace(8);
        add(col, line++, new BoldText("Ires-Skalen:", SwingConstants.LEFT));
        add(col, line++,new MTextDisplay("Diese Skalen stellen die Grundlage für die Berechnung des IRES-Score. Im Bearbeiten-Modus "
                + "können Sie die einzelnen Werte editieren, indem Sie die entsprechende Zelle doppelklicken.",'P',forPrint));

        add(col, line++, 1, 1, 1.0, 1.0, inst.getTableView(), 10, 1, new Insets(0, 0, 0, 0), 0, 0);

        return inst;
    }
}
