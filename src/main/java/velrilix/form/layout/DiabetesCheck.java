/*
 * Defines the diabetes check form as one page of sections with a fixed header.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.JComponent;

public class DiabetesCheck extends MultiSectionLayout {

    public DiabetesCheck() {
        // hinzufuegen der Sektionen der Diabetes-Check-Seite
        addSection(new DiabetesCheckPage1());
    }

    /**
     * Ignores both arguments; each call builds a new header with the same headline and shortcut.
     */
    public JComponent getPageHeader(int pageNumber, Vector inputElements) {
        SimpleHeader header = new SimpleHeader();
        header.setHeadline("Diabetes-Check");
        header.setShortcut("DC");
        return header;
    }
}
