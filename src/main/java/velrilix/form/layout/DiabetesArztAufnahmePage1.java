package velrilix.form.layout;

/**
 * Dieses Layout erstellt Seite 1 der Diabetesverlaufsseite des Aerztlichen
 * Aufnahmeblatts
 */
public class DiabetesArztAufnahmePage1
        extends MultiSectionLayout {

    public DiabetesArztAufnahmePage1() {
        super();
        // The general part comes first, then the treatment part, both on page 1.
        addSection(new DiabetesArztAufnahmePage1General());
        addSection(new DiabetesArztAufnahmePage1Treatment());
    }

}
