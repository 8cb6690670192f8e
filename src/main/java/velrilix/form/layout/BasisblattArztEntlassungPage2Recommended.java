/*
 * Builds the recommended-measures section: twenty checkboxes on a twelve-column grid under a
 * separator and a bold heading. Most rows hold three checkboxes, each spanning four columns. Two
 * rows hold a single indented checkbox in the right third. The checkboxes are created the same way
 * in both modes. Print only adds margin text for each row, in a reduced margin font. The returned
 * instance wraps the vector of all twenty checkboxes followed by grayLine.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.gui.BoldText;

class BasisblattArztEntlassungPage2Recommended extends GridBagSectionLayout {

  /* ------------------------------------------------
   * Override LayoutInstance
   * ------------------------------------------------
   */
  
  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();

    // Empfohlene Maßnahmen
    InputElement input_ab2edk = InputCheckBox.createThinDefault("ab2edk","Diagnostische Klärung");
    InputElement input_ab2esb = InputCheckBox.createThinDefault("ab2esb","Stationäre Behandlung");
    InputElement input_ab2eop = InputCheckBox.createThinDefault("ab2eop","Operation");
    InputElement input_ab2ept = InputCheckBox.createThinDefault("ab2ept","Psychotherapie");
    InputElement input_ab2ers = InputCheckBox.createThinDefault("ab2ers","Reha-Sport");
    InputElement input_ab2ert = InputCheckBox.createThinDefault("ab2ert","Rheumatraining");
    InputElement input_ab2esh = InputCheckBox.createThinDefault("ab2esh","Selbsthilfegruppe");
    InputElement input_ab2esr = InputCheckBox.createThinDefault("ab2esr","Sucht-Reha");
    InputElement input_ab2esu = InputCheckBox.createThinDefault("ab2esu","Suchtberatung");
    InputElement input_ab2esn = InputCheckBox.createThinDefault("ab2esn","Spezielle Nachsorge");
    InputElement input_ab2esw = InputCheckBox.createThinDefault("ab2esw","Stufenw. Wiedereingliederung");
    InputElement input_ab2ebf = InputCheckBox.createThinDefault("ab2ebf","Berufsfördernde Leistung");
    InputElement input_ab2ebi = InputCheckBox.createThinDefault("ab2ebi","Innerbetr. Umsetzung");
    InputElement input_ab2eba = InputCheckBox.createThinDefault("ab2eba","Arbeitsplatzüberprüfung");
    InputElement input_ab2egr = InputCheckBox.createThinDefault("ab2egr","Gewichtsreduktion");
    InputElement input_ab2eak = InputCheckBox.createThinDefault("ab2eak","Alkoholkarenz");
    InputElement input_ab2enk = InputCheckBox.createThinDefault("ab2enk","Nikotinkarenz");
    InputElement input_ab2ehh = InputCheckBox.createThinDefault("ab2ehh","Heil- und Hilfsmittel");
    InputElement input_ab2ewr = InputCheckBox.createThinDefault("ab2ewr","Wiederholung Rehabilitation");
    InputElement input_ab2esa = InputCheckBox.createThinDefault("ab2esa","Sonstige Anregungen");
    
    // The vector follows the grid row by row, left to right, from Diagnostische Klärung to
    // Sonstige Anregungen.
    myInputElements.add(input_ab2edk);
    myInputElements.add(input_ab2esb);
    myInputElements.add(input_ab2eop);
    myInputElements.add(input_ab2ept);
    myInputElements.add(input_ab2ers);
    myInputElements.add(input_ab2ert);
    myInputElements.add(input_ab2esh);
    myInputElements.add(input_ab2esr);
    myInputElements.add(input_ab2esu);
    myInputElements.add(input_ab2esn);
    myInputElements.add(input_ab2esw);
    myInputElements.add(input_ab2ebf);
    myInputElements.add(input_ab2ebi);
    myInputElements.add(input_ab2eba);
    myInputElements.add(input_ab2egr);
    myInputElements.add(input_ab2eak);
    myInputElements.add(input_ab2enk);
    myInputElements.add(input_ab2ehh);
    myInputElements.add(input_ab2ewr);
    myInputElements.add(input_ab2esa);
    myInputElements.add(grayLine);

    // ------ Design
    int col = 0;
    int line = 0;
    // Twelve columns let each checkbox span four, which gives three equal columns per row. The
    // separator and heading span all twelve.
    super.setColumnNumber(12);
    add(col, line++, 12, new Separator(Color.gray));
    add(col,line++,12,new BoldText("Empfohlene Massnahmen:"));

    // Called after the two heading rows are added and before any checkbox row.
    super.setDefaultInsetsHeight(4, 2);
    // Shrinks the margin font to 75 percent of its size, so a 12-point font becomes 9 points.
    setMarginFont(getMarginFont().deriveFont((float)(.75 * getMarginFont().getSize())));
    add(col,line,4,input_ab2edk.getComponent());
    add(col + 4,line,4,input_ab2esb.getComponent());
    add(col + 8,line,4,input_ab2eop.getComponent());
    if (forPrint) {
      // Each row's margin text lists its checkboxes in the same left-to-right order as the grid.
      setMarginText(line, input_ab2edk, input_ab2esb, input_ab2eop);
    }
    line++;
    
    add(col,line,4,input_ab2ept.getComponent());
    add(col + 4,line,4,input_ab2ers.getComponent());
    add(col + 8,line,4,input_ab2ert.getComponent());
    if (forPrint) {
      setMarginText(line, input_ab2ept, input_ab2ers, input_ab2ert);
    }
    line++;
    
    add(col,line,4,input_ab2esh.getComponent());
    add(col +4,line,4,input_ab2esr.getComponent());
    add(col + 8,line,4,input_ab2esu.getComponent());
      if (forPrint) {
          setMarginText(line, input_ab2esh, input_ab2esr, input_ab2esu);
      }
    line++;
    
    add(col,line,4,input_ab2esn.getComponent());
    add(col + 4,line,4,input_ab2esw.getComponent());
    add(col + 8,line,4,input_ab2ebf.getComponent());
    if (forPrint) {
      setMarginText(line, input_ab2esn, input_ab2esw, input_ab2ebf);
    }
    line++;
    
    // This row starts at column 8, under Berufsfördernde Leistung, with a 16-pixel left inset. It
    // uses weightx 1, weighty 0, a NORTH anchor and horizontal fill, and the first eight columns
    // stay empty.
    add(col + 8,line,4,1,1,0,input_ab2ebi.getComponent(),
        GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,
        new Insets(0,16,0,0),0,0);
    if (forPrint) {
      setMarginText(line, input_ab2ebi);
    }
   line++;
    
    // Same placement as the row above, plus a 4-pixel bottom inset that separates this pair from
    // the next three-checkbox row.
    add(col + 8,line,4,1,1,0,input_ab2eba.getComponent(),
        GridBagConstraints.NORTH,GridBagConstraints.HORIZONTAL,
        new Insets(0,16,4,0),0,0);
    if (forPrint) {
      setMarginText(line, input_ab2eba);
    }
    line++;
    
    // The last two rows return to three checkboxes each and hold the remaining six measures.
    add(col,line,4,input_ab2egr.getComponent());
    add(col + 4,line,4,input_ab2eak.getComponent());
    add(col + 8,line,4,input_ab2enk.getComponent());
    if (forPrint) {
      setMarginText(line, input_ab2egr, input_ab2eak, input_ab2enk);
    }
    line++;
    
    add(col,line,4,input_ab2ehh.getComponent());
    add(col + 4,line,4,input_ab2ewr.getComponent());
    add(col + 8,line,4,input_ab2esa.getComponent());
    if (forPrint) {
      setMarginText(line, input_ab2ehh, input_ab2ewr, input_ab2esa);
    }
    line++;

    // ---------- Instanz
    return new ConcreteLayoutInstance(myInputElements);
  }


}
