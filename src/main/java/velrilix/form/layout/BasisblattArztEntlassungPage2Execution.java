/*
 * Builds the section on whether work matching the stated capacity is possible, and on motivation
 * to take up work. On screen the capacity field is a labelled combo box. In print it becomes a
 * numeric field followed by a gray legend, so the printed form shows the codes 1 to 3. Motivation
 * is a three-option radio with a legend below it in both modes. Both inputs go into the vector
 * that backs the returned layout instance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

class BasisblattArztEntlassungPage2Execution extends GridBagSectionLayout {

  /* ------------------------------------------------
   * Texte
   * ------------------------------------------------
   */

  private static final String[] TEXT_AB2AAB = new String[] {
      "1= mehr als 6 Stunden", 
      "2= 3 bis 6 Stunden", 
      "3= weniger als 3 Stunden"};
  
  /**
   * Legend for the motivation radio. Here u labels the option whose stored code is 8, not 2.
   */
  private static final String[] TEXT_AB2MA =  new String[] {
      "k-g= keine-gering", "v= vorhanden", "u= unklar"};
  
  /**
   * Each addValue pairs a shown caption with a stored code. The blank first entry stores 9, and
   * the three spans store 1 to 3, matching TEXT_AB2AAB.
   */
  private InputComboBox createAb2aab(String field) {
    InputComboBox box = new InputComboBox(field,true);
    box.addValue("","9");
    box.addValue("mehr als 6 Stunden","1");
    box.addValue("zwischen 3 und 6 Stunden","2");
    box.addValue("weniger als 3 Stunden","3");
    return box;
  }

  /* ------------------------------------------------
   * Override LayoutInstance
   * ------------------------------------------------
   */
  
  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();

    // In print, the combo box is replaced by a numeric field from createMissing. The printed value
    // is then a code, and the TEXT_AB2AAB legend beside it explains that code.
    InputElement input_ab2aab = forPrint  ? InputInteger.createMissing("ab2aab",3) : createAb2aab("ab2aab");
    InputMultiRadio input_ab2ma  = new InputMultiRadio("ab2ma","9",3,true);
    input_ab2ma.setRadio(0,"0","k-g");
    input_ab2ma.setRadio(1,"1","v");
    // The unclear option stores 8, which leaves a gap after code 1.
    input_ab2ma.setRadio(2,"8","u");
    
    myInputElements.add(input_ab2aab);
    myInputElements.add(input_ab2ma);
    myInputElements.add(grayLine);

    // ------ Design
    int line = 0;
    int col = 0;
    super.setColumnNumber(2);
    // The separator spans both columns of the first row.
    add(col, line++, 2, new Separator(Color.gray));
    add(col, line, .1f,
        new MLabel("Ausübung einer Tätigkeit " +
        		"entsprechend dem o.a. Leistungsbild möglich: "));
    
    // zwei Controls in einem Panel
    MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
    // FlowLayout LEFT with zero gaps keeps the print legend directly to the right of the field.
    panel.add(input_ab2aab.getComponent());
    if (forPrint) {
      panel.add(new MLabelStack(TEXT_AB2AAB,MGuiStyleFactory.FONT_CODE,Color.gray));
    }
    add(col + 1, line, panel);
    if (forPrint) {
      setMarginText(line,input_ab2aab);
    }
    line++;

    // Motivation
    add(col, line, .1f, new MLabel("Motivation zur Arbeitsaufnahme:"));
    add(col + 1, line, input_ab2ma.getComponent());

    // Print uses the gray code font for the motivation legend. The screen uses the panel's own
    // font in dark gray.
    Font f = forPrint ? MGuiStyleFactory.FONT_CODE : panel.getFont();
    Color c = forPrint ? Color.gray : Color.darkGray;
    // Explicit constraints put the legend one row below the radio, in column 1. It is anchored
    // NORTH, fills horizontally and has no insets.
    add(new MLabelStack(TEXT_AB2MA,f,c),
        new GridBagConstraints(col + 1, line + 1, 1, 1, 1, 0,
                               GridBagConstraints.NORTH, 
                               GridBagConstraints.HORIZONTAL, 
                               new Insets(0,0,0,0), 0, 0));
    
    // Messagetext
    if (forPrint) {
      setMarginText(line,input_ab2ma);
    }
    line++;

    // This second increment counts the legend row placed at line + 1, so any row added afterwards
    // would start below the legend.
    line++;
    
    
    // ---------- Instanz
    return new ConcreteLayoutInstance(myInputElements);
  }


}
