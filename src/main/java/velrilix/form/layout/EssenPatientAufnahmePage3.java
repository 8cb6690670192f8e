/*
 * Builds a page that holds a single section, the questions 14 to 21 block.
 */
package velrilix.form.layout;

public class EssenPatientAufnahmePage3 extends MultiSectionLayout
{
	public EssenPatientAufnahmePage3()
	{
		addSection(new EssenPatientAufnahmePage3Section1());
	}
}
