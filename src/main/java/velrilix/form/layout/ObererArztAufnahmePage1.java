/*
 * Combines two section layouts, added in this order, into one multi-section layout.
 */
package velrilix.form.layout;

public class ObererArztAufnahmePage1 extends MultiSectionLayout {

  public ObererArztAufnahmePage1() {
    addSection(new ObererArztAufnahmePage1Section1());
    addSection(new ObererArztAufnahmePage1Section2());
  }

}
