/*
 * A problem-area layout holding one section, the discharge page, which is registered in the
 * constructor.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Layout for "Oberer Arzt - Entlassung".
 */
public class ObererArztEntlassung extends ProblemAreaMultiSectionLayout {
	
	public ObererArztEntlassung(ProblemArea area) {
		super(area);

		addSection(new ObererArztEntlassungPage1());
	}
}
