/*
 * Binds the given ProblemArea through the superclass and adds page one as the only section.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class UntererArztAufnahme extends ProblemAreaMultiSectionLayout {

	public UntererArztAufnahme(ProblemArea area)
	{
		super(area);
		addSection(new UntererArztAufnahmePage1());
	}
	
}
