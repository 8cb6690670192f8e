package velrilix.form.layout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;

import velrilix.domain.ProblemArea;
import velrilix.gui.MPanel;

/**
 * Page layout for a set of sections belonging to a problem area.
 */
public class ProblemAreaMultiSectionLayout extends MultiSectionLayout {

    /**
     * One sticker layout is shared by all instances, and a new panel is laid out with it for every
     * first-page header.
     */
    private static PatientHeaderLayout myPatientStickerLayout = new PatientHeaderLayout();

    private ProblemArea myArea;
    
    public ProblemAreaMultiSectionLayout(ProblemArea area) {

        // The area is kept only for building headers; the single section holds the basic patient
        // data.
        super(1);
        
        myArea = area;

        // BasicPatientLayout contains the basic patient descriptions.
        addSection(new BasicPatientLayout());
    }
    
    /**
     * Returns a header containing the name of myArea.
     * On the first page the header additionally contains the patient sticker.
     */
    public JComponent getPageHeader(int page, Vector input) {
        
        // A new header is built for every page so it is never shared between parent containers.
        JComponent textArea = new ProblemAreaHeader(myArea);

        // The header for pages other than the first one shall contain a caption for the problem area only.
        if (page > 0) return textArea;

        // Construct the header by combining a patient-sticker box with the generic header.
        MPanel surround = new MPanel(new BorderLayout(0,0));
        MPanel patientContainer = new MPanel();
        // The sticker's input elements are added to the caller's vector so the first page's
        // patient fields get filled like section fields.
        LayoutInstance patientLayout = myPatientStickerLayout.doPageLayout(new MPanel[]{patientContainer});
        input.addAll(patientLayout.getInputElements());
        surround.add(patientContainer, BorderLayout.CENTER);
        surround.add(textArea, BorderLayout.NORTH);
        return surround;
    }
}
