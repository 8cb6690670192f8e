/*
 * Assembles page two as a multi-section layout holding a single section.
 */
package velrilix.form.layout;

public class TumorPatientEntlassungPage2 extends MultiSectionLayout {

	public TumorPatientEntlassungPage2()
	{
		super();
		
		addSection(new TumorPatientEntlassungPage2Section1());
		
	}
	
}
