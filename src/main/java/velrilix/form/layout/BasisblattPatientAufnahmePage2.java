/*
 * Builds the second page of a patient admission questionnaire as a one-column grid. It covers
 * occupation, employment situation, weekly hours, unemployment, disability degree, partnership and
 * marital status. prepareLayout first creates and configures every input field and collects them
 * in a vector. It then adds each question text and its field row by row. The forPrint flag adds
 * instruction lines, smaller insets, spacing and margin text beside each field. The collected
 * vector is wrapped in the returned ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

public class BasisblattPatientAufnahmePage2 extends GridBagSectionLayout
{
  /**
   * Rows are numbered by the local counter line, which is increased once for every row added.
   * Optional print-only rows therefore push later rows down without leaving gaps. setMarginText is
   * called before the increment, so it refers to the same row as its field.
   */
  protected LayoutInstance prepareLayout(boolean forPrint)
  {
    Vector myInputElements = new Vector();

    // The last argument, 10, matches the ten options set below at indices 0 to 9. Each option's
    // stored code is the string of its own index.
    InputMultiRadio input_pb1bs = new InputMultiRadio("pb1bs", "99", 1, 10);
    input_pb1bs.setRadio(0, "0", "Arbeiter (ungelernt, angelernt)");
    input_pb1bs.setRadio(1, "1", "Facharbeiter" +
                         " (mit abgeschlossener Berufsausbildung)");
    input_pb1bs.setRadio(2, "2", "Arbeiter in leitender Funktion" +
                         " (Vorarbeiter, Meister, Polier)");
    input_pb1bs.setRadio(3, "3", "Angestellter in nachgeordneter Funktion");
    input_pb1bs.setRadio(4, "4", "Angestellter in leitender Funktion");
    input_pb1bs.setRadio(5, "5", "Beamter im einfachen oder mittleren Dienst");
    input_pb1bs.setRadio(6, "6", "Beamter im geho" +
                         "benen oder höheren Dienst");
    input_pb1bs.setRadio(7, "7", "Selbständiger");
    input_pb1bs.setRadio(8, "8", "Sonstiges (Auszubildender/Schüler/" +
                         "Student/Wehrpflichtiger/Zivildienstleistender/" +
                         "Praktikant)");
    input_pb1bs.setRadio(9, "9", "Nicht berufstätig gewesen" +
                         ", Hausfrau-/" + "mann");
    input_pb1bs.setDynamicCells(true);

    // Eight options follow, at indices 0 to 7. This matches the last constructor argument, 8.
    InputMultiRadio input_pb1bt = new InputMultiRadio("pb1bt", "9", 1, 8);
    input_pb1bt.setRadio(0, "0", "voll berufstätig (jeden Tag ganzt" +
                         "ägig, auch wenn im Familienbetrieb)");
    input_pb1bt.setRadio(1, "1", "teilweise berufstätig (halbtag, " +
                         "tägl. einige Stunden, wöchentl. einige " +
                         "Tage, auch wenn im Familienbetrieb)");
    input_pb1bt.setRadio(2, "2", "in Berufsausbildung");
    input_pb1bt.setRadio(3, "3", "arbeitslos gemeldet");
    input_pb1bt.setRadio(4, "4", "altershalber in Rente / pensioniert");
    input_pb1bt.setRadio(5, "5", "aus gesundheitlichen Gründen vorzei" + 
                         "tig in Rente / pensioniert (auch Zeitrente)");
    input_pb1bt.setRadio(6, "6", "freiwillig vorzeitig in Rente / " +
                         "pensioniert (sog. Vorruhestand)");
    input_pb1bt.setRadio(7, "7", "Hausfrau/-mann, nicht berufstätig gewesen");
    input_pb1bt.setDynamicCells(true);

    // Weekly hours are limited to 0 through 100. Three columns are enough to show the largest
    // value, 100.
    InputInteger   input_pb1az  = new InputInteger  ("pb1az", "999");
    input_pb1az.setColumns(3);
    input_pb1az.setLimits(0, 100);

    InputMultiRadio input_pb1alz = new InputMultiRadio("pb1alz", "9", 4);
    input_pb1alz.setRadio(0, "0", "nie");
    input_pb1alz.setRadio(1, "1", "1-6 Monate");
    input_pb1alz.setRadio(2, "2", "6-12 Monate");
    input_pb1alz.setRadio(3, "3", "länger als 12 Monate");
    input_pb1alz.setDynamicCells(true);

    // The second option's text ends mid-sentence. The disability-degree combo box is placed right
    // after it in the same row further down, so together they read as "yes, by N %".
    InputMultiRadio input_pb1sb = new InputMultiRadio("pb1sb", "9", 2);
    input_pb1sb.setRadio(0, "0", "nein");
    input_pb1sb.setRadio(1, "1", "ja, und zwar um");
    input_pb1sb.setDynamicCells(true);

    // The first entry pairs an empty label with the stored value "999". The loop then adds eleven
    // entries, 0% through 100% in steps of 10; for example, i = 30 gives the label "30%" with the
    // value "30". Because the test is <=, 100 is included.
    InputComboBox input_pb1gdb = new InputComboBox("pb1gdb", true);
    input_pb1gdb.addValue("", "999");
    for (int i = 0; i <= 100 ; i = i + 10) {
      input_pb1gdb.addValue(Integer.toString(i)+"%", Integer.toString(i));
    }

    InputMultiRadio input_pb1ps = new InputMultiRadio("pb1ps", "9", 2, true);
    input_pb1ps.setRadio(0, "0", "ich lebe allein");
    input_pb1ps.setRadio(1, "1", "ich lebe in einer" +
                         " festen Partnerschaft");

    InputMultiRadio input_pb1fs = new InputMultiRadio("pb1fs", "9", 4, true);
    input_pb1fs.setRadio(0, "0", "ledig");
    input_pb1fs.setRadio(1, "1", "verheiratet");
    input_pb1fs.setRadio(2, "2", "geschieden");
    input_pb1fs.setRadio(3, "3", "verwitwet");

    // The registration order here differs from the display order below. The returned layout
    // instance receives exactly this vector of fields plus blackLine, which is added last.
    myInputElements.add(input_pb1bs);
    myInputElements.add(input_pb1bt);
    myInputElements.add(input_pb1az);
    myInputElements.add(input_pb1alz);
    myInputElements.add(input_pb1sb);

    myInputElements.add(input_pb1gdb);
    myInputElements.add(input_pb1ps);

    myInputElements.add(input_pb1fs);

    myInputElements.add(blackLine);

    // col stays 0 throughout because the grid is set to a single column.
    int     line = 0;
    int      col = 0;

    super.setColumnNumber(1);
    // Print output gets smaller default insets and a spacing of 4.
    if (forPrint) super.setDefaultInsetsHeight(1, 1);
    if (forPrint) setSpace(4);

//    *** pb1fs: Familienstand

    if (!forPrint) {
      // The separator appears only on screen, so the printed page starts directly with the
      // marital-status question.
      add(col, line++, new Separator());
    }
    add(col, line++, new
      BoldText("Bitte geben Sie Ihren Familienstand an:"));
    // The field is added at the current row without incrementing, so the following setMarginText
    // targets the same row. The counter is increased only afterwards.
    add(col, line, input_pb1fs.getComponent());
    if (forPrint) setMarginText(line, input_pb1fs);

    line++;
    super.addSpace(8);

//    *** pb1ps: Leben Sie allein oder in einer festen Partnerschaft?

    add(col, line++, new
      BoldText("Leben Sie allein oder in einer festen Partnerschaft?"));
    add(col, line, input_pb1ps.getComponent());
    if (forPrint) setMarginText(line, input_pb1ps);

    line++;
    super.addSpace(8);

//    *** pb1bs: Berufliche Stellung

    add(col, line++, new
      MTextDisplay("In welcher beruflichen Stellung sind Sie derzeit"
                   + " bzw. (falls nicht mehr berufstätig) waren Sie zuletzt"
                   + " beschäftigt?", 'B', forPrint));
    // This print-only reminder takes its own row through line++. On screen the radio group sits
    // one row higher.
    if (forPrint) add(col, line++, new
                      MTextDisplay("Bitte setzen Sie nur ein einziges Kreuz!",
                                   'B', forPrint));
    add(col, line, input_pb1bs.getComponent());
    if (forPrint) setMarginText(line, input_pb1bs);
    line++;
    super.addSpace(8);

//    *** pb1bt: Berufstätigkeit

    add(col, line++, new
      BoldText("Welche der folgenden Angaben triftt auf Ihre derzeitige"
               + " Situation zu ?"));
    if (forPrint) add(col, line++, new
                      MTextDisplay("Bitte setzen Sie nur ein einziges Kreuz!",
                                   'B', forPrint));
    add(col, line, input_pb1bt.getComponent());
    if (forPrint) setMarginText(line, input_pb1bt);
    line++;
    super.addSpace(8);

//    *** pb1az: wieviel Stunden gearbeitet

    add(col, line++, new
      BoldText("Wieviele Stunden arbeiten Sie zur Zeit durchschnittlich"
               + " in der Woche in Ihrem Beruf?"));
    if (forPrint) add(col, line++, new
                      MTextDisplay("Tragen Sie bitte nur volle Stunden"
                                   + " einschließlich regelmäßig anfallender"
                                   + " Überstunden ein!", 'B', forPrint));
    // The integer field and its unit label share one left-aligned panel with a 4-pixel gap, so
    // both occupy a single grid row.
    MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    panel.add(input_pb1az.getComponent());
    panel.add(new MLabel("Stunden pro Woche", MLabel.LEFT));

    add(col, line, panel);

    if (forPrint) {
      setMarginText(line, input_pb1az);
    }
    line++;
    super.addSpace(8);

//    *** pb1alz: in den letzten 5 Jahren arbeitslos

    add(col, line++, new
      BoldText("Wie lange waren Sie in den letzten 5 Jahren arbeitslos?"));
    add(col, line, input_pb1alz.getComponent());
    if (forPrint) setMarginText(line, input_pb1alz);
    line++;
    super.addSpace(8);

//    *** pb1sb: Schwerbehinderung

    add(col, line++, new
      MTextDisplay("Wurde bei Ihnen durch das Versorgungsamt eine"
                   + " Schwerbehinderung (GdB/MdE) festgestellt?", 'B', forPrint));
    // A new panel is assigned to the same variable. The earlier panel is already in the grid, so
    // reusing the variable does not affect it.
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
    panel.add(input_pb1sb.getComponent());
    panel.add(input_pb1gdb.getComponent());
    panel.add(new MLabel(" %"));

    add(col, line, panel);

    if (forPrint) {
      // In print mode, both the radio group and the combo box are passed so their margin text
      // shares this one row.
      setMarginText(line, input_pb1sb, input_pb1gdb);
    }
    line++;
    // The final line++ above does not affect the result.
    return new ConcreteLayoutInstance(myInputElements);
  }
}
