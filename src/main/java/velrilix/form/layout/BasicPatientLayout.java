/*
 * Builds the patient administration header as a four-column grid of right-aligned labels and input
 * fields. Each component is placed at fixed column/row coordinates rather than through a running
 * counter. The eight inputs are collected in a vector that is wrapped in the returned
 * ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.JLabel;

import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputSex;
import velrilix.form.input.InputText;

// input fields for patient administration data (common to all kinds of problem areas)

public class BasicPatientLayout extends GridBagSectionLayout {

/**  assembles GUI components etc. and adds them to <<mlayout>> */
  protected LayoutInstance prepareLayout(boolean forPrint) {
	Vector myInputElements = new Vector();
    // InputSex receives "M", "W" and "?" as its three codes, plus a separate "?" argument after
    // them.
    final String MALE = "M";
    final String FEMALE = "W";
    final String INDETERMINATE = "?";
    InputElement inputAufnahmenummer = new InputInteger("aufn_nr",null,"",false);
    InputElement inputNachname = new InputText("nachname",null,false);
    InputElement inputVorname = new InputText("vorname",null,false);
    InputElement inputGeburtsdatum = new InputDate("geb_datum",null,false);
    InputElement inputGeschlecht = new InputSex("geschlecht",MALE,FEMALE,INDETERMINATE,"?",false);
    InputElement inputZimmernummer = new InputInteger("zimmer_nr",null,"",false);
    InputElement inputAufnahmedatum = new InputDate("aufn_datum",null,false);
    InputElement inputEntlassungsdatum = new InputDate("entl_datum",null,false);
    // The vector order differs from the screen order: Geburtsdatum is listed before Vorname,
    // although Vorname shares row 2 with Nachname.
    myInputElements.add(inputAufnahmenummer);
    myInputElements.add(inputNachname);
    myInputElements.add(inputGeburtsdatum);
    myInputElements.add(inputVorname);
    myInputElements.add(inputGeschlecht);
    myInputElements.add(inputZimmernummer);
    myInputElements.add(inputAufnahmedatum);
    myInputElements.add(inputEntlassungsdatum);
    // Column 0 holds labels and column 1 their inputs, and columns 2 and 3 repeat the pattern, so
    // Vorname, Geschlecht and Entlassungsdatum pair with rows 2, 5 and 7; rows 0, 3 and 4 get no
    // component.
    add(0,1, new JLabel("Aufnahmenummer:",null,JLabel.RIGHT));
    add(0,2, new JLabel("Nachname:",null,JLabel.RIGHT));
    add(0,5, new JLabel("Geburtsdatum:",null,JLabel.RIGHT));
    add(0,6, new JLabel("Zimmernummer:",null,JLabel.RIGHT));
    add(0,7, new JLabel("Aufnahmedatum:",null,JLabel.RIGHT));
    // The number, room and date fields pass GridBagConstraints.WEST to left-align in their cell,
    // while the name fields and Geburtsdatum use the three-argument add.
    add(1,1, inputAufnahmenummer.getComponent(),GridBagConstraints.WEST);
    add(1,2, inputNachname.getComponent());
    add(1,5, inputGeburtsdatum.getComponent());
    add(1,6, inputZimmernummer.getComponent(),GridBagConstraints.WEST);
    add(1,7, inputAufnahmedatum.getComponent(),GridBagConstraints.WEST);
    add(2,2, new JLabel("Vorname:",null,JLabel.RIGHT));
    add(2,5, new JLabel("Geschlecht:",null,JLabel.RIGHT));
    add(2,7, new JLabel("Entlassungsdatum:",null,JLabel.RIGHT));
    add(3,2, inputVorname.getComponent());
    add(3,5, inputGeschlecht.getComponent(),GridBagConstraints.WEST);
    add(3,7, inputEntlassungsdatum.getComponent(),GridBagConstraints.WEST);
    return new ConcreteLayoutInstance(myInputElements);
  }
}
