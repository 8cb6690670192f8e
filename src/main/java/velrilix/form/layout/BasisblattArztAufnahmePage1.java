package velrilix.form.layout;

import velrilix.database.TableBuffer;

// Page 1 of Arzt-Basisbogen

public class BasisblattArztAufnahmePage1 extends MultiSectionLayout {

  /**
   * The sections are added in display order: personal data, then motivation/IQ, then aims.
   */
  public BasisblattArztAufnahmePage1(TableBuffer kostentraeger) {
    addSection(new BasisblattArztAufnahmePage1Personal(kostentraeger));
    addSection(new BasisblattArztAufnahmePage1MotivationIq()); // fields for motivation and iq
    addSection(new BasisblattArztAufnahmePage1Aims());        // aAims basisblatt
  }
}
