package velrilix.form.input;

import velrilix.domain.ProblemArea;

/**
 * Problem area check box tailors the generic input to problem area specific deployment.
 *
 */
public class InputProblemAreaCheckBox extends InputCheckBox {

  protected ProblemArea myArea;

  public InputProblemAreaCheckBox(ProblemArea area) {
    // "1" is passed as the checked value; the field name comes from the area, which must be
    // non-null.
    super(area.getFieldName(), "1", null, null, true);
    myArea = area;
  }

  public ProblemArea getProblemArea() {
    return myArea;
  }
}
