/*
 * Builds the fourth admission page from a question section followed by an aims section.
 */
package velrilix.form.layout;

public class BasisblattPatientAufnahmePage4 extends MultiSectionLayout {

	public BasisblattPatientAufnahmePage4()
	{
		super();
		addSection(new BasisblattPatientAufnahmePage4Questions());
		addSection(new BasisblattPatientAufnahmePage4Aims());
	}
	
}
