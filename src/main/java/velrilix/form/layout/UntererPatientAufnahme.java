/*
 * Passes the given ProblemArea to its superclass and adds the single first page as its only
 * section.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class UntererPatientAufnahme extends ProblemAreaMultiSectionLayout {
	
	public UntererPatientAufnahme(ProblemArea area) {
		super(area);
		addSection(new UntererPatientAufnahmePage1());
	}
}
