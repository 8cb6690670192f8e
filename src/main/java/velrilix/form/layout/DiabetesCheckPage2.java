/*
 * Assembles a page from three sections added in order: the header, the type radio row and the
 * problems grid.
 */
package velrilix.form.layout;

public class DiabetesCheckPage2 extends MultiSectionLayout {

    public  DiabetesCheckPage2() {
        
        addSection(new DiabetesCheckPage2Header());
        addSection(new DiabetesCheckPage2Header2());
        addSection(new DiabetesCheckPage2Problems());
    }


}
