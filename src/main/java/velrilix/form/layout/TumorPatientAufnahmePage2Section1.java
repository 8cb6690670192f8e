/*
 * Lays out four bowel and abdominal frequency questions using the same scheme as the first page's
 * second section. createG builds each five-choice radio, and the inputs are collected in a vector
 * in row order. Each row places the question text in column 0 and the radio in column 1, with
 * margin text added only for print. The instruction here takes its own full-width row, and the
 * answer header sits on the row below it.
 */
package velrilix.form.layout;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTwoThinLines;

class TumorPatientAufnahmePage2Section1 extends GridBagSectionLayout {
  /**
   * Gives index 0 the value "4" down to index 4 with "0", the same scale as the first page's
   * frequency questions.
   */
  private InputMultiRadio createG(String field) {
    InputMultiRadio ir = new InputMultiRadio(field, "9", 5);
    ir.setRadio(0, "4");
    ir.setRadio(1, "3");
    ir.setRadio(2, "2");
    ir.setRadio(3, "1");
    ir.setRadio(4, "0");
    ir.setAlignment(SwingConstants.CENTER);
    return ir;
  }

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector<InputElement>();

    // create the inputElements
    InputElement input_pt1gl6 = createG("pt1gl6");
    InputElement input_pt1gl7 = createG("pt1gl7");
    InputElement input_pt1gl8 = createG("pt1gl8");
    InputElement input_pt1gl9 = createG("pt1gl9");

    // put them into the vector
    myInputElements.add(input_pt1gl6);
    myInputElements.add(input_pt1gl7);
    myInputElements.add(input_pt1gl8);
    myInputElements.add(input_pt1gl9);

    int col = 0;
    int line = 0;

    super.setColumnNumber(2);

    // Unlike the first page's section, this call uses line++ and a width of 2, so the header panel
    // lands on the following row.
    add(col, line++, 2, new BoldText("Bitte kreuzen Sie das Entsprechende " + "an:"));

    MPanel panel = new MPanel(new GridLayout(1, 0, 0, 0));
    panel.add(new MTwoThinLines(" die ganze ", "Zeit", SwingConstants.CENTER));
    // Single-line labels use MTwoThinLines with an empty first line, so all five header cells are
    // the same component type as the two-line ones.
    panel.add(new MTwoThinLines("", " meistens ", SwingConstants.CENTER));
    panel.add(new MTwoThinLines(" hin und ", "wieder", SwingConstants.CENTER));
    panel.add(new MTwoThinLines("", " selten ", SwingConstants.CENTER));
    panel.add(new MTwoThinLines("", " nie ", SwingConstants.CENTER));
    add(col + 1, line++, 0.0, panel);

    add(col, line, new MTextDisplay(
        "Wie oft in den letzten 2 Wochen "
            + "fühlten Sie sich durch dringenden "
            + "Stuhlgang oder ungewollten Stuhlabgang belästigt? ",
        'L', forPrint));
    add(col + 1, line, 0.0, input_pt1gl6.getComponent());
    // Margin text is set before line++ so it is tied to this question's row.
    if (forPrint) {
      setMarginText(line, input_pt1gl6);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Wie oft in den letzten 2 Wochen "
            + "hat Verstopfung Sie belästigt? ",
        'L', forPrint));
    add(col + 1, line, 0.0, input_pt1gl7.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1gl7);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Wie oft in den letzten 2 Wochen "
            + "fühlten Sie sich belästigt durch Blähungen "
            + "oder das Gefühl, zuviel Luft im Bauch "
            + "zu haben? ",
        'L', forPrint));
    add(col + 1, line, 0.0, input_pt1gl8.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1gl8);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Wie oft in den letzten 2 Wochen "
            + "hatten Sie Schmerzen im Bauch? ",
        'L', forPrint));
    add(col + 1, line, 0.0, input_pt1gl9.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1gl9);
    }
    line++;

    // return the final object
    return new ConcreteLayoutInstance(myInputElements);
  }
}
