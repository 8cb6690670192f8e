/*
 * Composes the first diabetes check page from seven sections, registered in sequence: header,
 * second header, damages, values, treatment, problems and educational.
 */
package velrilix.form.layout;

public class DiabetesCheckPage1 extends MultiSectionLayout {

    public DiabetesCheckPage1() {
        // Hinzufuegen der Sektionen der ersten Diabetes-Check-Seite
        addSection(new DiabetesCheckPage1Header());
        addSection(new DiabetesCheckPage1Header2());
        addSection(new DiabetesCheckPage1Damages());
        addSection(new DiabetesCheckPage1Values());
        addSection(new DiabetesCheckPage1Treatment());
        addSection(new DiabetesCheckPage1Problems());
        addSection(new DiabetesCheckPage1Educational());
    }
}
