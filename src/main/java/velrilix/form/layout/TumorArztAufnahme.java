/*
 * Two-page physician admission form for a problem area, with page 1 added before page 2.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/** Physician's admission form for tumour patients.
 */
public class TumorArztAufnahme extends ProblemAreaMultiSectionLayout {

	public TumorArztAufnahme(ProblemArea area) {
		super(area);
		addSection(new TumorArztAufnahmePage1());
		addSection(new TumorArztAufnahmePage2());
	}
}
