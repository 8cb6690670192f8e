/*
 * Builds the personal-data section of the admission sheet in prepareLayout: it creates one input
 * element per field, collects them in a Vector for the returned ConcreteLayoutInstance, then
 * places labels and components row by row, counting rows with a line variable. The forPrint flag
 * changes the section in three ways. Combo boxes become two-column integer code fields followed by
 * a gray legend, insets get smaller, and each row also gets margin text naming its fields. The
 * cost-bearer table handed to the constructor is read only when the ab1kt input is built, so each
 * call of prepareLayout uses that same buffer.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.database.TableBuffer;
import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputKostentraegerKey;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputSex;
import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

// Page 1 of Arzt-Basisbogen

/**
 * Personal data section: admission day, age, sex, weight, height, migration, profession group,
 * cost bearer, kind of treatment and procedure. In print, the combo boxes are plain code fields
 * shown with a legend of codes.
 */
class BasisblattArztAufnahmePage1Personal extends GridBagSectionLayout {

  /* ------------------------------------------------
   * Texte
   * ------------------------------------------------
   */

  private static final String[] TEXT_AB1BA = new String[] {
      "1=stationär, 2=teilstationär,", "3=ambulant"};

  private static final String[] TEXT_AB1VA = new String[] {
      "1=HV, 2=AHB, 3=Eilv., 4=K-Be.,", "5=Gut, 6=Schul"};

  /**
   * Source of the cost bearers shown in the ab1kt box.
   */
  private TableBuffer myKostentraeger;

  /**
   * Kept for every later call of prepareLayout, each of which builds a new InputKostentraegerKey
   * on this buffer.
   */
  public BasisblattArztAufnahmePage1Personal(TableBuffer kostentraeger) {
    myKostentraeger = kostentraeger;
  }

  /* ------------------------------------------------
   * Override LayoutInstance
   * ------------------------------------------------
   */

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    // Each input built below is added here in the order of creation, so the returned instance
    // holds exactly the fields placed on the page, followed by the inherited grayLine.
    Vector myInputElements = new Vector();

    // Persönliche Daten
    InputDate input_ab1at = new InputDate("ab1at");
    input_ab1at.setColumns(8);
    // As for ab1be below, the third argument is the value kept for an empty field; 999 is also
    // what ExportTest writes into ab1ag and ab1gr for an unknown weight or height.
    InputInteger input_ab1al = new InputInteger("ab1al", null, "999", true);
    input_ab1al.setColumns(4);
    // Codes as set by BasisblattArztAufnahmeForm: 0 = männlich, 1 = weiblich, 9 = unbekannt. In
    // print the short form is shown in a text field.
    InputElement input_ab1ge = new InputSex("ab1ge", "0", "1", "9", "9", !forPrint);
    // Migration background is a yes/no radio group, laid out in the same way on screen and in
    // print.
    InputElement input_ab1mig = InputMultiRadio.createYesNo("ab1mig");
    InputInteger input_ab1ag = new InputInteger("ab1ag", null, "999", true);
    input_ab1ag.setColumns(4);
    InputInteger input_ab1gr = new InputInteger("ab1gr", null, "999", true);
    input_ab1gr.setColumns(4);
    // A numeric key, or "R", so it is a text field; empty stores 9999.
    InputText input_ab1be = new InputText("ab1be", "9999", true);
    input_ab1be.setColumns(5);
    InputElement input_ab1kt = new InputKostentraegerKey("ab1kt", myKostentraeger, true);
    // Behandlungsart and Verfahrensart are combo boxes only on screen; in print they are
    // two-column integer fields, and the TEXT_AB1BA and TEXT_AB1VA legends placed next to them
    // explain the codes.
    InputElement input_ab1ba = forPrint ? InputInteger.createMissing("ab1ba", 2) : InputComboBox.create_ab1ba("ab1ba");
    InputElement input_ab1va = forPrint ? InputInteger.createMissing("ab1va", 2) : InputComboBox.create_ab1va("ab1va");

    myInputElements.add(input_ab1at);
    myInputElements.add(input_ab1al);
    myInputElements.add(input_ab1ge);
    myInputElements.add(input_ab1mig);
    myInputElements.add(input_ab1ag);
    myInputElements.add(input_ab1gr);
    myInputElements.add(input_ab1be);
    myInputElements.add(input_ab1kt);
    myInputElements.add(input_ab1ba);
    myInputElements.add(input_ab1va);
    myInputElements.add(grayLine);

