/*
 * Assembles the second form page from five sections, added in this order: recommended measures,
 * doctor contact, last job, possible work and work matching the stated capacity.
 */
package velrilix.form.layout;

public class BasisblattArztEntlassungPage2 extends MultiSectionLayout {
  public BasisblattArztEntlassungPage2() {
    addSection(new BasisblattArztEntlassungPage2Recommended());
    addSection(new BasisblattArztEntlassungPage2Doctor());
    addSection(new BasisblattArztEntlassungPage2Job());
    addSection(new BasisblattArztEntlassungPage2Possible());
    addSection(new BasisblattArztEntlassungPage2Execution());
  }
}
