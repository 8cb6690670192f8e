package velrilix.form.layout;

/**
 * First page: discharge data, then the diagnoses; the sections are stacked in the order added.
 */
public class BasisblattArztEntlassungPage1 extends MultiSectionLayout {
  public BasisblattArztEntlassungPage1() {
    addSection(new BasisblattArztEntlassungPage1Discharge());
    // Adding this section first would put the diagnoses above the discharge data.
    addSection(new BasisblattArztEntlassungPage1Diagnoses());
  }
}
