/*
 * Binds the ProblemArea through the superclass and adds two pages in order: page one, then page
 * two.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class UntererArztEntlassung extends ProblemAreaMultiSectionLayout {

	public UntererArztEntlassung(ProblemArea area)
	{
		super(area);
		addSection(new UntererArztEntlassungPage1());
		addSection(new UntererArztEntlassungPage2());
	}
	
}
