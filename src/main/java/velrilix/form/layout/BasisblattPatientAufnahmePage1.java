/*
 * Lays out the first page of a patient intake questionnaire on a six-column grid: health rating,
 * six yes/no risk factors, pain, impairment, exhaustion and job-worry frequencies, social support
 * and household counts. Seventeen radio inputs are attached in five groups to two InputIRES
 * fields, and both share the scale buffer given to the constructor. prepareLayout creates and
 * wires all inputs and registers them in a vector. It then adds their components row by row, with
 * extra instruction and margin texts in print and the IRES panel only on screen.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.database.TableBuffer;
import velrilix.form.input.InputIRES;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

public class BasisblattPatientAufnahmePage1 extends GridBagSectionLayout {

  /**
   * Set once in the constructor and passed to both InputIRES fields each time prepareLayout runs.
   */
  private TableBuffer myIresSkalenBuffer;

  public BasisblattPatientAufnahmePage1(TableBuffer bIresSkalen) {
    super();
    myIresSkalenBuffer = bIresSkalen;
  }

  /**
   * Creates a fresh set of inputs on every call, so the screen and print layouts never share
   * components; forPrint selects print-only texts, margin texts and spacing.
   */
  protected LayoutInstance prepareLayout(boolean forPrint) {

    // vector to hold the created inputs
    Vector myInputElements = new Vector();

    // Page 1

    // create the inputs
    InputMultiRadio input_pb1gz = new InputMultiRadio("pb1gz", "9", 5, true);
    // Codes run downwards here: index 0 "sehr gut" stores "4" and index 4 "schlecht" stores "0",
    // the reverse of the pain items below, whose codes equal their index.
    input_pb1gz.setRadio(0, "4", "sehr gut");
    input_pb1gz.setRadio(1, "3", "gut");
    input_pb1gz.setRadio(2, "2", "zufriedenstellend");
    input_pb1gz.setRadio(3, "1", "weniger gut");
    input_pb1gz.setRadio(4, "0", "schlecht");
    input_pb1gz.setDynamicCells(true);
    // The six yes/no risk inputs made from here on are laid out two per row further down.
    InputMultiRadio input_pb1rr = InputMultiRadio.createYesNo("pb1rr");
    input_pb1rr.setDynamicCells(true);
    InputMultiRadio input_pb1rh = InputMultiRadio.createYesNo("pb1rh");
    input_pb1rh.setDynamicCells(true);
    InputMultiRadio input_pb1rs = InputMultiRadio.createYesNo("pb1rs");
    input_pb1rs.setDynamicCells(true);
    InputMultiRadio input_pb1ra = InputMultiRadio.createYesNo("pb1ra");
    input_pb1ra.setDynamicCells(true);
    InputMultiRadio input_pb1rb = InputMultiRadio.createYesNo("pb1rb");
    input_pb1rb.setDynamicCells(true);
    InputMultiRadio input_pb1rc = InputMultiRadio.createYesNo("pb1rc");
    input_pb1rc.setDynamicCells(true);
    InputMultiRadio input_pb1sh = new InputMultiRadio("pb1sh", "9", 5, true);
    input_pb1sh.setRadio(0, "0", "fast nie");
    input_pb1sh.setRadio(1, "1", "selten");
    input_pb1sh.setRadio(2, "2", "ein paarmal im Monat");
    input_pb1sh.setRadio(3, "3", "2-3mal pro Woche");
    input_pb1sh.setRadio(4, "4", "fast täglich");
    input_pb1sh.setDynamicCells(true);
    InputMultiRadio input_pb1si = new InputMultiRadio("pb1si", "9", 5, true);
    input_pb1si.setRadio(0, "0", "keine");
    input_pb1si.setRadio(1, "1", "leicht");
    input_pb1si.setRadio(2, "2", "störend aber erträglich");
    input_pb1si.setRadio(3, "3", "gerade noch erträglich");
    input_pb1si.setRadio(4, "4", "unerträglich");
    input_pb1si.setDynamicCells(true);
    InputMultiRadio input_pb1bg = new InputMultiRadio("pb1bg", "9", 4, true);
    input_pb1bg.setRadio(0, "0", "überhaupt nicht");
    input_pb1bg.setRadio(1, "1", "ein wenig");
    input_pb1bg.setRadio(2, "2", "ziemlich stark");
    input_pb1bg.setRadio(3, "3", "sehr stark");
    // Frequency inputs feed two IRES groups: ve, ua and bl count as burnout, while wv, al and vb
    // count as profession.
    InputMultiRadio input_pb1ve = InputMultiRadio.createFrequency("pb1ve");
    input_pb1ve.setDynamicCells(true);
    InputMultiRadio input_pb1ua = InputMultiRadio.createFrequency("pb1ua");
    input_pb1ua.setDynamicCells(true);
    InputMultiRadio input_pb1bl = InputMultiRadio.createFrequency("pb1bl");
    input_pb1bl.setDynamicCells(true);
    InputMultiRadio input_pb1ss = new InputMultiRadio("pb1ss", "9", 4, true);
    input_pb1ss.setDynamicCells(true);
    input_pb1ss.setRadio(0, "0", "keine Personen");
    input_pb1ss.setRadio(1, "1", "1 Person");
    input_pb1ss.setRadio(2, "2", "2-3 Personen");
    input_pb1ss.setRadio(3, "3", "mehr als 3 Personen");
    InputMultiRadio input_pb1wv = InputMultiRadio.createFrequency("pb1wv");
    input_pb1wv.setDynamicCells(true);
    InputMultiRadio input_pb1al = InputMultiRadio.createFrequency("pb1al");
    input_pb1al.setDynamicCells(true);
    InputMultiRadio input_pb1vb = InputMultiRadio.createFrequency("pb1vb");
    input_pb1vb.setDynamicCells(true);
    InputInteger input_pb1phh = new InputInteger("pb1phh", "-1");
    input_pb1phh.setColumns(2);
    InputInteger input_pb1p18 = new InputInteger("pb1p18", "-1");
    input_pb1p18.setColumns(2);

    // special inputs for calculated iresSkalen
    InputIRES input_pb1ires  = new InputIRES("pb1ires", myIresSkalenBuffer, false);
    // The percent field reads the same myIresSkalenBuffer as the field above and differs in
    // construction only by the true flag.
    InputIRES input_pb1iresp = new InputIRES("pb1iresp", myIresSkalenBuffer, true);

    // attach inputs to calculation
    input_pb1ires.attachrisk(input_pb1rr);
    input_pb1ires.attachrisk(input_pb1ra);
    input_pb1ires.attachrisk(input_pb1rb);
    input_pb1ires.attachrisk(input_pb1rs);
    input_pb1ires.attachrisk(input_pb1rc);
    input_pb1ires.attachrisk(input_pb1rh);
    input_pb1ires.attachpain(input_pb1sh);
    input_pb1ires.attachpain(input_pb1si);
    input_pb1ires.attachburnout(input_pb1ve);
    input_pb1ires.attachburnout(input_pb1ua);
    input_pb1ires.attachburnout(input_pb1bl);
    input_pb1ires.attachprofession(input_pb1wv);
    input_pb1ires.attachprofession(input_pb1al);
    input_pb1ires.attachprofession(input_pb1vb);
    input_pb1ires.attachscore(input_pb1gz);
    input_pb1ires.attachscore(input_pb1bg);
    input_pb1ires.attachscore(input_pb1ss);
    
    // Mirrors the attachments above; a group change there has to be repeated here for the percent
    // field to see the same inputs.
    input_pb1iresp.attachrisk(input_pb1rr);
    input_pb1iresp.attachrisk(input_pb1ra);
    input_pb1iresp.attachrisk(input_pb1rb);
    input_pb1iresp.attachrisk(input_pb1rs);
    input_pb1iresp.attachrisk(input_pb1rc);
    input_pb1iresp.attachrisk(input_pb1rh);
    input_pb1iresp.attachpain(input_pb1sh);
    input_pb1iresp.attachpain(input_pb1si);
    input_pb1iresp.attachburnout(input_pb1ve);
    input_pb1iresp.attachburnout(input_pb1ua);
    input_pb1iresp.attachburnout(input_pb1bl);
    input_pb1iresp.attachprofession(input_pb1wv);
    input_pb1iresp.attachprofession(input_pb1al);
    input_pb1iresp.attachprofession(input_pb1vb);
    input_pb1iresp.attachscore(input_pb1gz);
    input_pb1iresp.attachscore(input_pb1bg);
    input_pb1iresp.attachscore(input_pb1ss);
    
    // register them
    myInputElements.add(input_pb1gz);
    // The vector given to ConcreteLayoutInstance holds all 21 inputs plus blackLine. The IRES
    // fields are registered even in print, where their panel is never added.
    myInputElements.add(input_pb1rr);
    myInputElements.add(input_pb1rh);
    myInputElements.add(input_pb1rs);
    myInputElements.add(input_pb1ra);
    myInputElements.add(input_pb1rb);
    myInputElements.add(input_pb1rc);
    myInputElements.add(input_pb1sh);
    myInputElements.add(input_pb1si);
    myInputElements.add(input_pb1bg);
    myInputElements.add(input_pb1ve);
    myInputElements.add(input_pb1ua);
    myInputElements.add(input_pb1bl);
    myInputElements.add(input_pb1ss);
    myInputElements.add(input_pb1wv);
    myInputElements.add(input_pb1al);
    myInputElements.add(input_pb1vb);
    myInputElements.add(input_pb1phh);
    myInputElements.add(input_pb1p18);
    myInputElements.add(input_pb1ires);
    myInputElements.add(input_pb1iresp);
    myInputElements.add(blackLine);

    // begin the layout
    super.setColumnNumber(6);
    // line indexes grid rows: each add places a component at (col, line), and line advances only
    // once a row is complete.
    int line = 0;
int col = 0;
// Assigned before any add call: 1.0 in print and 0 on screen.
DEFAULT_WY = forPrint ? 1.0 : 0;
// Only print overrides the insets height and space; the screen keeps the superclass values.
if (forPrint)
    super.setDefaultInsetsHeight(0, 0);
if (forPrint)
    super.setSpace(4);

    // Block Fragen
    add(col, line++, 6, new Separator());
    super.addSpace(4);
    add(col, line++, 6, new BoldText("Wie würden Sie Ihren gegenwärtigen Gesundheitszustand beschreiben?"));
    // Input rows follow add, then setMarginText, then line++, so the margin text uses the same row
    // index as the component; incrementing first would tie it to the next row.
    add(col, line, 6, input_pb1gz.getComponent());
if (forPrint)
    setMarginText(line, input_pb1gz);
    line++;

    super.addSpace(16);
// This explanatory paragraph exists only in print and takes its own row there; on screen the bold
// prompt follows directly.
if (forPrint)
    add(col, line++, 6, new MTextDisplay("Wie Sie wahrscheinlich wissen, gibt es bestimmte Dinge, " +
                             "die als \"Risiko-Faktoren\", d.h. als schädlich für die Gesundheit betrachtet werden. Die meisten Menschen haben einen oder mehrere solche Risiko-Faktoren.", 'B', forPrint));
    add(col, line++, 6, new BoldText("Bitte kreuzen Sie an, welche Risiko-Faktoren bei Ihnen vorliegen:"));
    // Two risk factors share a row. The first label spans columns 0-1 with weight 0.5 and its
    // input sits in column 2; the second label spans columns 3-4 and its input sits in column 5.
    // setMarginText receives both inputs of the row.
    add(col, line, 2, 0.5, new MLabel("Rauchen:", 4));
    add(col + 2, line, input_pb1rr.getComponent());
    add(col + 3, line, 2, 0.5, new MLabel("Zu hoher Blutdruck:", 4));
    add(col + 5, line, input_pb1rh.getComponent());
if (forPrint)
    setMarginText(line, input_pb1rr, input_pb1rh);
    line++;
    add(col, line, 2, 0.5, new MLabel("Zu viel Stress:", 4));
    add(col + 2, line, input_pb1rs.getComponent());
    add(col + 3, line, 2, 0.5, new MLabel("Übergewicht:", 4));
    add(col + 5, line, input_pb1ra.getComponent());
if (forPrint)
    setMarginText(line, input_pb1rs, input_pb1ra);
    line++;
    add(col, line, 2, 0.5, new MLabel("  Bewegungsmangel:", 4));
    add(col + 2, line, input_pb1rb.getComponent());
    add(col + 3, line, 2, 0.5, new MLabel("Zu hohes Cholesterin:", 4));
    add(col + 5, line, input_pb1rc.getComponent());
if (forPrint)
    setMarginText(line, input_pb1rb, input_pb1rc);
    line++;

    super.addSpace(16);
    add(col, line++, 6, new BoldText("Wie häufig leiden Sie unter Schmerzen?"));
    add(col, line, 6, input_pb1sh.getComponent());
if (forPrint)
    setMarginText(line, input_pb1sh);
    line++;

    super.addSpace(16);
    add(col, line++, 6, new BoldText("Wie stark sind die Schmerzen?"));
    add(col, line, 6, input_pb1si.getComponent());
if (forPrint)
    setMarginText(line, input_pb1si);
    line++;

    super.addSpace(16);
    add(col, line++, 6, new MTextDisplay("Von kurzen Erkrankungen einmal abgesehen: Behindert Sie Ihr Gesundheitszustand bei alltäglichen Aufgaben in Beruf/Haushalt?", 'B', forPrint));
    add(col, line, 6, input_pb1bg.getComponent());
if (forPrint)
    setMarginText(line, input_pb1bg);
    line++;

    super.addSpace(16);
    add(col, line++, 6, new BoldText("Wie häufig fühlen Sie sich in letzter Zeit ..."));
// The print-only instruction consumes its own row via line++, so on screen the first item row
// follows the prompt immediately.
if (forPrint) {                    
MLabel label = new MLabel("(Bitte setzen Sie in jeder Zeile 1 Kreuz!)");
label.setFont(MGuiStyleFactory.FONT_PRINT_COMMENT);
add(col, line++, 6, label);
}
// Item rows split the six columns in half: the label spans columns 0-2 and the frequency input
// spans columns 3-5.
add(col, line, 3, new MLabel(" ... völlig erschöpft?"));
    add(col + 3, line, 3, input_pb1ve.getComponent());
if (forPrint)
    setMarginText(line, input_pb1ve);
    line++;
    add(col, line, 3, new MLabel(" ... unruhig und abgespannt?"));
    add(col + 3, line, 3, input_pb1ua.getComponent());
if (forPrint)
    setMarginText(line, input_pb1ua);
    line++;
    add(col, line, 3, new MLabel(" ... wie eine allmählich leere Batterie?"));
    add(col + 3, line, 3, input_pb1bl.getComponent());
if (forPrint)
    setMarginText(line, input_pb1bl);
    line++;

    super.addSpace(16);
    add(col, line++, 6, new MTextDisplay("Wie viele Personen - einschließlich Ihrer Familie - kennen Sie, auf die Sie " +
                              "sich in Notfällen verlassen können?", 'B', forPrint));
    add(col, line, 6, input_pb1ss.getComponent());
if (forPrint)
    setMarginText(line, input_pb1ss);
    line++;

    super.addSpace(16);
    add(col, line++, 6, new BoldText("Wie oft machen Sie sich Sorgen, dass Sie wegen ihres Gesundheitszustandes " +
                          "in Zukunft ..."));
if (forPrint) {                    
MLabel label = new MLabel("(Bitte setzen Sie in jeder Zeile 1 Kreuz!)");
label.setFont(MGuiStyleFactory.FONT_PRINT_COMMENT);
add(col, line++, 6, label);
}
// Same half-and-half row layout as the exhaustion items, with one row per worry.
add(col, line, 3, new MLabel(" ... weniger verdienen?"));
    add(col + 3, line, 3, input_pb1wv.getComponent());
if (forPrint)
    setMarginText(line, input_pb1wv);
    line++;
    add(col, line, 3, new MLabel(" ... arbeitslos werden?"));
    add(col + 3, line, 3, input_pb1al.getComponent());
if (forPrint)
    setMarginText(line, input_pb1al);
    line++;
    add(col, line, 3, new MLabel(" ... vorzeitig berentet werden?"));
    add(col + 3, line, 3, input_pb1vb.getComponent());
if (forPrint)
    setMarginText(line, input_pb1vb);
    line++;

    super.addSpace(8);
    // a) insgesamt und b) davon unter 18 Jahren
    add(col, line++, 6, new BoldText("Wie viele Personen (einschl. Kinder) leben ständig in ihrem Haushalt?"));
    // Both count fields sit in one left-aligned FlowLayout panel with zero gaps, so they read as a
    // single sentence across all six columns; the row's margin text covers both fields.
    MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(new MLabel("  Insgesamt "));
    panel.add(input_pb1phh.getComponent());
    panel.add(new MLabel(" Personen, davon "));
    panel.add(input_pb1p18.getComponent());
    panel.add(new MLabel(" unter 18 Jahren."));
    add(col, line, 6, panel);
if (forPrint)
    setMarginText(line, input_pb1phh, input_pb1p18);
    line++;

// A new panel is created in both modes, but it is added and given a row only on screen, so printed
// output ends with the household row and shows no IRES values.
panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
if (!forPrint) {
panel.add(new MLabel("  IRES "));
    panel.add(input_pb1ires.getComponent());
    panel.add(new MLabel(" Prozent: "));
    // The percent value sits on the same panel row, right after the IRES value.
    panel.add(input_pb1iresp.getComponent());
    add(col, line, 6, panel);
if (forPrint)
    setMarginText(line, input_pb1ires, input_pb1iresp);
    line++;
    }
    // generate the instance
    return new ConcreteLayoutInstance(myInputElements);
  }
}
