/*
 * Stacks the five ADDK sections in the order they are added: header, diabetes-type row,
 * complications, impairment, then treatment.
 */
package velrilix.form.layout;

public class AddkPage1 extends MultiSectionLayout {
	public AddkPage1() {
		addSection(new AddkPage1Header());
		addSection(new AddkPage1Header2());
		addSection(new AddkPage1Complications());
		addSection(new AddkPage1Affection());
		addSection(new AddkPage1Treatment());
	}
}
