package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Dieses Layout fasst alle Basisblatt-Unterlayouts fuer das Entlassungsblatt
 */
public class BasisblattPatientEntlassung
    extends ProblemAreaMultiSectionLayout {

    public BasisblattPatientEntlassung(ProblemArea area) {
        super(area);

        // The discharge sheet currently consists of one page section.
        addSection(new BasisblattPatientEntlassungPage1());
    }

}
