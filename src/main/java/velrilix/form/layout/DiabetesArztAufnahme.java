/*
 * Joins diabetes admission pages 1 and 2, in that order, into one layout for a problem area.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class DiabetesArztAufnahme
    extends ProblemAreaMultiSectionLayout {

    public DiabetesArztAufnahme(ProblemArea area) {
        super(area);

        addSection(new DiabetesArztAufnahmePage1());
        addSection(new DiabetesArztAufnahmePage2());
    }

}
