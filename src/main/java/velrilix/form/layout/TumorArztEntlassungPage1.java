/*
 * Builds the first discharge page from its one section, Section1.
 */
package velrilix.form.layout;

public class TumorArztEntlassungPage1 extends MultiSectionLayout
{
	public TumorArztEntlassungPage1()
	{
		super.addSection(new TumorArztEntlassungPage1Section1());
	}
}
