package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputICD10;
import velrilix.form.input.InputInteger;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;

/**
 * Diagnoses section: five rows of ICD-10 code, certainty (s), side (z) and result (b), stored as
 * "ab2d" + row + part. In print, the boxes are plain code fields and the legend lists the codes.
 */
class BasisblattArztEntlassungPage1Diagnoses extends GridBagSectionLayout {

  /* ------------------------------------------------
   * Texte
   * ------------------------------------------------
   */

  /** Number of diagnosis rows; BasisblattArztEntlassungForm checks rows 1 to 5. */
  private static final int DIAGNOSES = 5;

  /**
   * The screen legend names the letter codes.
   */
  private static final String[] TEXT_SCREEN = new String[] {
      "Sicherheit: A=Ausschluss, V=Verdacht, Z=Zustand nach, G=gesichert",
      "Seite: R=rechts, L=links, B=beidseits",
      "Ergebnis: 1=gebessert, 2=unverändert, 3=verschlechtert"};

  /**
   * In print the fields take numbers, so this legend pairs each number with the letter of the
   * screen legend.
   */
  private static final String[] TEXT_PRINT = new String[] {
      "Sicherheit: 1=A Ausschluss, 2=V Verdacht, 3=Z Zustand nach, 4=G gesichert",
      "Seite: 1=R rechts, 2=L links, 3=B beidseits",
      "Ergebnis: 1=gebessert, 2=unverändert, 3=verschlechtert"};

  /**
   * Result of the treatment for one diagnosis; an empty selection stores 8, which the essential
   * check treats as missing.
   */
  private InputElement createResult(String field, boolean forPrint) {
    if (forPrint) {
      // This is a one-digit field; as on screen, an empty value stores 8.
      InputInteger input = new InputInteger(field, null, "8", true);
      input.setColumns(2);
      return input;
    }
    // Each character of "123" is offered as a choice, and 8 is stored when nothing is chosen.
    return InputComboBox.createCharacterBox(field, "123", "8");
  }

  /* ------------------------------------------------
   * Override LayoutInstance
   * ------------------------------------------------
   */

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();

    // Diagnosen: an empty code stores 99999, an empty certainty or side stores 9.
    InputElement[] input_i = new InputElement[DIAGNOSES];
    InputElement[] input_s = new InputElement[DIAGNOSES];
    InputElement[] input_z = new InputElement[DIAGNOSES];
    InputElement[] input_b = new InputElement[DIAGNOSES];
    for (int i = 0; i < DIAGNOSES; i++) {
      // For i = 0 this is "ab2d1", giving the fields ab2d1i, ab2d1s, ab2d1z and ab2d1b.
      String field = "ab2d" + (i + 1);
      input_i[i] = new InputICD10(field + "i", "99999");
      input_s[i] = forPrint ? InputInteger.createMissing(field + "s", 2) : InputComboBox.createAb2dxsBox(field + "s");
      input_z[i] = forPrint ? InputInteger.createMissing(field + "z", 2) : InputComboBox.createAb2dxzBox(field + "z");
      input_b[i] = createResult(field + "b", forPrint);
      // Each row adds its four inputs in the order code, certainty, side, result.
      myInputElements.add(input_i[i]);
      myInputElements.add(input_s[i]);
      myInputElements.add(input_z[i]);
      myInputElements.add(input_b[i]);
    }
    myInputElements.add(grayLine);

    // ------ Design
    int line = 0;
    int col = 0;
    // There are five columns: the row label and the four parts of a diagnosis.
    super.setColumnNumber(5);
    if (forPrint) setDefaultInsetsHeight(1, 1);
    add(col, line++, 5, new Separator(Color.gray));
    add(col, line++, 5, new BoldText("Diagnosen bei Entlassung:"));

    // column headings
    add(col + 1, line, new MLabel("ICD-10"));
    add(col + 2, line, new MLabel("Sicherheit"));
    add(col + 3, line, new MLabel("Seite"));
    add(col + 4, line, new MLabel("Ergebnis"));
    line++;

    for (int i = 0; i < DIAGNOSES; i++) {
      add(col, line, .1f, new MLabel((i + 1) + ". Diagnose:"));
      add(col + 1, line, input_i[i].getComponent(), GridBagConstraints.WEST);
      add(col + 2, line, input_s[i].getComponent(), GridBagConstraints.WEST);
      add(col + 3, line, input_z[i].getComponent(), GridBagConstraints.WEST);
      add(col + 4, line, input_b[i].getComponent(), GridBagConstraints.WEST);
      if (forPrint) {
        // The four codes need a smaller margin font to fit; it is restored afterwards.
        Font old = getMarginFont();
        // The size is cut to three quarters, so a 12-point font gives 9 point.
        setMarginFont(old.deriveFont((float)(old.getSize() * 3.0 / 4.0)));
        // For the first row this reads "d1i s z b".
        setMarginText(line, "d" + (i + 1) + "i s z b");
        setMarginFont(old);
      }
      line++;
    }

    // The legend is shown on screen as well, darker and in the label font when not printing.
    Font f = forPrint ? MGuiStyleFactory.FONT_CODE : null;
    Color c = forPrint ? Color.gray : Color.darkGray;
    // The legend starts under the ICD-10 column and spans the four input columns.
    add(col + 1, line++, 4, new MLabelStack(forPrint ? TEXT_PRINT : TEXT_SCREEN, f, c));

    // ---------- Instanz
    return new ConcreteLayoutInstance(myInputElements);
  }
}
