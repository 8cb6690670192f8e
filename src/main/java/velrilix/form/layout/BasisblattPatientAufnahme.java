/*
 * Assembles a problem-area form from four page sections in fixed order, giving the IRES scale
 * buffer to page 1 and the psycho scale buffer to page 3.
 */
package velrilix.form.layout;

import velrilix.database.TableBuffer;
import velrilix.domain.ProblemArea;

public class BasisblattPatientAufnahme extends ProblemAreaMultiSectionLayout {

  public BasisblattPatientAufnahme(ProblemArea pa, TableBuffer bPsychoSkalen, TableBuffer bIresSkalen) {

    super(pa);
    addSection(new BasisblattPatientAufnahmePage1(bIresSkalen));
    addSection(new BasisblattPatientAufnahmePage2());
    addSection(new BasisblattPatientAufnahmePage3(bPsychoSkalen));
    addSection(new BasisblattPatientAufnahmePage4());

  }
}
