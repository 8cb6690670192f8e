package velrilix.form.layout;

import velrilix.domain.ProblemArea;

// Arzt-Basisbogen: Entlassung

/**
 * Discharge form of the doctor's base sheet, made of three pages added in order.
 */
public class BasisblattArztEntlassung extends ProblemAreaMultiSectionLayout {

  public BasisblattArztEntlassung(ProblemArea area) {
    // The area goes to the superclass before the pages are added.
    super(area);
    // The order of these calls is the order of the pages.
    addSection(new BasisblattArztEntlassungPage1());
    addSection(new BasisblattArztEntlassungPage2());
    addSection(new BasisblattArztEntlassungPage3());
  }
}
