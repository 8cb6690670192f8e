/*
 * Builds the four-column "ARBEITSPLATZ" block of the first page. It creates display elements for
 * four record keys and lays them out in two label/value rows, under a gray separator and a bold
 * heading, then returns them as a LayoutInstance. The switch element is handed this section's own
 * panel and the key "A" but is never placed in the grid. prepareLayout both fills the inherited
 * grid and collects the elements, creating new components on each call.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

/**
 * Die Seite "Arbeitsplatz" aus der ersten Seite.
 */
class ProblemblattLayoutPage1Arbeitsplatz extends GridBagSectionLayout {
    
    /** Die Anzeigetexte für "Zufriedenheit: ". */
    private static final String[] TEXT_ZA = {
            "sehr unzufrieden",
            "unzufrieden",
            "zufrieden",
            "sehr zufrieden",
            "??"
    };
    
    /** Die Anzeigetexte für "Wiederaufnahme: ". */
    private static final String[] TEXT_WA = {
            "nein",
            "ja",
            null,
            null,
            null,
            null,
            null,
            null,
            "weiß nicht",
            "??"
    };
    
    /** Die Anzeigetexte für "Begutachtung: ". */
    private static final String[] TEXT_GA = {
            "nein",
            "durch Krankenkasse",
            "durch Rentenversicherung",
            "durch andere",
            null,
            null,
            null,
            null,
            "weiß nicht",
            "??"
    };
    
    
    /**
     * Erzeugt ein Layout und liefert die gebundenen Schnittstellen.
     * 
     * @param forPrint Die Ausgabe-Art-Einstellung.
     */
    protected LayoutInstance prepareLayout(boolean forPrint) {
        // Collects every element bound in this section; the order of adds below is the order
        // handed to ConcreteLayoutInstance.
        Vector myInputElements = new Vector();
        
        InputElement input_pa1za = new ShowExplanation("pa1za", TEXT_ZA);
        InputElement input_pa1wa = new ShowExplanation("pa1wa", TEXT_WA);
        InputElement input_problems = new Show("i_subProb", 2);
        InputElement input_pa1ga = new ShowExplanation("pa1ga", TEXT_GA);
        
        // Receives the panel this section lays out into, together with "i_domains" and "A"; it is
        // collected like the others, but its component is never added to the grid.
        InputElement input_switch = new ShowComponentOnDomain("i_domains", "A", super.getLayoutPanel());
    
        myInputElements.add(input_pa1za);
        myInputElements.add(input_pa1wa);
        myInputElements.add(input_problems);
        myInputElements.add(input_pa1ga);
        myInputElements.add(input_switch);
        
    
        /* 
         * Layout:
         */
        int col = 0;
        int line = 0;
        
        // Four columns hold label, value, label, value in each data row, and the separator and
        // heading span all four.
        super.setColumnNumber(4);
        super.setDefaultInsetsHeight(0, 0);
        
        add(col, line++, 4, new Separator(Color.gray));
        
        add(col, line, 4, new BoldText("ARBEITSPLATZ:"));
        // The margin text is set for the heading row before line is advanced, so " A " sits beside
        // the heading rather than the first data row.
        setMarginText(line++, " A ");
        
        add(col++, line, new MLabel("Zufriedenheit: ", SwingConstants.LEFT));
        add(col++, line, input_pa1za.getComponent());
        add(col++, line, new MLabel("Wiederaufnahme: ", SwingConstants.LEFT));
        add(col++, line, input_pa1wa.getComponent());
        
        // After four col++ calls col is 4, one past the last column, so it is reset to 0 and the
        // row advanced before the second label/value pair.
        col = 0;
        line ++;
        
        add(col++, line, new MLabel("Subj. Probleme: ", SwingConstants.LEFT));
        add(col++, line, input_problems.getComponent());
        add(col++, line, new MLabel("Begutachtung: ", SwingConstants.LEFT));
        add(col++, line, input_pa1ga.getComponent());
        
    
        return new ConcreteLayoutInstance(myInputElements);
    }
    
}
