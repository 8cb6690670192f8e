/*
 * Lays out ten statements about worries and strains, each rated on a six-choice scale from "trifft
 * nicht zu" to "sehr stark". createHe builds the radios, and the vector keeps them in row order,
 * with pt1he0 last. A full-width intro text comes first. After it, an instruction label shares a
 * row with the six-cell header, and a ruler starts at the first statement row. Statement rows mix
 * MTextDisplay cells, which get forPrint directly, with plain MLabel cells, which get font f.
 * Print mode also changes insets and adds margin text per row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

class TumorPatientAufnahmePage2Section2 extends GridBagSectionLayout {
  /**
   * Six options with values ascending by index, "0" at index 0 to "5" at index 5. If shown in
   * index order, "trifft nicht zu" is stored as "0" and "sehr stark" as "5".
   */
  private InputMultiRadio createHe(String field) {
    InputMultiRadio ir = new InputMultiRadio(field, "9", 6);
    ir.setRadio(0, "0");
    ir.setRadio(1, "1");
    ir.setRadio(2, "2");
    ir.setRadio(3, "3");
    ir.setRadio(4, "4");
    ir.setRadio(5, "5");
    ir.setAlignment(SwingConstants.CENTER);
    return ir;
  }

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    // Ten inputs, added in the same order as their rows; pt1he0 is the tenth, not the first.
    Vector myInputElements = new Vector<InputElement>();

    // create the inputElements
    InputElement input_pt1he1 = createHe("pt1he1");
    InputElement input_pt1he2 = createHe("pt1he2");
    InputElement input_pt1he3 = createHe("pt1he3");
    InputElement input_pt1he4 = createHe("pt1he4");
    InputElement input_pt1he5 = createHe("pt1he5");
    InputElement input_pt1he6 = createHe("pt1he6");
    InputElement input_pt1he7 = createHe("pt1he7");
    InputElement input_pt1he8 = createHe("pt1he8");
    InputElement input_pt1he9 = createHe("pt1he9");
    InputElement input_pt1he0 = createHe("pt1he0");

    // put them into the vector
    myInputElements.add(input_pt1he1);
    myInputElements.add(input_pt1he2);
    myInputElements.add(input_pt1he3);
    myInputElements.add(input_pt1he4);
    myInputElements.add(input_pt1he5);
    myInputElements.add(input_pt1he6);
    myInputElements.add(input_pt1he7);
    myInputElements.add(input_pt1he8);
    myInputElements.add(input_pt1he9);
    myInputElements.add(input_pt1he0);

    int col = 0;
    int line = 0;

    super.setColumnNumber(2);

    // The changed inset heights apply only to the printed layout.
    if (forPrint) {
      super.setDefaultInsetsHeight(2, 2);
    }

    // The font is picked once and reused for every plain MLabel row below, since MLabel does not
    // receive forPrint itself.
    Font f = (forPrint) ? MGuiStyleFactory.FONT_PRINT_NORMAL : MGuiStyleFactory.FONT_PAINT_NORMAL;

    add(col, line++, 2, new Separator(Color.gray));

    add(col, line++, 2,
        new MTextDisplay("Sie finden im folgenden eine Liste mit Belastungssituationen, wie sie in "
            + "Ihrem Leben vorkommen können. "
            + "Bitte entscheiden Sie für jede Situation, ob sie auf Sie zutrifft"
            + " oder nicht.\nWenn ja, kreuzen Sie "
            + "an, wie stark Sie sich dadurch belastet fühlen "
            + "(auf der fünfstufigen Skala von \"kaum\" bis "
            + "\"sehr stark\"), wenn nein, machen Sie ein Kreuz bei \"trifft "
            + "nicht zu\".\nBitte lassen Sie keine Zeile aus!",
            'B', forPrint));

    // This variable is reassigned for later statement rows; only this first label gets the comment
    // font.
    MLabel label = new MLabel("Setzen Sie in jeder Zeile ein Kreuz!");
    label.setFont(
        (forPrint) ? MGuiStyleFactory.FONT_PRINT_COMMENT : MGuiStyleFactory.FONT_PAINT_COMMENT);
    // There is no line++, so this label shares its row with the header panel placed in column 1.
    add(col, line, label);

    MPanel panel = new MPanel(new GridLayout(1, 0, 0, 0));
    panel.add(new MTwoThinLines("trifft", " nicht zu ", SwingConstants.CENTER));
    panel.add(new MThinLabel(" kaum "));
    panel.add(new MThinLabel(" etwas "));
    panel.add(new MThinLabel(" mehr "));
    panel.add(new MThinLabel(" stark "));
    panel.add(new MTwoThinLines("sehr", " stark ", SwingConstants.CENTER));
    add(col + 1, line++, 0.0, panel);

    // This is called after the header's line++, so line already points at the first statement row.
    super.setRuler(line, 3, 3, forPrint);

    add(col, line,
        new MTextDisplay(
            "Ich habe Angst vor einer Ausweitung "
                + "/ Fortschreiten der Erkrankung.",
            'L', forPrint));
    add(col + 1, line, 0.0, input_pt1he1.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he1);
    }
    line++;

    // Assigning inside the add call keeps a reference, so font f can be set right after the label
    // is placed.
    add(col, line, label = new MLabel("Ich denke häufiger mit Angst an den Tod."));
    label.setFont(f);
    add(col + 1, line, 0.0, input_pt1he2.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he2);
    }
    line++;

    add(col, line,
        new MTextDisplay("Ich habe Angst davor, Schmerzen bekommen zu "
            + "können.",
            'L', forPrint));
    add(col + 1, line, 0.0, input_pt1he3.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he3);
    }
    line++;

    add(col, line, label = new MLabel("Ich habe Angst vor Hilflosigkeit / Siechtum."));
    label.setFont(f);
    add(col + 1, line, 0.0, input_pt1he4.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he4);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Ich habe Angst davor, noch einmal " + "in ein Krankenhaus zu müssen.", 'L', forPrint));
    add(col + 1, line, 0.0, input_pt1he5.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he5);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Ich habe Angst davor, nicht mehr " + "arbeiten zu können.", 'L', forPrint));
    add(col + 1, line, 0.0, input_pt1he6.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he6);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Ich habe Angst davor, nicht mehr " + "für die Familie da sein zu können.", 'L',
        forPrint));
    add(col + 1, line, 0.0, input_pt1he7.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he7);
    }
    line++;

    add(col, line, label = new MLabel("Ich leide häufiger unter "
        + "Schlafstörungen."));
    label.setFont(f);
    add(col + 1, line, 0.0, input_pt1he8.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he8);
    }
    line++;

    add(col, line, new MTextDisplay(
        "Ich leide häufiger unter " + "depressiven Verstimmungen.", 'L', forPrint));
    add(col + 1, line, 0.0, input_pt1he9.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he9);
    }
    line++;

    add(col, line, new MTextDisplay("Ich bin oft angespannt bzw. nervös.", 'L', forPrint));
    // pt1he0 fills the last row, which matches its position at the end of the vector.
    add(col + 1, line, 0.0, input_pt1he0.getComponent());
    if (forPrint) {
      setMarginText(line, input_pt1he0);
    }
    line++;

    // return the final object
    return new ConcreteLayoutInstance(myInputElements);
  }
}
