/*
 * Assembles the first page from one section, UntererPatientAufnahmePage1Section1.
 */
package velrilix.form.layout;

public class UntererPatientAufnahmePage1 extends MultiSectionLayout {
	
	public UntererPatientAufnahmePage1() {
		addSection(new UntererPatientAufnahmePage1Section1());
	}
}
