package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class ObererArztAufnahme extends ProblemAreaMultiSectionLayout {

  /**
   * creates a new ObererArztAufnahme, instantiating the Layout with the respective ProblemArea
   */
  public ObererArztAufnahme(ProblemArea area) {
    super(area);

    // The only section, which is itself a multi-section layout.
    addSection(new ObererArztAufnahmePage1());

  }

}
