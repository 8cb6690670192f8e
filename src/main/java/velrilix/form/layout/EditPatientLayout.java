/*
 * Builds the patient data form. prepareLayout creates twelve input elements and collects them into
 * a Vector, places right-aligned captions and the inputs' components on a grid, and returns a
 * ConcreteLayoutInstance holding that Vector. The kostentraeger input draws on the table buffer
 * handed to the constructor, so that buffer is fixed for every layout this object prepares.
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

public class EditPatientLayout extends GridBagSectionLayout {

	/**
	 * This buffer is kept from construction and passed unchanged into the InputTableKey each time
	 * prepareLayout runs.
	 */
	private TableBuffer myKostentraegerStamm;
	
	public EditPatientLayout(TableBuffer kostentraegerStamm) {
		myKostentraegerStamm = kostentraegerStamm;
	}
	
	protected LayoutInstance prepareLayout(boolean for_printing) {
		
		Vector myInputElements = new Vector();
		
		// The admission number is the only input here built with false as its last argument; every
		// other input passes true.
		InputElement inputAufnahmenummer		= new InputInteger("aufn_nr",null,"",false);
		InputElement inputNachname				= new InputText("nachname","",true);
		InputElement inputStrasse				= new InputText("strasse_nr","",true);
		InputElement inputPlz					= new InputText("plz","",true);
		InputElement inputOrt					= new InputText("ort","",true);
		InputElement inputGeburtsdatum			= new InputDate("geb_datum",null,true);
		
		InputElement inputVorname				= new InputText("vorname","",true);
		InputElement inputGeschlecht			= new InputSex("geschlecht","M","W","?","?",true);
		
		InputElement inputZimmernummer			= new InputInteger("zimmer_nr",null,"",true);
		InputElement inputAufnahmedatum			= new InputDate("aufn_datum",null,true);
		InputElement inputEntlassungsdatum		= new InputDate("entl_datum",null,true);
		InputElement inputKostentraeger			= new InputTableKey("kostentraeger",myKostentraegerStamm,
			"kostentraeger_schl","kostentraeger_text",true);

		myInputElements.add(inputAufnahmenummer);
		myInputElements.add(inputNachname);
		myInputElements.add(inputStrasse);
		myInputElements.add(inputPlz);
		myInputElements.add(inputOrt);
		myInputElements.add(inputGeburtsdatum);
		
		myInputElements.add(inputVorname);
		myInputElements.add(inputGeschlecht);
		
		myInputElements.add(inputZimmernummer);
		myInputElements.add(inputAufnahmedatum);
		myInputElements.add(inputEntlassungsdatum);
		myInputElements.add(inputKostentraeger);
		
		// Captions go in column 0 with their inputs in column 1 of the same row. The right-hand
		// captions sit at column 2 or 3, with their inputs at column 4. Rows 1 to 5 hold the
		// personal data, row 6 is a spacer, and rows 7 to 9 hold the room, dates and
		// kostentraeger.
		add(0,1,new JLabel("Aufnahmenummer:",null,SwingConstants.RIGHT));
			add(0,2,new JLabel("Nachname:",null,SwingConstants.RIGHT));
			add(0,3,new JLabel("Strasse-Nr.:",null,SwingConstants.RIGHT));
			add(0,4,new JLabel("PLZ-Ort:",null,SwingConstants.RIGHT));
			add(0,5,new JLabel("Geburtsdatum:",null,SwingConstants.RIGHT));
			
			add(3,2,new JLabel("Vorname:",null,SwingConstants.RIGHT));
		add(2,5,2,new JLabel("Geschlecht:",null,SwingConstants.RIGHT));

			add(0,7,new JLabel("Zimmernummer:",null,SwingConstants.RIGHT));
			add(0,8,new JLabel("Aufnahmedatum:",null,SwingConstants.RIGHT));
			add(0,9,new JLabel("Kostenträger:",null,SwingConstants.RIGHT));
		add(2,8,2,new JLabel("Entlassungsdatum:",null,SwingConstants.RIGHT));
		
		add(1,1,inputAufnahmenummer.getComponent());
			add(1,2,2,inputNachname.getComponent());
			add(1,3,2,inputStrasse.getComponent());
			add(1,4,inputPlz.getComponent());
			// PLZ and Ort share row 4 under the single caption "PLZ-Ort": the postcode goes in
			// column 1 and the town in column 2. The town is added with 3.0 as its extra argument.
			add(2,4,3.0,inputOrt.getComponent());
			add(1,5,inputGeburtsdatum.getComponent());

			add(4,2,3.0,inputVorname.getComponent());
		add(4,5,inputGeschlecht.getComponent());
		
                // blank label as spacer row
                 add(5,6,new JLabel(" "));

			// The second group starts at row 7, below the blank spacer label in row 6.
			add(1,7,inputZimmernummer.getComponent());
			add(1,8,inputAufnahmedatum.getComponent());
		add(4,8,inputEntlassungsdatum.getComponent());
		add(1,9,2,inputKostentraeger.getComponent());
		
		
		return new ConcreteLayoutInstance(myInputElements);
	}
	
}
