/*
 * Builds a one-row section on whether the last occupation can still be done. On screen it shows a
 * separator and a combo box with a blank entry and four spans. In print the separator is dropped.
 * The input becomes a numeric field, and a gray code legend fills a third column, with margin text
 * for the row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;

class BasisblattArztEntlassungPage2Job extends GridBagSectionLayout {

  /* ------------------------------------------------
   * Texte
   * ------------------------------------------------
   */

  private static final String[] TEXT_AB2ALB = new String[] {
      "1= 6 Stunden und mehr",
      "2= 3 bis unter 6 Stunden", 
      "3= unter 3 Stunden"};

  /* ------------------------------------------------
   * Override LayoutInstance
   * ------------------------------------------------
   */
  
  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();

    // Leistungsfähigkeit
    InputElement input_ab2alb;
    // In print, createMissing supplies a numeric field instead of the combo box, so the printed
    // row shows a code.
    if (forPrint) {
      input_ab2alb = InputInteger.createMissing("ab2alb",2);
    } else {
      InputComboBox box = new InputComboBox("ab2alb",true);
      // The blank entry stores 9, and the four captions store codes 1 to 4.
      box.addValue(" ","9");
      box.addValue("mehr als 6 Stunden","1");
      box.addValue("3 bis 6 Stunden","2");
      box.addValue("2 bis 3 Stunden","3");
      box.addValue("weniger als 2 Stunden","4");
      input_ab2alb = box;
    }
    
    myInputElements.add(input_ab2alb);
    myInputElements.add(grayLine);

    // ------ Design
    int line = 0;
    int col = 0;
    // The three columns hold the caption, the input, and the legend that only print fills.
    super.setColumnNumber(3);
    // DEFAULT_WY is assigned on every build: 1 for print, 0 for screen. This keeps one mode's
    // value from being carried into the next build.
    DEFAULT_WY = forPrint ? 1 : 0;
    if (!forPrint) {
      add(0, line++, 3, new Separator());
    }
    add(0, line, .1f, 
        new MLabel("Ausübung der letzten beruflichen Tätigkeit möglich:"));
    add(1, line, input_ab2alb.getComponent(),GridBagConstraints.WEST);
    if (forPrint) {
      add(2, line, new MLabelStack(TEXT_AB2ALB,MGuiStyleFactory.FONT_CODE, Color.gray));
    }
    // Messagetext
    if (forPrint) {
      setMarginText(line,input_ab2alb);
    }
    line++;
    
    // ---------- Instanz
    return new ConcreteLayoutInstance(myInputElements);
  }


}
