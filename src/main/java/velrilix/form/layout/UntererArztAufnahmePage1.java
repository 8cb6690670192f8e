/*
 * Wraps UntererArztAufnahmePage1Section1 as page one's only section.
 */
package velrilix.form.layout;

public class UntererArztAufnahmePage1 extends MultiSectionLayout {

	public UntererArztAufnahmePage1()
	{
		addSection(new UntererArztAufnahmePage1Section1());
	}
	
}
