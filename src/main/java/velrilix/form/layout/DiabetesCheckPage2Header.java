/*
 * Builds the patient header section. Three text fields, two integer fields and two date fields are
 * created, sized and put in the vector that is passed to the returned ConcreteLayoutInstance.
 * Their components fill an eight-column grid in four rows: right-aligned labels sit in columns 0
 * and 6, and fields anchored west sit in columns 1 and 7. Columns 2-5 stay empty between the two
 * halves.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputText;
import velrilix.gui.MLabel;

class DiabetesCheckPage2Header extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();
        
        // InputElement creation
        InputText input_DiabetesCheck_name = new InputText("DiabetesCheck_name");
        // Text fields get 8 columns, the birth-year field 6 and the "seit" field 4.
        input_DiabetesCheck_name.setColumns(8);
        InputText input_DiabetesCheck_vorname = new InputText("DiabetesCheck_vorname");
        input_DiabetesCheck_vorname.setColumns(8);
        InputInteger input_DiabetesCheck_geb = new InputInteger("DiabetesCheck_geb");
        input_DiabetesCheck_geb.setColumns(6);
        InputInteger input_DiabetesCheck_seit = new InputInteger("DiabetesCheck_seit");
        input_DiabetesCheck_seit.setColumns(4);
        InputText input_DiabetesCheck_institution = new InputText("DiabetesCheck_institution");
        input_DiabetesCheck_institution.setColumns(8);
        // The dates are typed as InputElement because only the vector add and getComponent are
        // used on them.
        InputElement input_DiabetesCheck_at = new InputDate("DiabetesCheck_at", null, true);
        InputElement input_DiabetesCheck_et = new InputDate("DiabetesCheck_et", null, true);
        
        myInputElements.add(input_DiabetesCheck_name);
        myInputElements.add(input_DiabetesCheck_vorname);
        myInputElements.add(input_DiabetesCheck_geb);
        myInputElements.add(input_DiabetesCheck_seit);
        myInputElements.add(input_DiabetesCheck_institution);
        myInputElements.add(input_DiabetesCheck_at);
        myInputElements.add(input_DiabetesCheck_et);
        myInputElements.add(input_DiabetesCheck_geb);
        
        // layout creation
        int line = 0;
        int col  = 0;
            
        super.setColumnNumber(8);
        super.setDefaultInsetsHeight(0, 0);
        // line is incremented only on the right-hand add, so each left and right pair shares a
        // row, giving rows 0 to 3.
        add(0, line, new MLabel("Institution:",SwingConstants.RIGHT));
        add(1, line, input_DiabetesCheck_institution.getComponent(), GridBagConstraints.WEST);
        add(6, line, new MLabel("Geburtsjahr:",SwingConstants.RIGHT));
        add(7, line++, input_DiabetesCheck_geb.getComponent(), GridBagConstraints.WEST);
        
        add(0, line, new MLabel("Name:",SwingConstants.RIGHT));
        add(1, line, input_DiabetesCheck_name.getComponent(), GridBagConstraints.WEST);
        add(6, line, new MLabel("Aufnahmedatum:",SwingConstants.RIGHT));
        add(7, line++, input_DiabetesCheck_at.getComponent(), GridBagConstraints.WEST);
            
        add(0, line, new MLabel("Vorname:",SwingConstants.RIGHT));
        add(1, line, input_DiabetesCheck_vorname.getComponent(), GridBagConstraints.WEST);
        add(6, line, new MLabel("Entlassungsdatum:",SwingConstants.RIGHT));
        add(7, line++, input_DiabetesCheck_et.getComponent(), GridBagConstraints.WEST);
        
        // The last row has only the left pair, so neither add here increments line.
        add(0, line, new MLabel("Diabetes mell. seit",SwingConstants.RIGHT));
        add(1, line,  input_DiabetesCheck_seit.getComponent(), GridBagConstraints.WEST);

        return new ConcreteLayoutInstance(myInputElements);
    }
}
