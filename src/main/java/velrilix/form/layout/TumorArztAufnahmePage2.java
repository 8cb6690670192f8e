/*
 * Builds the second admission page from its single section, Section1.
 */
package velrilix.form.layout;

public class TumorArztAufnahmePage2 extends MultiSectionLayout
{
	public TumorArztAufnahmePage2()
	{
		super.addSection(new TumorArztAufnahmePage2Section1());
	}
}
