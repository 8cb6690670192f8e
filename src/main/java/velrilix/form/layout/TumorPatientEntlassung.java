/*
 * Builds the discharge form for a problem area, passing it to the superclass and then adding its
 * two pages in order.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class TumorPatientEntlassung extends ProblemAreaMultiSectionLayout {
  public TumorPatientEntlassung(ProblemArea problemArea) {
    super(problemArea);
    addSection(new TumorPatientEntlassungPage1());
    addSection(new TumorPatientEntlassungPage2());
  }
}