    // ------ Design
    int line = 0;
    int col = 0;
    MPanel panel;
    // Four grid columns make two label/field pairs per row: age and sex, weight and height,
    // treatment and procedure.
    super.setColumnNumber(4);
    // Only the printed page gets the tighter default insets; the screen keeps the inherited ones.
    if (forPrint) setDefaultInsetsHeight(1, 1);
    // A dark gray separator opens the section; the lighter gray one further down only divides the
    // body data from the administrative fields.
    add(col, line++, 4, new Separator(Color.darkGray));
    add(col, line++, 4, new BoldText("Persönliche Daten:"));

    // Aufnahmetag
    add(col, line, 0d, new MLabel("Aufnahmetag:"));
    // In a flow panel the fields keep their width when the printed page is narrow.
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab1at.getComponent());
    add(col + 1, line, 3, panel);
    // Margin text is set only in print and for the current row, before line is advanced, so the
    // codes stand beside the fields they name.
    if (forPrint) {
      setMarginText(line, input_ab1at);
    }
    line++;

    // Alter und Geschlecht
    add(col, line, 0d, new MLabel("Alter:"));
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab1al.getComponent());
    panel.add(new MLabel(" Jahre"));
    add(col + 1, line, panel);
    add(col + 2, line, 0d, new MLabel("Geschlecht:"));
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab1ge.getComponent());
    add(col + 3, line, panel);
    if (forPrint) {
      // Both inputs of a two-field row go into one margin text call for that row.
      setMarginText(line, input_ab1al, input_ab1ge);
    }
    line++;

    // Gewicht und Grösse
    add(col, line, 0d, new MLabel("Aufnahmegewicht:"));
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab1ag.getComponent());
    panel.add(new MLabel(" kg"));
    add(col + 1, line, panel);
    add(col + 2, line, 0d, new MLabel("Grösse:"));
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab1gr.getComponent());
    panel.add(new MLabel(" cm"));
    add(col + 3, line, panel);
    if (forPrint) {
      setMarginText(line, input_ab1ag, input_ab1gr);
    }
    line++;

    // Migration
    add(col, line, 0d, new MLabel("Migrationshintergrund:"));
    // Anchored WEST, the radio group sits at the left edge of its cell and lines up with the
    // fields above it.
    add(col + 1, line, input_ab1mig.getComponent(), GridBagConstraints.WEST);
    if (forPrint) {
      setMarginText(line, input_ab1mig);
    }
    line++;

    add(col, line++, 4, new Separator(Color.gray));

    // Berufsgruppe
    add(col, line, 0d, new MLabel("Berufsgruppenschlüssel:"));
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab1be.getComponent());
    // The hint reminds the user that the field takes either a numeric key or the letter R, which
    // is why ab1be is a text field.
    panel.add(new MLabel("  (Schlüssel oder R)"));
    add(col + 1, line, 3, panel);
    if (forPrint) {
      setMarginText(line, input_ab1be);
    }
    line++;

    // Kostentraeger
    add(col, line, 0d, new MLabel("Kostenträger:"));
    // The cost-bearer key field is anchored WEST like the migration group.
    add(col + 1, line, 3, input_ab1kt.getComponent(), GridBagConstraints.WEST);
    if (forPrint) {
      setMarginText(line, input_ab1kt);
    }
    line++;

    // Behandlungs- und Verfahrensart
    add(col, line, 0d, new MLabel("Behandlungsart:"));
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab1ba.getComponent());
    if (forPrint) {
      // The legend is added only in print, because on screen the combo box already shows the text
      // of each choice.
      panel.add(new MLabelStack(TEXT_AB1BA, MGuiStyleFactory.FONT_CODE, Color.gray));
    }
    add(col + 1, line, panel);
    add(col + 2, line, 0d, new MLabel("Verfahrensart:"));
    panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(input_ab1va.getComponent());
    if (forPrint) {
      panel.add(new MLabelStack(TEXT_AB1VA, MGuiStyleFactory.FONT_CODE, Color.gray));
    }
    add(col + 3, line, panel);
    // The two code fields of this row share one margin text, like age/sex and weight/height above.
    if (forPrint) {
      setMarginText(line, input_ab1ba, input_ab1va);
    }
    line++;

    // ---------- Instanz
    return new ConcreteLayoutInstance(myInputElements);
  }
}
