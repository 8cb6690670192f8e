/*
 * Assembles the discharge form for a ProblemArea, which is passed to the superclass, from two
 * pages added in order.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class TumorArztEntlassung extends ProblemAreaMultiSectionLayout
{
	public TumorArztEntlassung(ProblemArea area)
	{
		super(area);
		this.addSection(new TumorArztEntlassungPage1());
		this.addSection(new TumorArztEntlassungPage2());
	}
}
