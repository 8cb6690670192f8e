/*
 * Lays out a one-column section with a heading, an explanatory text and the psycho-scale table. It
 * returns the EditPsychoLayoutInstance that owns the table, so the caller can fill and enable the
 * table that is actually shown.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.SwingConstants;

import velrilix.database.NameSet;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class EditPsychoLayout extends GridBagSectionLayout{
	NameSet myPsychoFields;
	
	public EditPsychoLayout(NameSet psychoFields) {
		myPsychoFields = psychoFields;
	}
	
	protected LayoutInstance prepareLayout(boolean for_printing) {
		
	
		EditPsychoLayoutInstance inst = new EditPsychoLayoutInstance(myPsychoFields);
        super.setColumnNumber(1);

		int line = 0;
		int col = 0;
		super.addSpace(8);

		add(col,line++,new BoldText("Psycho-Skalen:",SwingConstants.LEFT));
		add(col,line++,new MTextDisplay("Diese Skalen stellen die Grundlage für die Berechnung der Coping-Werte im Modulbogen Basisblatt-Patient-Aufnahme (PB1). Im Bearbeiten-Modus können Sie die einzelnen Werte editieren, indem Sie die entsprechende Zelle doppelklicken.",'P',for_printing));		
		// Weights of 1.0 and fill BOTH let the table's scroll pane take up the space that the two
		// text rows above leave.
		add(col,line++,1,1,1.0,1.0,inst.getTableView(),GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0, 0, 0, 0),0,0);

		
		return inst;
	}
}
