/*
 * Wraps a single page section for the given problem area, passing the TableBuffer it receives on
 * to that page.
 */
package velrilix.form.layout;

import velrilix.database.TableBuffer;
import velrilix.domain.ProblemArea;

// Arzt-Basisbogen: 1. Zeugnis-Seite

public class BasisblattArztAufnahme extends ProblemAreaMultiSectionLayout {
 
  public BasisblattArztAufnahme(ProblemArea area, TableBuffer kostentraegerStamm) {
    super(area);
    addSection(new BasisblattArztAufnahmePage1(kostentraegerStamm));
  }
  
}
