/*
 * Groups the two sections of the second admission page, in the order they are added.
 */
package velrilix.form.layout;

public class TumorPatientAufnahmePage2 extends MultiSectionLayout {
  public TumorPatientAufnahmePage2() {
    addSection(new TumorPatientAufnahmePage2Section1());
    addSection(new TumorPatientAufnahmePage2Section2());
  }
}
