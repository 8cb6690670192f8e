/*
 * Builds the discharge section in prepareLayout: four inputs are created and collected in a Vector
 * for the returned ConcreteLayoutInstance. They are then placed top to bottom with a running line
 * counter, each row either a label plus input or a bold heading plus a radio group spanning the
 * row. Print mode only tightens the insets and adds margin text for each input row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Discharge section: discharge day, form of discharge, fitness for work and discharge weight, a
 * label in column 0 and the input in column 1, with margin codes only in print mode.
 */
class BasisblattArztEntlassungPage1Discharge extends GridBagSectionLayout {

  /* ------------------------------------------------
   * Override LayoutInstance
   * ------------------------------------------------
   */

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    // Every input created below goes in here, followed by the inherited grayLine, and is passed to
    // the layout instance.
    Vector myInputElements = new Vector();

    // Entlassung
    InputDate input_ab2et = new InputDate("ab2et");
    input_ab2et.setColumns(8);

    // Two columns, four rows; an empty selection stores 9, which the essential check reports.
    InputMultiRadio input_ab2ef = new InputMultiRadio("ab2ef", "9", 2, 4, true);
    // The first argument is the position in the group and the second is the stored code, so codes
    // 1 to 8 are the valid choices and the empty value 9 differs from all of them.
    input_ab2ef.setRadio(0, "1", "regulär");
    input_ab2ef.setRadio(1, "2", "vorzeitig auf ärztliche Veranlassung");
    input_ab2ef.setRadio(2, "3", "vorzeitig mit ärztlichem Einverständnis");
    input_ab2ef.setRadio(3, "4", "vorzeitig ohne ärztliches Einverständnis");
    input_ab2ef.setRadio(4, "5", "disziplinarisch");
    input_ab2ef.setRadio(5, "6", "verlegt");
    input_ab2ef.setRadio(6, "7", "Wechsel der Reha-Form");
    input_ab2ef.setRadio(7, "8", "gestorben");

    // A single group of three radios; like ab2ef, an empty choice stores 9.
    InputMultiRadio input_ab2af = new InputMultiRadio("ab2af", "9", 3, true);
    input_ab2af.setRadio(0, "1", "arbeitsfähig");
    input_ab2af.setRadio(1, "2", "arbeitsunfähig");
    input_ab2af.setRadio(2, "3", "Beurteilung nicht erforderlich");
    input_ab2af.setDynamicCells(true);

    // An empty weight stores 999; ExportTest writes ab2eg=90, which its Diabetes-Check export
    // reads back as dc_eg.
    InputInteger input_ab2eg = new InputInteger("ab2eg", null, "999", true);
    input_ab2eg.setColumns(4);

    myInputElements.add(input_ab2et);
    myInputElements.add(input_ab2ef);
    myInputElements.add(input_ab2af);
    myInputElements.add(input_ab2eg);
    myInputElements.add(grayLine);

    // ------ Design
    int line = 0;
    int col = 0;
    super.setColumnNumber(2);
    // Only the printed page gets the tighter default insets.
    if (forPrint) setDefaultInsetsHeight(1, 1);
    add(col, line++, 2, new Separator(Color.darkGray));

    // Entlassungstag
    add(col, line, .1f, new MLabel("Entlassungstag:"));
    // In a flow panel the field keeps its width when the printed page is narrow.
    MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab2et.getComponent());
    add(col + 1, line, panel);
    if (forPrint) {
      setMarginText(line, input_ab2et);
    }
    line++;

    // Entlassungsform
    add(col, line++, 2, new BoldText("Entlassungsform:"));
    // The radio group gets its own row under the bold heading, so the margin text belongs to the
    // row of the radios, not the heading.
    add(col, line, 2, input_ab2ef.getComponent());
    if (forPrint) {
      setMarginText(line, input_ab2ef);
    }
    line++;

    // Gray separators divide the radio groups; the dark gray one at the top opens the section.
    add(col, line++, 2, new Separator(Color.gray));

    // Arbeitsfaehigkeit
    add(col, line++, 2, new BoldText("Arbeitsfähigkeit bei Entlassung:"));
    add(col, line, 2, input_ab2af.getComponent());
    if (forPrint) {
      setMarginText(line, input_ab2af);
    }
    line++;

    add(col, line++, 2, new Separator(Color.gray));

    // Entlassungsgewicht
    add(col, line, .1f, new MLabel("Entlassungsgewicht:"));
    // The unit label shares a flow panel with the field, as on the admission page.
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab2eg.getComponent());
    panel.add(new MLabel(" kg"));
    add(col + 1, line, panel);
    if (forPrint) {
      setMarginText(line, input_ab2eg);
    }
    line++;

    // ---------- Instanz
    return new ConcreteLayoutInstance(myInputElements);
  }
}
