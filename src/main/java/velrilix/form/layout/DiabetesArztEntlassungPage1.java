/*
 * Combines the measures section and then the examination section into discharge page 1.
 */
package velrilix.form.layout;

/**
 * Entlassbrief Arzt
 * Page1
 *
 */
public class DiabetesArztEntlassungPage1 extends MultiSectionLayout {

   /** Constructor */
    public DiabetesArztEntlassungPage1() {
    	this.addSection(new DiabetesArztEntlassungPage1Measure());
    	this.addSection(new DiabetesArztEntlassungPage1Examination());
    }
}
