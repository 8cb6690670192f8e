/*
 * Builds a two-section patient admission form for the given ProblemArea, which reaches the
 * superclass before sections are added.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class ArbeitsplatzPatientAufnahme extends ProblemAreaMultiSectionLayout {
	public ArbeitsplatzPatientAufnahme(ProblemArea area) {
		super(area);
		addSection(new ArbeitsplatzPatientAufnahmePage1());
		addSection(new ArbeitsplatzPatientAufnahmePage2());
	}
}
