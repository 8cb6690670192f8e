/*
 * Builds the second discharge page from two sections, added in order: Section1 then Section2.
 */
package velrilix.form.layout;

public class TumorArztEntlassungPage2 extends MultiSectionLayout
{
	public TumorArztEntlassungPage2()
	{
		super.addSection(new TumorArztEntlassungPage2Section1());
		super.addSection(new TumorArztEntlassungPage2Section2());
	}
}
