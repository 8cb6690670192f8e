/*
 * Registers the two sections of admission page one, Section1 before Section2.
 */
package velrilix.form.layout;

public class TumorPatientAufnahmePage1 extends MultiSectionLayout {

	public TumorPatientAufnahmePage1() {
		super();
		addSection(new TumorPatientAufnahmePage1Section1());
		addSection(new TumorPatientAufnahmePage1Section2());
	}

}
