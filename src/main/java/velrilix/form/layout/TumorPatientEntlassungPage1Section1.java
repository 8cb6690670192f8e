/*
 * Lays out two single-choice questions about how well informed the patient is and what information
 * they want. Each question is a bold heading followed by a two-option radio group. Both are
 * stacked in one column. Margin text is added only for print, and the vector returns both inputs
 * in display order.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;

class TumorPatientEntlassungPage1Section1 extends GridBagSectionLayout {
  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector<>();

    // create the inputElements
    InputMultiRadio input_pt2ies = new InputMultiRadio("pt2ies", "9", 1, 2, true);
    input_pt2ies.setRadio(0, "1",
        "ich bin umfassend über meine Krankheit " + "informiert");
    input_pt2ies.setRadio(1, "2",
        "ich wurde zu wenig über meine Erkrankung " + "aufgeklärt");

    InputMultiRadio input_pt2iew = new InputMultiRadio("pt2iew", "9", 1, 2, true);
    input_pt2iew.setRadio(0, "1",
        "keine weiteren " + "Informationen über meine Krankheit");
    input_pt2iew.setRadio(1, "2",
        "mehr Informationen " + "über meine Krankheit");

    // put them into the vector
    myInputElements.add(input_pt2ies);
    myInputElements.add(input_pt2iew);

    int col = 0;
    int line = 0;

    // set number of columns for the usual entries
    super.setColumnNumber(1);

    if (forPrint) {
      addSpace(4);
    }

    // create the layout
    add(col, line++, new Separator());
    add(col, line++, new BoldText("Ihr Informationsstand über Ihre "
        + "Erkrankung ist:"));
    add(col, line, input_pt2ies.getComponent());
    // Margin text is set before line++ so it attaches to the radio group's row.
    if (forPrint) {
      setMarginText(line, input_pt2ies);
    }
    line++;

    add(col, line++, new BoldText("Ihr Wunsch für die Zukunft:"));
    add(col, line, input_pt2iew.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt2iew);
    }
    line++;

    // return the final object
    return new ConcreteLayoutInstance(myInputElements);
  }
}
