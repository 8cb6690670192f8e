/*
 * Combines Section1 and Section2 into one page layout, added in that order.
 */
package velrilix.form.layout;

public class ObererPatientAufnahmePage1 extends MultiSectionLayout {
    public ObererPatientAufnahmePage1() {
        addSection(new ObererPatientAufnahmePage1Section1());
        addSection(new ObererPatientAufnahmePage1Section2());
    }
}
