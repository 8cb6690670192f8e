/*
 * Assembles the discharge letter for a given ProblemArea, which goes to the superclass, from its
 * two page layouts, page 1 first.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Entlassbrief
 *
 */
public class DiabetesArztEntlassung extends ProblemAreaMultiSectionLayout {

   /** Constructor */
    public DiabetesArztEntlassung(ProblemArea p) {
		super(p);
		this.addSection(new DiabetesArztEntlassungPage1());
		this.addSection(new DiabetesArztEntlassungPage2());
    }
}
