/*
 * Assembles a three-page intake form for the given problem area, adding pages one, two and three
 * in order.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class EssenPatientAufnahme extends ProblemAreaMultiSectionLayout {

    public EssenPatientAufnahme(ProblemArea area) {
        super(area);
        addSection(new EssenPatientAufnahmePage1());
        addSection(new EssenPatientAufnahmePage2());
        addSection(new EssenPatientAufnahmePage3());
    }

}
