/*
 * Lays out five questions about how often symptoms were a burden, each as a text cell beside a
 * five-choice radio row. prepareLayout builds the inputs with createG and collects them in a
 * vector. It then places each question text in column 0 and its radio component in column 1 on the
 * same row, and moves line on after each pair. In print mode it adds leading space and margin text
 * for every answer row. The returned ConcreteLayoutInstance wraps the same elements whose
 * components were placed, in question order.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

class TumorPatientAufnahmePage1Section2 extends GridBagSectionLayout {
  /**
   * Builds one five-option radio for a field, with index 0 storing "4" and index 4 storing "0".
   * Values count down by index, so if the radios show in index order, "die ganze Zeit" is stored
   * as "4" and "nie" as "0".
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
    // Holds the inputs in the same order as their rows below; it is the only data handed to the
    // returned layout instance.
    Vector myInputElements = new Vector<InputElement>();

    // create the inputElements
    InputElement input_pt1gl1 = createG("pt1gl1");
    InputElement input_pt1gl2 = createG("pt1gl2");
    InputElement input_pt1gl3 = createG("pt1gl3");
    InputElement input_pt1gl4 = createG("pt1gl4");
    InputElement input_pt1gl5 = createG("pt1gl5");

    // put them into the vector
    myInputElements.add(input_pt1gl1);
    myInputElements.add(input_pt1gl2);
    myInputElements.add(input_pt1gl3);
    myInputElements.add(input_pt1gl4);
    myInputElements.add(input_pt1gl5);

    // col stays 0 throughout and answers always go at col + 1; line is the only counter that
    // moves.
    int col = 0;
    int line = 0;
    // set number of columns for the usual entries
    super.setColumnNumber(2);

    // The extra space is added only for print, and before the first row.
    if (forPrint) {
      addSpace(24);
    }

    // create the layout
    add(col, line++, 2, new Separator(Color.gray));
    // There is no line++ here, so the instruction and the header panel added next share one row,
    // and the header sits right above the answer column.
    add(col, line, new BoldText("Bitte kreuzen Sie das Entsprechende an!"));

    // GridLayout(1, 0) gives one row with as many equal-width cells as are added; the five labels
    // line up with the five radios.
    MPanel panel = new MPanel(new GridLayout(1, 0, 0, 0));
    panel.add(new MTwoThinLines(" die ganze ", "Zeit", SwingConstants.CENTER));
    panel.add(new MThinLabel(" meistens ", SwingConstants.CENTER));
    panel.add(new MTwoThinLines(" hin und ", "wieder", SwingConstants.CENTER));
    panel.add(new MThinLabel(" selten ", SwingConstants.CENTER));
    panel.add(new MThinLabel(" nie ", SwingConstants.CENTER));
    add(col + 1, line++, 1, 0.0, panel);

    add(col, line, new MTextDisplay(
        "Wie oft in den letzten 2 Wochen haben Sie "
            + "sich durch Übelkeit beeinträchtigt gefühlt?",
        'L', forPrint));
    add(col + 1, line, 0.0, input_pt1gl1.getComponent());
    // Margin text is set before line++ so it refers to the row that holds this answer; it is only
    // done when printing.
    if (forPrint) {
      setMarginText(line, input_pt1gl1);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Wie oft in den letzten 2 Wochen haben Sie "
            + "sich durch Ihre Eßgeschwindigkeit beeinträchtigt gefühlt?",
        'L', forPrint));
    add(col + 1, line, 0.0, input_pt1gl2.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1gl2);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Wie oft in den letzten 2 Wochen haben Sie "
            + "sich durch Beschwerden beim Schlucken Ihrer Nahrung "
            + "beeinträchtigt gefühlt?",
        'L', forPrint));
    add(col + 1, line, 0.0, input_pt1gl3.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1gl3);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Haben Sie sich in den letzten 2 Wochen "
            + "durch Hochlaufen von Flüssigkeit oder "
            + "Nahrung in den Mund beeinträchtigt gefühlt?",
        'L', forPrint));
    add(col + 1, line, 0.0, input_pt1gl4.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1gl4);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Wie oft in den letzten 2 Wochen "
            + "fühlten Sie sich durch Sodbrennen gestört? ",
        'L', forPrint));
    add(col + 1, line, 0.0, input_pt1gl5.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1gl5);
    }
    line++;

    // return the final object
    return new ConcreteLayoutInstance(myInputElements);
  }
}
