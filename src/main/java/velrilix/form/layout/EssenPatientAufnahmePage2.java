/*
 * Wraps the second intake page's single section as a layout.
 */
package velrilix.form.layout;

public class EssenPatientAufnahmePage2 extends MultiSectionLayout {
    
    public EssenPatientAufnahmePage2() {
        addSection(new EssenPatientAufnahmePage2Section1());
    }
    
}
