/*
 * Form layout bound to a ProblemArea: it hands the area to its parent and registers one page,
 * ObererPatientAufnahmePage1.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class ObererPatientAufnahme extends ProblemAreaMultiSectionLayout {
    public ObererPatientAufnahme(final ProblemArea area) {
        super(area);
        addSection(new ObererPatientAufnahmePage1());
    }
}
