/*
 * Builds the third form page from one section, the aims section.
 */
package velrilix.form.layout;

public class BasisblattArztEntlassungPage3 extends MultiSectionLayout {
  public BasisblattArztEntlassungPage3() {
    addSection(new BasisblattArztEntlassungPage3Aims());
  }
}
