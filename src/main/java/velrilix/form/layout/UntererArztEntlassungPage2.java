/*
 * Assembles the second page by adding the counselling section first, then the therapy section.
 */
package velrilix.form.layout;

public class UntererArztEntlassungPage2 extends MultiSectionLayout {
	
	public UntererArztEntlassungPage2() {
		addSection(new UntererArztEntlassungPage2Section1());
		addSection(new UntererArztEntlassungPage2Section2());
	}
}
