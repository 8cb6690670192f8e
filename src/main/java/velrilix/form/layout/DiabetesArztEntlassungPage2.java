/*
 * Assembles the second discharge page by registering four sections in sequence: training,
 * treatment at discharge, additional treatment reasons and the care-effort checkbox.
 */
package velrilix.form.layout;

public class DiabetesArztEntlassungPage2 extends MultiSectionLayout {

    public DiabetesArztEntlassungPage2() {
        // Hinzufuegen der Sektionen der zweiten Seite
        addSection(new DiabetesArztEntlassungPage2Lecturing());
        addSection(new DiabetesArztEntlassungPage2Release());
        addSection(new DiabetesArztEntlassungPage2Additional());
        addSection(new DiabetesArztEntlassungPage2Addk());
    }
}
