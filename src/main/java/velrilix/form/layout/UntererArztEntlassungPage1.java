/*
 * Builds page one from a single section, UntererArztEntlassungPage1Section1.
 */
package velrilix.form.layout;

public class UntererArztEntlassungPage1 extends MultiSectionLayout {

	public UntererArztEntlassungPage1()
	{
		addSection(new UntererArztEntlassungPage1Section1());
	}
	
}
