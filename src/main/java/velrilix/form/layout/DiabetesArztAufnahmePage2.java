package velrilix.form.layout;

/**
 * Aufnahmebogen Arzt
 * Part2: Page2
 *
 */
public class DiabetesArztAufnahmePage2 extends MultiSectionLayout {

   /** Constructor */
    public DiabetesArztAufnahmePage2() {
		/* bekannte Folgeschäden */
    	this.addSection(new DiabetesArztAufnahmePage2Damage());
    }
}
