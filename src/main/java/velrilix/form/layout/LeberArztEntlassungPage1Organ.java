/*
 * Builds a form section of organ-function inputs: four-option radio groups for encephalopathy and
 * ascites, numeric admission-lab fields, two five-option groups, and five morphology findings that
 * share one seven-option scale. prepareLayout creates the thirteen inputs and registers them in a
 * vector. It then places labels and components row by row into a nine-column grid using the
 * inherited add calls, with a running row counter. It returns the registered inputs. Print mode
 * differs from screen mode only in spacing, the top separator and the margin-text calls made after
 * each input row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputFloat;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

class LeberArztEntlassungPage1Organ extends GridBagSectionLayout {

  /**
   * Builds one group of seven buttons with no per-button captions, storing the values 0, 1, 2, 3,
   * 8, 6, 7 at indices 0 to 6. The captions come from the seven-cell header panel built in
   * prepareLayout. That panel's columns follow the same order, so adding, removing or reordering
   * buttons here means changing the header panel too.
   */
  private InputMultiRadio createRadioB(String field) {
    InputMultiRadio multi = new InputMultiRadio(field, "9", 7, true);
    multi.setRadio(0, "0");
    multi.setRadio(1, "1");
    multi.setRadio(2, "2");
    multi.setRadio(3, "3");
    multi.setRadio(4, "8");
    multi.setRadio(5, "6");
    multi.setRadio(6, "7");
    multi.setAlignment(SwingConstants.CENTER);
    return multi;
  }

  /**
   * When forPrint is true, the default inset height is zeroed and the gray separator is left out.
   * After each input row, setMarginText receives that row's number and its inputs. Only the input
   * elements go into the returned instance; labels exist only in the grid.
   */
  protected LayoutInstance prepareLayout(boolean forPrint) {

    Vector myInputElements = new Vector();

    // The size argument 4 matches the four setRadio calls that follow (indices 0 to 3). Each later
    // group also keeps its count equal to its number of setRadio calls.
    InputMultiRadio input_al2he = new InputMultiRadio("al2he", "9", 4, true);
    input_al2he.setRadio(0, "0", "nein");
    input_al2he.setRadio(1, "1", "latent (LHE)");
    input_al2he.setRadio(2, "2", "manifest Grad 1-2");
    input_al2he.setRadio(3, "3", "manifest Grad 3-4");
    input_al2he.setDynamicCells(true);

    InputMultiRadio input_al2as = new InputMultiRadio("al2as", "9", 4, true);
    input_al2as.setRadio(0, "0", "nein");
    input_al2as.setRadio(1, "1", "gering");
    input_al2as.setRadio(2, "2", "m\u00e4\u00dfig Saluretika");
    input_al2as.setRadio(3, "3", "stark");
    input_al2as.setDynamicCells(true);

    InputElement input_al2qu = new InputInteger("al2qu", null, "999", true);

    InputElement input_al2bi = new InputFloat("al2bi", "99.9");
    InputElement input_al2al = new InputFloat("al2al", "99.9");
    InputElement input_al2ge = new InputFloat("al2ge", "99.9");

    // Index and stored value differ for the last option: index 4 stores "8" for "unklar". This
    // also matches the "unklar" column of the morphology scale.
    InputMultiRadio input_al2sc = new InputMultiRadio("al2sc", "9", 5, true);
    input_al2sc.setRadio(0, "0", "keine");
    input_al2sc.setRadio(1, "1", "geringer als vorher");
    input_al2sc.setRadio(2, "2", "gleich");
    input_al2sc.setRadio(3, "3", "mehr als vorher");
    input_al2sc.setRadio(4, "8", "unklar");
    input_al2sc.setDynamicCells(true);

    // Indices 3 and 4 store "6" and "7", the same values createRadioB uses for "kein Vorbefund"
    // and "abgelehnt".
    InputMultiRadio input_al2ep = new InputMultiRadio("al2ep", "9", 5, true);
    input_al2ep.setRadio(0, "0", "keine");
    input_al2ep.setRadio(1, "1", "fraglich");
    input_al2ep.setRadio(2, "2", "sicher");
    input_al2ep.setRadio(3, "6", "nicht untersucht");
    input_al2ep.setRadio(4, "7", "abgelehnt");
    input_al2ep.setDynamicCells(true);

    // These five fields share the seven-value scale and are laid out under the common header row.
    InputElement input_al2bs = createRadioB("al2bs");
    InputElement input_al2br = createRadioB("al2br");
    InputElement input_al2be = createRadioB("al2be");
    InputElement input_al2bl = createRadioB("al2bl");
    InputElement input_al2bo = createRadioB("al2bo");

    // All thirteen inputs are registered here, in this order; the returned instance lists them in
    // the same sequence.
    myInputElements.add(input_al2he);
    myInputElements.add(input_al2as);
    myInputElements.add(input_al2qu);
    myInputElements.add(input_al2bi);
    myInputElements.add(input_al2al);
    myInputElements.add(input_al2ge);
    myInputElements.add(input_al2sc);
    myInputElements.add(input_al2ep);
    myInputElements.add(input_al2bs);
    myInputElements.add(input_al2br);
    myInputElements.add(input_al2be);
    myInputElements.add(input_al2bl);
    myInputElements.add(input_al2bo);

    // Instantiate componentes

    BoldText lblSpaltenUeberschriftOrgan = new BoldText("Organ-Funktion:");
    MLabel lblEnzephalopathie = new MLabel("Enzephalopathie");
    MLabel lblAszites = new MLabel("Aszites");
    MLabel lblLaborbeiAufnahme = new MLabel("Labor bei Aufnahme:");
    MLabel lblSchmerzen = new MLabel("Schmerzen w\u00e4hrend Reha");
    MLabel lblKarzinomverdacht = new MLabel("Exokrine Pankreasinssuffizienz");
    MLabel lblSonografie = new MLabel("Sonografie");
    MLabel lblRoentgen = new MLabel("R\u00f6. Oberbauch (kalk), PTC");
    MLabel lblRetrCholz = new MLabel("ERCP");
    MLabel lblLeberhistologie = new MLabel("Leberhistologie (Lap/Feinn.)");
    MLabel lblSonstige = new MLabel("Sonstige (CT, Szinti, Endosono)");

    BoldText lblSpaltenUeberschriftNichtUntersucht_verschlechtert = new BoldText("Ergebnisse der morphologischen Diagnostik im Vergleich zum Vorbefund:");

    MLabel lblUnklar = new MLabel("Quick", 4);
    MLabel lblProzent = new MLabel("%");
    MLabel lblBILIgesamt = new MLabel("Bili. ges.", 4);
    MLabel lblmgdl = new MLabel("mg/dl");
    MLabel lblAlbumin = new MLabel("Albumin", 4);
    MLabel lblRelprozent = new MLabel("rel. %");
    MLabel lblGesamteiweiß = new MLabel("Ges.-Eiw.", 4);
    MLabel lblgl = new MLabel("g/l");


    /***************** GRIDBAG LAYOUT ********************/
    /*****************************************************/
    int line = 0;
    int col = 0;
    // Label texts take columns 0 to 2 (span 3), and inputs take columns 3 to 8 (span 6). The lab
    // rows split columns 3 to 8 into single cells of label, input and unit.
    super.setColumnNumber(9);

    if (forPrint) {
      // This runs before any component is added to the grid.
      super.setDefaultInsetsHeight(0, 0);
    }


    // ************* AL2 PAGE *****************

    if (!forPrint) {
      // On screen only, a gray separator spans all nine columns as row 0. This shifts every later
      // row down by one compared with print.
      add(col, line++, 9, new Separator(Color.gray));
    }

    add(col, line++, 9, lblSpaltenUeberschriftOrgan);

    // align at column after label for too long text
    int nextCol = col + 3;

    add(col, line, 3, lblEnzephalopathie);
    add(nextCol, line, 6, input_al2he.getComponent());
    // setMarginText must get the current row before line is incremented; moving it after line++
    // would attach the text to the next row.
    if (forPrint)
      setMarginText(line, input_al2he);
    line++;

    add(col, line, 3, lblAszites);
    add(nextCol, line, 6, input_al2as.getComponent());
    if (forPrint)
      setMarginText(line, input_al2as);
    line++;

    // The lab block takes two rows. The "Labor bei Aufnahme:" label sits only in the first, so
    // columns 0 to 2 of the second row stay empty.
    add(col, line, 3, lblLaborbeiAufnahme);
    add(col + 3, line, lblUnklar);
    add(col + 4, line, input_al2qu.getComponent());
    add(col + 5, line, lblProzent);
    add(col + 6, line, lblBILIgesamt);
    add(col + 7, line, input_al2bi.getComponent());
    add(col + 8, line, lblmgdl);
    // Each lab row passes both of its inputs, e.g. Quick and bilirubin for the first row.
    if (forPrint)
      setMarginText(line, input_al2qu, input_al2bi);
    line++;
    add(col + 3, line, lblAlbumin);
    add(col + 4, line, input_al2al.getComponent());
    add(col + 5, line, lblRelprozent);
    add(col + 6, line, lblGesamteiweiß);
    add(col + 7, line, input_al2ge.getComponent());
    add(col + 8, line, lblgl);
    if (forPrint)
      setMarginText(line, input_al2al, input_al2ge);
    line++;

    add(col, line, 3, lblSchmerzen);
    add(col + 3, line, 6, input_al2sc.getComponent());
    if (forPrint)
      setMarginText(line, input_al2sc);
    line++;

    add(col, line, 3, lblKarzinomverdacht);
    add(col + 3, line, 6, input_al2ep.getComponent());
    if (forPrint)
      setMarginText(line, input_al2ep);
    line++;

    add(col, line++, 9, lblSpaltenUeberschriftNichtUntersucht_verschlechtert);

    {
      // Header for the morphology scale: seven cells at x 0 to 6, each with weightx 1.0, so the
      // panel splits its width evenly. Read left to right they caption the createRadioB values 0,
      // 1, 2, 3, 8, 6, 7; for example, cell 4, "unklar", stands over value 8. The panel sits at
      // column 3 with span 6, the same place as the radio groups below it.
      MPanel panel = new MPanel(new GridBagLayout());
      panel.add(new MTwoThinLines("nicht", " untersucht ", 0), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      panel.add(new MTwoThinLines("ver-", " schlechtert ", 0), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      panel.add(new MTwoThinLines("unver-", " \u00e4ndert ", 0), new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      panel.add(new MTwoThinLines("ver-", " bessert ", 0), new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      panel.add(new MThinLabel(" unklar ", 0), new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      panel.add(new MTwoThinLines("kein", " Vorbefund ", 0), new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      panel.add(new MThinLabel(" abgelehnt ", 0), new GridBagConstraints(6, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      add(col + 3, line++, 6, panel);
    }


    // align at column after label for too long text
    add(col, line, 3, lblSonografie);
    // Each morphology row uses the same start column and span as the header panel, which keeps the
    // buttons under their captions.
    add(nextCol, line, 6, input_al2bs.getComponent());
    if (forPrint)
      setMarginText(line, input_al2bs);
    line++;

    add(col, line, 3, lblRoentgen);
    add(nextCol, line, 6, input_al2br.getComponent());
    if (forPrint)
      setMarginText(line, input_al2br);
    line++;

    add(col, line, 3, lblRetrCholz);
    add(nextCol, line, 6, input_al2be.getComponent());
    if (forPrint)
      setMarginText(line, input_al2be);
    line++;

    add(col, line, 3, lblLeberhistologie);
    add(nextCol, line, 6, input_al2bl.getComponent());
    if (forPrint)
      setMarginText(line, input_al2bl);
    line++;

    add(col, line, 3, lblSonstige);
    add(nextCol, line, 6, input_al2bo.getComponent());
    if (forPrint)
      setMarginText(line, input_al2bo);
    line++;


    // The returned instance holds only the thirteen input elements registered above.
    return new ConcreteLayoutInstance(myInputElements);
  }
}
