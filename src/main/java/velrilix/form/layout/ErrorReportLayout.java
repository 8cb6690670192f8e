/*
 * Builds a single-section error report form whose page header stacks a titled headline bar above a
 * patient sticker, which is laid out by one static PatientHeaderLayout shared by all instances.
 */
package velrilix.form.layout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;

import velrilix.gui.MPanel;

public class ErrorReportLayout extends MultiSectionLayout {
    private static final PatientHeaderLayout PATIENT_STICKER_LAYOUT = new PatientHeaderLayout();

    public ErrorReportLayout() {
        addSection(new ErrorReportLayoutPage1());
    }

    public JComponent getPageHeader(final int page, final Vector input) {
        final MPanel p = new MPanel(new BorderLayout(0, 0));

        /* Überschriftzeile fuellen */
        SimpleHeader myHeader = new SimpleHeader();
        myHeader.setHeadline("Fehler-Report");
        myHeader.setShortcut("FRPT");
        p.add(myHeader, BorderLayout.NORTH);

        /* Patienteninformationen einfuegen */
        final MPanel pPat[] = {new MPanel()};
        final LayoutInstance liPat = PATIENT_STICKER_LAYOUT.doPageLayout(pPat);
        // The caller's input vector is changed here: the sticker's input elements are appended to
        // whatever it already holds.
        input.addAll(liPat.getInputElements());
        p.add(pPat[0], BorderLayout.CENTER);

        return p;
    }
}
