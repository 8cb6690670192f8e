/*
 * Groups the two sections of the first discharge page, in the order they are added.
 */
package velrilix.form.layout;

public class TumorPatientEntlassungPage1 extends MultiSectionLayout {
  public TumorPatientEntlassungPage1() {
    addSection(new TumorPatientEntlassungPage1Section1());
    addSection(new TumorPatientEntlassungPage1Section2());
  }
}
