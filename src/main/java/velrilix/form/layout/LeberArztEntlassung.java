/*
 * Discharge form for the liver problem area, made of one page section.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class LeberArztEntlassung extends ProblemAreaMultiSectionLayout {

    public LeberArztEntlassung(final ProblemArea pa) {
        super(pa);
        addSection(new LeberArztEntlassungPage1());
    }

}
