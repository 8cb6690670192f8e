/*
 * Builds a single-row section holding one five-choice radio group for diabetes type, spanning all
 * eight grid columns.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputMultiRadio;

class DiabetesCheckPage2Header2 extends GridBagSectionLayout {
    
    protected LayoutInstance prepareLayout(boolean forPrint) {
        
        Vector myInputElements = new Vector();
        
        // InputElement creation
        InputMultiRadio input_DiabetesCheck_dt =  new InputMultiRadio("DiabetesCheck_dt", "9", 5, true);
        input_DiabetesCheck_dt.setDynamicCells(true);
        // setRadio takes the index, the stored code and the label. Indexes 0 to 4 fill the five
        // slots given to the constructor, and the codes do not follow index order: index 3, for
        // example, stores "0".
        input_DiabetesCheck_dt.setRadio(0, "1", "Typ 1");
        input_DiabetesCheck_dt.setRadio(1, "2", "Typ 2");
        input_DiabetesCheck_dt.setRadio(2, "3", "pankropriv");
        input_DiabetesCheck_dt.setRadio(3, "0", "Gestat.");
        input_DiabetesCheck_dt.setRadio(4, "8", "unklar");

        
        myInputElements.add(input_DiabetesCheck_dt);
        
        // layout creation
        int line = 0;
        int col  = 0;
            
        super.setColumnNumber(8);
        super.setDefaultInsetsHeight(0, 0);
        
        add(0, line++, 8, input_DiabetesCheck_dt.getComponent(),10);

        return new ConcreteLayoutInstance(myInputElements);
    }
}
