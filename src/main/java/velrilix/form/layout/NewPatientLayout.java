/*
 * Lays out the entry mask for patient master data: twelve input fields with right-aligned labels,
 * placed by explicit column and row on the inherited grid. prepareLayout builds the inputs,
 * registers them in a vector, places labels and then input components, and returns the vector
 * wrapped in a layout instance. The cost-bearer field is a key input backed by the table buffer
 * given to the constructor. The forPrint flag is accepted but not consulted, so screen and print
 * share one arrangement.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import velrilix.database.TableBuffer;
import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputSex;
import velrilix.form.input.InputTableKey;
import velrilix.form.input.InputText;

/**
 * This controls the layout of the data entry mask for all patient data
 */
public class NewPatientLayout extends GridBagSectionLayout {

  /**
   * Held from construction and read each time prepareLayout builds the cost-bearer input.
   */
  private TableBuffer myKostentraegerStamm;

  public NewPatientLayout(TableBuffer kostentraegerStamm) {
    myKostentraegerStamm = kostentraegerStamm;
  }

  /**
   * Rows 1 to 9 are used. Row 0 gets nothing, and row 6 holds only a blank spacer label. Mostly
   * labels sit in column 0 with inputs in column 1, and a second label/input pair sits at columns
   * 2–3 and 4.
   */
  protected LayoutInstance prepareLayout(boolean forPrint) {

    Vector myInputElements = new Vector();


    // ************* Instantiate Input Elements

    InputElement pAufnahmenummer = new InputInteger("aufn_nr", null, "", true);
    InputElement input_nachname = new InputText("nachname", "", true);
    InputElement input_strasse_nr = new InputText("strasse_nr", "", true);
    InputElement input_plz = new InputText("plz", "", true);
    InputElement input_ort = new InputText("ort", "", true);
    InputElement input_geb_datum = new InputDate("geb_datum", null, true);
    InputElement input_vorname = new InputText("vorname", "", true);
    InputElement input_geschlecht = new InputSex("geschlecht", "M", "W", "?", "?", true);
    InputElement input_zimmer_nr = new InputInteger("zimmer_nr", null, "", true);
    InputElement input_aufn_datum = new InputDate("aufn_datum", null, true);
    InputElement input_entl_datum = new InputDate("entl_datum", null, true);
    // The only input that depends on external data; it is built from the buffer stored by the
    // constructor plus two identifier strings.
    InputElement input_kostentraeger = new InputTableKey("kostentraeger", myKostentraegerStamm, "kostentraeger_schl", "kostentraeger_text", true);




    // Twelve elements are registered in this order, which is the order the returned instance lists
    // them in.
    myInputElements.add(pAufnahmenummer);
    myInputElements.add(input_nachname);
    myInputElements.add(input_strasse_nr);
    myInputElements.add(input_plz);
    myInputElements.add(input_ort);
    myInputElements.add(input_geb_datum);
    myInputElements.add(input_vorname);
    myInputElements.add(input_geschlecht);
    myInputElements.add(input_zimmer_nr);
    myInputElements.add(input_aufn_datum);
    myInputElements.add(input_entl_datum);
    myInputElements.add(input_kostentraeger);

    // Instantiate labels

    JLabel pLabelAufnahmenummer = new JLabel("Aufnahmenummer:", null, SwingConstants.RIGHT);
    JLabel pLabelNachname = new JLabel("Nachname:", null, SwingConstants.RIGHT);
    JLabel pLabelStrasse_Nr = new JLabel("Strasse-Nr.:", null, SwingConstants.RIGHT);
    JLabel pLabelPLZ_Ort = new JLabel("PLZ-Ort:", null, SwingConstants.RIGHT);
    JLabel pLabelGeburtsdatum = new JLabel("Geburtsdatum:", null, SwingConstants.RIGHT);
    JLabel pLabelVorname = new JLabel("Vorname:", null, SwingConstants.RIGHT);
    JLabel pLabelGeschlecht = new JLabel("Geschlecht:", null, SwingConstants.RIGHT);
    JLabel pLabelZimmernummer = new JLabel("Zimmernummer:", null, SwingConstants.RIGHT);
    JLabel pLabelAufnahmedatum = new JLabel("Aufnahmedatum:", null, SwingConstants.RIGHT);
    JLabel pLabelEntlassungsdatum = new JLabel("Entlassungsdatum:", null, SwingConstants.RIGHT);
    JLabel pLabelKostentraeger = new JLabel("Kostentr\u00e4ger:", null, SwingConstants.RIGHT);


    // ************* Set Layout

    // set labels
    this.add(0, 1, pLabelAufnahmenummer);
    this.add(0, 2, pLabelNachname);
    this.add(0, 3, pLabelStrasse_Nr);
    this.add(0, 4, pLabelPLZ_Ort);
    this.add(0, 5, pLabelGeburtsdatum);
    // Vorname shares row 2 with Nachname. Its label sits at column 3, and its field is placed at
    // column 4 further down.
    this.add(3, 2, pLabelVorname);
    // The label starts at column 2 and spans two columns, so it ends next to the input placed at
    // column 4 on row 5. The Entlassungsdatum label on row 8 uses the same placement.
    this.add(2, 5, 2, pLabelGeschlecht);
    this.add(0, 7, pLabelZimmernummer);
    this.add(0, 8, pLabelAufnahmedatum);
    this.add(0, 9, pLabelKostentraeger);
    this.add(2, 8, 2, pLabelEntlassungsdatum);

    // set text input fields
    this.add(1, 1, pAufnahmenummer.getComponent());
    this.add(1, 2, 2, input_nachname.getComponent());
    this.add(1, 3, 2, input_strasse_nr.getComponent());
    this.add(1, 4, input_plz.getComponent());
    // Of all placements here, only the Ort and Vorname fields pass the extra 2.0 argument.
    this.add(2, 4, 1, 1, 2.0, input_ort.getComponent());
    this.add(1, 5, input_geb_datum.getComponent());
    this.add(4, 2, 1, 1, 2.0, input_vorname.getComponent());
    this.add(4, 5, input_geschlecht.getComponent());
    // A single space label fills row 6 at column 5, leaving a blank row between the birth-date row
    // and the room-number row.
    this.add(5, 6, new JLabel(" "));
    this.add(1, 7, input_zimmer_nr.getComponent());
    this.add(1, 8, input_aufn_datum.getComponent());
    this.add(4, 8, input_entl_datum.getComponent());
    this.add(1, 9, 2, input_kostentraeger.getComponent());

    // Only the input elements are returned; the labels stay in the grid.
    return new ConcreteLayoutInstance(myInputElements);
  }

}
