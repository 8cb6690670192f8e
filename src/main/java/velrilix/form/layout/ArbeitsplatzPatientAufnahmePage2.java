/*
 * Builds the second workplace page. Eight inputs from createYesNo3 and one custom radio group are
 * created, listed in a vector, laid out top to bottom on a nine-column grid and returned in a
 * ConcreteLayoutInstance. Rows follow the order of the add calls through one line counter. When
 * printing, each input also gets margin text on its row.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MTextDisplay;

// Patientenseite f. R.Arbeitsplatz/Ausgangslage
// (2.Teil)

public class ArbeitsplatzPatientAufnahmePage2 extends GridBagSectionLayout {

/**  assembles GUI components etc. and adds them to <<mlayout>> */
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();
    // fields
    InputElement input_pa1wa = InputMultiRadio.createYesNo3("pa1wa");
    InputMultiRadio input_pa1ps = InputMultiRadio.createYesNo3("pa1ps");
      input_pa1ps.setDynamicCells(true);
    InputMultiRadio input_pa1pk = InputMultiRadio.createYesNo3("pa1pk");
      input_pa1pk.setDynamicCells(true);
    InputMultiRadio input_pa1pa = InputMultiRadio.createYesNo3("pa1pa");
      input_pa1pa.setDynamicCells(true);
    InputMultiRadio input_pa1pg = InputMultiRadio.createYesNo3("pa1pg");
      input_pa1pg.setDynamicCells(true);
    InputMultiRadio input_pa1pt = InputMultiRadio.createYesNo3("pa1pt");
      input_pa1pt.setDynamicCells(true);
    InputMultiRadio input_pa1pp = InputMultiRadio.createYesNo3("pa1pp");
      input_pa1pp.setDynamicCells(true);
    InputElement input_pa1ba = InputMultiRadio.createYesNo3("pa1ba");
    // Five options fill slots 0 to 4 of a group built with the numbers 3 and 2; the codes are 0 to
    // 3 plus "8" for "weiss ich nicht", so they are not contiguous.
    InputMultiRadio input_pa1ga = new InputMultiRadio("pa1ga","9",3,2);
      input_pa1ga.setRadio(0,"0","nein");
      input_pa1ga.setRadio(1,"1","durch Krankenkasse");
      input_pa1ga.setRadio(2,"2","durch Rentenversicherung");
      input_pa1ga.setRadio(3,"3","durch Andere");
      input_pa1ga.setRadio(4,"8","weiss ich nicht");
    // list of form elements
    myInputElements.add(input_pa1wa);
    myInputElements.add(input_pa1ps);
    myInputElements.add(input_pa1pk);
    myInputElements.add(input_pa1pa);
    myInputElements.add(input_pa1pg);
    myInputElements.add(input_pa1pt);
    myInputElements.add(input_pa1pp);
    myInputElements.add(input_pa1ba);
    myInputElements.add(input_pa1ga);
    // define grid-layout
    int col = 0;
    int line = 0;
    super.setColumnNumber(9);
    // The inherited DEFAULT_WY is assigned before any component is added on this page: 1.0 for
    // print, 0.0 for screen.
    DEFAULT_WY = forPrint ? 1.0 : 0.0;
    // Printing opens with only addSpace(4) here, while the blocks below are separated by
    // addSpace(16).
    if (forPrint) addSpace(4);
    add(col,line++,9,new Separator());  // separator
    // prepare components and add them to <<mlayout>>
    super.addSpace(16);
    add(col,line++,9,new MTextDisplay("Läßt Ihr Gesundheitszustand aus Ihrer Sicht eine Wiederaufnahme Ihrer früheren Tätigkeit (oder ähnliche) wieder zu?",'B',forPrint));
    add(col,line,9,input_pa1wa.getComponent());
    if (forPrint) setMarginText(line, input_pa1wa);
    line++;
    //
    super.addSpace(16);
    add(col,line++,9,new BoldText("Haben Sie bei Ihrer Tätigkeit auf Grund Ihrer Erkrankung Probleme wegen"));
    // Problem rows 4 to 9 put the label in columns 0-4 and the answer in columns 5-8; their
    // heading sits on row 3.
    add(col,line,5,new MLabel("Schmerzen?"));
    add(col+5,line,4,input_pa1ps.getComponent());
    if (forPrint) setMarginText(line, input_pa1ps);
    line++;
    add(col,line,5,new MLabel("zu schwerer körperlicher Arbeit?"));
    add(col+5,line,4,input_pa1pk.getComponent());
    if (forPrint) setMarginText(line, input_pa1pk);
    line++;
    add(col,line,5,new MLabel("arbeitsplatzbedingter Schwierigkeiten?"));
    add(col+5,line,4,input_pa1pa.getComponent());
    if (forPrint) setMarginText(line, input_pa1pa);
    line++;
    add(col,line,5,new MLabel("gesundheitlicher Gefahren?"));
    add(col+5,line,4,input_pa1pg.getComponent());
    if (forPrint) setMarginText(line, input_pa1pg);
    line++;
    add(col,line,5,new MLabel("fehlender Toilette in ausreichender Nähe?"));
    add(col+5,line,4,input_pa1pt.getComponent());
    if (forPrint) setMarginText(line, input_pa1pt);
    line++;
    add(col,line,5,new MLabel("fehlender regelmäßiger Pausen (z.B. Zwischenmahlzeiten)?"));
    add(col+5,line,4,input_pa1pp.getComponent());
    if (forPrint) setMarginText(line, input_pa1pp);
    line++;
    //
    super.addSpace(16);
    add(col,line++,9,new BoldText("Werden Sie an Ihrem Arbeitsplatz betriebsärztlich betreut?"));
    add(col,line,9,input_pa1ba.getComponent());
    if (forPrint) setMarginText(line, input_pa1ba);
    line++;
    //
    super.addSpace(16);
    add(col,line++,9,new BoldText("Sind Sie in den letzten 12 Monaten medizinisch begutachtet worden?"));
    add(col,line,9,input_pa1ga.getComponent());
    if (forPrint) setMarginText(line, input_pa1ga);
    line++;
    // Closes the page with a separator on row 14, which the first workplace page does not have at
    // its end.
    super.addSpace(8);
    add(col,line++,9,new Separator());  // separator
    return new ConcreteLayoutInstance(myInputElements);
  }
}
