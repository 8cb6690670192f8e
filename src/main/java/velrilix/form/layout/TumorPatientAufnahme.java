/*
 * Passes the ProblemArea to the superclass and registers page one, then page two, as sections.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class TumorPatientAufnahme extends ProblemAreaMultiSectionLayout {

	public TumorPatientAufnahme(ProblemArea problemArea) {
		super(problemArea);
		
		addSection(new TumorPatientAufnahmePage1());
		addSection(new TumorPatientAufnahmePage2());
	}

}
