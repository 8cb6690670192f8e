/*
 * Shows the patient overview form. The ProblemblattLayout built from the two table buffers
 * provides all content, and every lifecycle hook here is empty.
 */
package velrilix.form;

import java.awt.event.ActionEvent;

import velrilix.database.TableBuffer;
import velrilix.form.layout.ProblemblattLayout;

/**
 * Ueberpruefungsformular, Zusammenfassen der Daten in Stammdaten,
 * Bereichen und auf Wunsch einem Problemschema.
 * 
 */
public class InfoSheetForm extends PluginForm {
    public InfoSheetForm(TableBuffer bIres, TableBuffer bScores) {
        super("Übersicht", null, "Übersicht über die Patientendaten", new ProblemblattLayout(bIres, bScores));
    }

    protected void handleAction(ActionEvent e) {
    }

    protected void init() {
    }

    protected void load() {
    }

    protected void save() {
    }
}
