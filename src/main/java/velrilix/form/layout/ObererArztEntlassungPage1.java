/*
 * A page made of three sections, registered in the constructor in the order Section1, Section2,
 * Section3.
 */
package velrilix.form.layout;

/**
 * Page 1 of ObererArztEntlassung.
 */
public class ObererArztEntlassungPage1 extends MultiSectionLayout {
	
	public ObererArztEntlassungPage1() {
		addSection(new ObererArztEntlassungPage1Section1());
		addSection(new ObererArztEntlassungPage1Section2());
		addSection(new ObererArztEntlassungPage1Section3());
	}
}
