/*
 * Builds the first patient page of the workplace questionnaire. prepareLayout creates fourteen
 * radio-group inputs and records them in a vector, then places each one with its question text on
 * a nine-column grid and wraps the vector in a ConcreteLayoutInstance. A single line counter walks
 * down the grid, so rows follow exactly the order of the add calls. When forPrint is true the page
 * gets extra leading space and each input also gets margin text on its own row.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThreeLabels;

// Patientenseite f. R.Arbeitsplatz/Ausgangslage
// (1.Teil)

public class ArbeitsplatzPatientAufnahmePage1 extends GridBagSectionLayout {

/**  assembles GUI components etc. and adds them to <<mlayout>> */
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();
    // fields
    InputMultiRadio input_pa1kh = new InputMultiRadio("pa1kh","9",4);
      input_pa1kh.setRadio(0,"1","überwiegend stehend");
      input_pa1kh.setRadio(1,"2","gehend");
      input_pa1kh.setRadio(2,"3","sitzend");
      input_pa1kh.setRadio(3,"4","im Wechsel Stehen/Gehen/Sitzen");
      input_pa1kh.setDynamicCells(true);
    InputElement input_pa1tt = InputMultiRadio.createYesNo("pa1tt");
    InputElement input_pa1ts = InputMultiRadio.createYesNo("pa1ts");
    InputElement input_pa1tf = InputMultiRadio.createYesNo("pa1tf");
    InputElement input_pa1tu = InputMultiRadio.createYesNo("pa1tu");
    InputElement input_pa1tm = InputMultiRadio.createYesNo("pa1tm");
    InputMultiRadio input_pa1az = new InputMultiRadio("pa1az","9",4);
      input_pa1az.setRadio(0,"1","nur tagsüber");
      input_pa1az.setRadio(1,"2","Wechsel (früh/spät) ohne Nacht");
      input_pa1az.setRadio(2,"3","Wechselschicht mit Nacht");
      input_pa1az.setRadio(3,"4","nur nachts");
      input_pa1az.setDynamicCells(true);
    // Codes here start at "0" for "nein", unlike the activity and working-time groups, whose codes
    // start at "1".
    InputMultiRadio input_pa1ak = new InputMultiRadio("pa1ak","9",4);
      input_pa1ak.setRadio(0,"0","nein");
      input_pa1ak.setRadio(1,"1","Einzelakkord");
      input_pa1ak.setRadio(2,"2","Gruppenakkord");
    // The five demand questions share the three-step intensity input, placed under the
    // "nein/gering/hoch" header on row 14.
    InputElement input_pa1tk = InputMultiRadio.createIntensity3("pa1tk",false);
    InputElement input_pa1tr = InputMultiRadio.createIntensity3("pa1tr",false);
    InputElement input_pa1tve = InputMultiRadio.createIntensity3("pa1tve",false);
    InputElement input_pa1tva = InputMultiRadio.createIntensity3("pa1tva",false);
    InputElement input_pa1tvs = InputMultiRadio.createIntensity3("pa1tvs",false);
    // Slot order runs opposite to the stored codes: slot 0, "sehr zufrieden", carries "3" and slot
    // 3 carries "0", so a higher code means more satisfaction.
    InputMultiRadio input_pa1za = new InputMultiRadio("pa1za","9",4);
      input_pa1za.setRadio(0,"3","sehr zufrieden");
      input_pa1za.setRadio(1,"2","zufrieden");
      input_pa1za.setRadio(2,"1","unzufrieden");
      input_pa1za.setRadio(3,"0","sehr unzufrieden");
    // list of form elements
    myInputElements.add(input_pa1kh);
    myInputElements.add(input_pa1tt);
    myInputElements.add(input_pa1ts);
    myInputElements.add(input_pa1tf);
    myInputElements.add(input_pa1tu);
    myInputElements.add(input_pa1tm);
    myInputElements.add(input_pa1az);
    myInputElements.add(input_pa1ak);
    myInputElements.add(input_pa1tk);
    myInputElements.add(input_pa1tr);
    myInputElements.add(input_pa1tve);
    myInputElements.add(input_pa1tva);
    myInputElements.add(input_pa1tvs);
    myInputElements.add(input_pa1za);
    // define grid-layout
    int col = 0;
    int line = 0;
    // Nine columns: full-width items span 9, yes/no rows use 6 for the question plus 2 for the
    // answer, and intensity rows use 5 plus 4.
    super.setColumnNumber(9);
    // Printing adds an extra addSpace(8) before the opening separator, while the screen layout
    // starts directly with it.
    if (forPrint) addSpace(8);
    // Writing line++ inside the call places the item on the current row and then advances, so the
    // separator takes row 0.
    add(col,line++,9,new Separator());  // separator
    // prepare components and add them to <<mlayout>>
    super.addSpace(8);
    add(col,line++,9,new MTextDisplay("Bitte beantworten Sie einige Fragen zu Ihrem Arbeitsplatz. Die Fragen beziehen sich auf die letzte ausgeübte Tätigkeit, beantworten Sie sie auch, wenn Sie derzeit keinen Arbeitsplatz haben. Setzen Sie in jede Zeile ein Kreuz!",'B',forPrint));
    //
    super.addSpace(8);
    add(col,line++,9,new BoldText("Ist Ihre Tätigkeit"));
    // The input row is not advanced inside add because setMarginText must get the same row number
    // (row 3 here); line moves on only afterwards.
    add(col,line,9,input_pa1kh.getComponent());
    if (forPrint) setMarginText(line, input_pa1kh);
    line++;
    //
    super.addSpace(8);
    add(col,line++,9,new BoldText("Beinhaltet Ihre Tätigkeit"));
    // Yes/no block: the five questions fill rows 5 to 9, each label in columns 0-5 and its answer
    // in columns 6-7, leaving column 8 empty.
    add(col,line,6,new MLabel("häufiges (tägl.) Tragen von Lasten über 20 kg ohne Hilfsmittel?"));
    add(col+6,line,2,input_pa1tt.getComponent());
    if (forPrint) setMarginText(line, input_pa1tt);
    line++;
    add(col,line,6,new MLabel("Besteigen von Gerüsten und Leitern?"));
    add(col+6,line,2,input_pa1ts.getComponent());
    if (forPrint) setMarginText(line, input_pa1ts);
    line++;
    add(col,line,6,new MLabel("Fahr- und Steuertätigkeiten?"));
    add(col+6,line,2,input_pa1tf.getComponent());
    if (forPrint) setMarginText(line, input_pa1tf);
    line++;
    add(col,line,6,new MLabel("häufige (tägl.) Arbeit mit erhobenen Händen (Überkopf-Arbeit)?"));
    add(col+6,line,2,input_pa1tu.getComponent());
    if (forPrint) setMarginText(line, input_pa1tu);
    line++;
    add(col,line,6,new MLabel("Arbeit auf/mit gefährlichen Maschinen?"));
    add(col+6,line,2,input_pa1tm.getComponent());
    if (forPrint) setMarginText(line, input_pa1tm);
    line++;
    //
    super.addSpace(8);
    add(col,line++,9,new BoldText("Arbeitszeit"));
    add(col,line,9,input_pa1az.getComponent());
    if (forPrint) setMarginText(line, input_pa1az);
    line++;
    //
    super.addSpace(8);
    add(col,line++,9,new BoldText("Akkord"));
    add(col,line,9,input_pa1ak.getComponent());
    if (forPrint) setMarginText(line, input_pa1ak);
    line++;
    //
    super.addSpace(8);
    // The heading and the MThreeLabels header share row 14, because the first add leaves line
    // unchanged and the second advances it, so the intensity inputs start at row 15.
    add(col,line,5,new BoldText("Beinhaltet(e) Ihre Tätigkeit besondere Anforderungen an..."));
    add(col+5,line++,4,new MThreeLabels("nein","gering","hoch"));
    add(col,line,5,new MLabel("...Konzentration?"));
    add(col+5,line,4,input_pa1tk.getComponent());
    if (forPrint) setMarginText(line, input_pa1tk);
    line++;
    add(col,line,5,new MLabel("...Reaktionsvermögen?"));
    add(col+5,line,4,input_pa1tr.getComponent());
    if (forPrint) setMarginText(line, input_pa1tr);
    line++;
    add(col,line,5,new MLabel("...Verantwortung für eigene Sicherheit?"));
    add(col+5,line,4,input_pa1tve.getComponent());
    if (forPrint) setMarginText(line, input_pa1tve);
    line++;
    add(col,line,5,new MLabel("...Verantwortung für Sicherheit anderer Personen?"));
    add(col+5,line,4,input_pa1tva.getComponent());
    if (forPrint) setMarginText(line, input_pa1tva);
    line++;
    add(col,line,5,new MLabel("...Verantwortung für große Sachwerte?"));
    add(col+5,line,4,input_pa1tvs.getComponent());
    if (forPrint) setMarginText(line, input_pa1tvs);
    line++;
    //
    super.addSpace(8);
    // Last block: the heading is on row 20 and the satisfaction group on row 21, which leaves line
    // at 22 when the method returns.
    add(col,line++,9,new BoldText("Wie zufrieden sind oder waren Sie an Ihrem letzten Arbeitsplatz?"));
    add(col,line,9,input_pa1za.getComponent());
    if (forPrint) setMarginText(line, input_pa1za);
    line++;
    return new ConcreteLayoutInstance(myInputElements);
  }
}
