/*
 * Builds the patient header section: it creates eight input fields for institute number, admission
 * number, surname, first name, birth date, sex, room number and admission date. It places them
 * with their labels on a five-column grid and returns them wrapped in a ConcreteLayoutInstance.
 * Rows are counted from `line`, which is 1 after the white separator on row 0, so the labelled
 * block occupies rows 1 to 4. Column 0 holds right-aligned labels, columns 1 and 3 hold fields,
 * and column 2 is a second label column. Column 4 stacks the institute and admission numbers, each
 * as a label above its field.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInstituteNumber;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputSex;
import velrilix.form.input.InputText;
import velrilix.gui.MLabel;

/**
 * GridBagLayout für den Patientenkopf
 */
public class PatientHeaderLayout extends GridBagSectionLayout {

    /**
     * Legt die Eingabefelder des Patientenkopfes an, ordnet sie im Layout an und liefert sie
     * als Layout-Instanz zurück.
     */
    protected LayoutInstance prepareLayout(boolean forPrint) {

        // Collects every created input so that callers can reach them through the returned layout
        // instance. The order of the adds below is not the order of the on-screen grid.
        Vector myInputElements = new Vector();

        InputInstituteNumber inputInstitute =
            new InputInstituteNumber("instituts_nr");

        InputInteger inputAufnahmenummer =
            new InputInteger("aufn_nr", null, "", false);
        inputAufnahmenummer.setColumns(6);
        inputAufnahmenummer.setHorizontalAlignment(SwingConstants.CENTER);

        InputElement inputNachname =
            new InputText("nachname", "", false);
        InputElement inputVorname =
            new InputText("vorname", "", false);
        InputDate inputGeburtsdatum =
            new InputDate("geb_datum", null, false);
        inputGeburtsdatum.setHorizontalAlignment(SwingConstants.CENTER);

        InputSex inputGeschlecht =
            new InputSex("geschlecht", "M", "W", "?", null, false);

        InputDate inputAufnahmedatum =
            new InputDate("aufn_datum", null, false);
        inputAufnahmedatum.setHorizontalAlignment(SwingConstants.CENTER);
        InputInteger inputZimmernummer =
            new InputInteger("zimmer_nr", null, "", false);
        inputZimmernummer.setColumns(4);
        inputZimmernummer.setHorizontalAlignment(SwingConstants.CENTER);

        myInputElements.add(inputInstitute);
        myInputElements.add(inputAufnahmenummer);
        myInputElements.add(inputNachname);
        myInputElements.add(inputGeburtsdatum);
        myInputElements.add(inputVorname);
        myInputElements.add(inputGeschlecht);
        myInputElements.add(inputZimmernummer);
        myInputElements.add(inputAufnahmedatum);

        //
        // PatientHeaderLayout-Objekt initialisieren
        //

        super.setColumnNumber(5);
        super.setDefaultInsetsHeight(0, 0);

        int line = 0;

        //
        // Patientenkopf eintragen
        //

        super.add(0, line++, 4, new Separator(4, Color.white));

        // Each label is added with a weight of 0.0 so the label column takes no spare width. The
        // offsets line + 0 to line + 3 map to grid rows 1 to 4.
        super.add(0, line + 0, 0.0, new MLabel(" Nachname:", SwingConstants.RIGHT));
        super.add(0, line + 1, 0.0, new MLabel(" Vorname:", SwingConstants.RIGHT));
        super.add(0, line + 2, 0.0, new MLabel(" Geb.-Datum:", SwingConstants.RIGHT));
        super.add(0, line + 3, 0.0, new MLabel(" Aufn.-Datum:", SwingConstants.RIGHT));
        super.add(2, line + 2, 0.0, new MLabel(" Geschlecht:", SwingConstants.RIGHT));
        super.add(2, line + 3, 0.0, new MLabel(" Zimmer-Nr.:", SwingConstants.RIGHT));

        super.add(4, line + 0, new MLabel("Institutsnummer:", SwingConstants.CENTER));
        super.add(4, line + 2, new MLabel("Aufnahmenummer:", SwingConstants.CENTER));

        // Surname and first name span two columns (1 and 2) because column 2 has no label on those
        // rows. Birth and admission date sit only in column 1, anchored west, which leaves column
        // 2 free for the sex and room labels.
        super.add(1, line + 0, 2, inputNachname.getComponent());
        super.add(1, line + 1, 2, inputVorname.getComponent());
        super.add(1, line + 2, inputGeburtsdatum.getComponent(), GridBagConstraints.WEST);
        super.add(1, line + 3, inputAufnahmedatum.getComponent(), GridBagConstraints.WEST);
        super.add(3, line + 2, inputGeschlecht.getComponent(), GridBagConstraints.WEST);
        super.add(3, line + 3, inputZimmernummer.getComponent(), GridBagConstraints.WEST);

        // Rahmen um den Namens- und Datumsbereich
        MLabel label = new MLabel("");
        // As a non-opaque component, the empty label paints no background, so only its black line
        // border shows. The border is drawn around the cells from column 0 to 3, starting at the
        // surname row.
        label.setOpaque(false);
        label.setBorder(BorderFactory.createLineBorder(Color.black));
        super.add(0, line + 0, 4, line + 4, 0.0, 0.0, label, GridBagConstraints.CENTER, 1, new Insets(0, 0, 0, 0), 0, 0);

        // Column 4 alternates label and field: the institute label is on row 1 with its field on
        // row 2, and the admission label is on row 3 with its field on row 4.
        super.add(4, line + 1, inputInstitute.getComponent(), GridBagConstraints.CENTER);
        super.add(4, line + 3, inputAufnahmenummer.getComponent(), GridBagConstraints.CENTER);

        return new ConcreteLayoutInstance(myInputElements);
    }
}
