package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

// Page 1 of Arzt-Basisbogen

/**
 * Motivation and cognitive section: cooperation/motivation of the patient and cognitive or
 * communicative restrictions. In print, the motivation box is a plain code field shown with a
 * legend of codes.
 */
class BasisblattArztAufnahmePage1MotivationIq extends GridBagSectionLayout {

  /* ------------------------------------------------
   * Texte
   * ------------------------------------------------
   */

  private static final String[] TEXT_AB1MO = new String[] {
      "1=schlecht, 2=fraglich,", "3=gut, 8=keine Aussage"};

  /* ------------------------------------------------
   * Override LayoutInstance
   * ------------------------------------------------
   */

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();

    // Motivation: 1 and 2 count as motivation problems on the ADDK sheet.
    InputElement input_ab1mo = forPrint ? InputInteger.createMissing("ab1mo", 2)
                                        : InputComboBox.createCooperationMotivation("ab1mo");
    // Copied as Y/N into the ADDK check box asch_kf.
    InputElement input_ab1kf = InputCheckBox.createDefault("ab1kf",
        "kognitive und kommunikative Einschränkungen");

    myInputElements.add(input_ab1mo);
    myInputElements.add(input_ab1kf);
    myInputElements.add(grayLine);

    // ------ Design
    int line = 0;
    int col = 0;
    // There are two grid columns, with labels in column 0 and inputs in column 1; full-width rows
    // pass a width of 2.
    super.setColumnNumber(2);
    if (forPrint) setDefaultInsetsHeight(1, 1);
    add(col, line++, 2, new Separator(Color.gray));

    // Kooperation/Motivation
    add(col, line, .1f, new MLabel("Kooperation/Motivation des Patienten:"));
    MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab1mo.getComponent());
    if (forPrint) {
      // The legend is added in print only, where the field holds a bare code; on screen the combo
      // box takes the field's place.
      panel.add(new MLabelStack(TEXT_AB1MO, MGuiStyleFactory.FONT_CODE, Color.gray));
    }
    add(col + 1, line, panel);
    if (forPrint) {
      // The margin text is set before line is advanced, so it lands on the row of the field it
      // names.
      setMarginText(line, input_ab1mo);
    }
    line++;

    // Kognition
    add(col, line++, 2, new BoldText("Kognitive Fähigkeiten:"));
    add(col, line, 2, input_ab1kf.getComponent());
    if (forPrint) {
      setMarginText(line, input_ab1kf);
    }
    line++;

    // ---------- Instanz
    return new ConcreteLayoutInstance(myInputElements);
  }
}
