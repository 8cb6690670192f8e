/*
 * Builds a two-page admission layout for a problem area: the area goes to the superclass
 * constructor first, then both page sections are added in order.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class DiabetesPatientAufnahme extends ProblemAreaMultiSectionLayout {
    
    public DiabetesPatientAufnahme(ProblemArea area) {
        super(area);
        
        addSection(new DiabetesPatientAufnahmePage1());
        addSection(new DiabetesPatientAufnahmePage2());
    }

}
