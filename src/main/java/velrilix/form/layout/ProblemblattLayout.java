/*
 * Assembles the five-page "Problemblatt" layout from one section per page, in the order they are
 * added. Each page gets a generated header made of a titled SimpleHeader over a patient sticker.
 * Every header call appends the sticker's input elements to the caller's vector. The page footer
 * is a fixed SimpleFooter.
 */
package velrilix.form.layout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;

import velrilix.database.TableBuffer;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Page layout for "Problemblatt"
 */
public class ProblemblattLayout extends MultiSectionLayout {
    
    /**
     * Static, so every instance shares one sticker layout and lays it out again for each header
     * request.
     */
    private static PatientHeaderLayout myPatientStickerLayout = new PatientHeaderLayout();
    
    /**
     * The two buffers are passed only to the first page section; the other pages take no data
     * sources.
     */
    public ProblemblattLayout(TableBuffer bIres, TableBuffer bScores) {
        super();
        
        addSection(new ProblemblattLayoutPage1(bIres, bScores)); 
        addSection(new ProblemblattLayoutPage2()); 
        addSection(new ProblemblattLayoutPage3()); 
        addSection(new ProblemblattLayoutPage4()); 
        addSection(new ProblemblattLayoutPage5()); 
    }

    public JComponent getPageFooter(int page, Vector input)  {
        return new SimpleFooter(1,1);
    }

    /**
     * Builds a new panel on each call, so every page gets its own sticker. The input vector must
     * be non-null and writable, because the sticker's input elements are added to it.
     */
    public JComponent getPageHeader(int page, Vector input) {
        MPanel basePanel = new MPanel(new BorderLayout(0, 0));
        
        SimpleHeader head = new SimpleHeader();
        head.setShortcut("PB");
        head.setHeadline("Problemblatt");
        basePanel.add(head, BorderLayout.NORTH);
        
        MPanel stickerPanel = new MPanel();
        LayoutInstance stickerInstance = myPatientStickerLayout.doLayout(stickerPanel);
        input.addAll(stickerInstance.getInputElements());
        basePanel.add(stickerPanel, BorderLayout.CENTER);

        // The blank label in the EAST slot reserves fixed space to the right of the sticker.
        basePanel.add(new MLabel("        "), BorderLayout.EAST);
        
        return basePanel;
    }
}
