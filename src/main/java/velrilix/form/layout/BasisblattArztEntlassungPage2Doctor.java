/*
 * Builds the contact section with three radio inputs: contact with the family doctor, the company
 * doctor and a hospital. Each sits on its own two-column row, with the caption on the left.
 * prepareLayout collects the inputs in a vector and lays out the rows. In print mode it also
 * attaches margin text to each row. The returned ConcreteLayoutInstance wraps that vector.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class BasisblattArztEntlassungPage2Doctor extends GridBagSectionLayout {

  /* ------------------------------------------------
   * Override LayoutInstance
   * ------------------------------------------------
   */
  
  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();

    // Kontaktaufnahme
    InputMultiRadio input_ab2kah = new InputMultiRadio("ab2kah","9",3,true);
    // The family-doctor row sets only codes 0 and 1. The other two rows also offer recommended (2)
    // and declined (3).
    input_ab2kah.setRadio(0,"0","nein");
    input_ab2kah.setRadio(1,"1","durchgeführt");
    input_ab2kah.setDynamicCells(true);
    
    InputMultiRadio input_ab2kab = new InputMultiRadio("ab2kab","9",4,true);
    input_ab2kab.setRadio(0,"0","nein");
    input_ab2kab.setRadio(1,"1","durchgeführt");
    input_ab2kab.setRadio(2,"2","empfohlen");
    input_ab2kab.setRadio(3,"3","abgelehnt");
    input_ab2kab.setDynamicCells(true);
    
    InputMultiRadio input_ab2kag = new InputMultiRadio("ab2kag","9",4,true);
    input_ab2kag.setRadio(0,"0","nein");
    input_ab2kag.setRadio(1,"1","durchgeführt");
    input_ab2kag.setRadio(2,"2","empfohlen");
    input_ab2kag.setRadio(3,"3","abgelehnt");
    input_ab2kag.setDynamicCells(true);

    // blackLine follows the three radios and closes this section's element list.
    myInputElements.add(input_ab2kah);
    myInputElements.add(input_ab2kab);
    myInputElements.add(input_ab2kag);
    myInputElements.add(blackLine);

    // ------ Design
    int line = 0;
    int col = 0;
    // Column 0 holds the captions and column 1 the radios. The separator on the first row spans
    // both columns.
    super.setColumnNumber(2);
    super.setDefaultInsetsHeight(1,1);
    add(col, line++, 2, new Separator(Color.gray));
    
    addSpace(8);
    add(col, line, new MLabel("Kontaktaufnahme mit Hausarzt:"));
    addSpace(8);    
    // The 1x2 GridLayout gives the empty label the right half of the panel. The two-option radio
    // therefore fills only the left half of column 1, instead of stretching over the width the
    // four-option rows use.
    MPanel panel = new MPanel(new GridLayout(1,2,0,0));
    panel.add(input_ab2kah.getComponent());
    panel.add(new MLabel());    
    add(col + 1, line, panel);
    
    if (forPrint) {
        addSpace(8);
      setMarginText(line, input_ab2kah);
    }
    // line is advanced only after the optional margin text, because setMarginText must receive the
    // row the radio was placed on.
    line++;
    
    add(col, line, new MLabel("Kontaktaufnahme mit Betriebsarzt:"));
    add(col + 1, line, input_ab2kab.getComponent());
    if (forPrint) {
      setMarginText(line, input_ab2kab);
    }
    line++;

    add(col, line, new MLabel("Kontaktaufnahme mit Krankenhaus:"));
    add(col + 1, line, input_ab2kag.getComponent());
    if (forPrint) {
      setMarginText(line, input_ab2kag);
    }
    line++;
    
    // ---------- Instanz
    return new ConcreteLayoutInstance(myInputElements);
  }


}
