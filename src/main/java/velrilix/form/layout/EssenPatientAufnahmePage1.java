/*
 * Wraps the first intake page's single section as a multi-section layout.
 */
package velrilix.form.layout;

public class EssenPatientAufnahmePage1 extends MultiSectionLayout {

    public EssenPatientAufnahmePage1() {
        addSection(new EssenPatientAufnahmePage1Section1());
    }

}
