/*
 * Builds the one-column eating-disorder block of the first page. It has a gray separator, a bold
 * heading, three label-value rows built as FlowLayout panels, and two coded fields that carry
 * their own label text. Five display elements and the switch for key "E" are collected and
 * returned in a LayoutInstance. The switch receives this section's panel and is not placed in the
 * grid.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Die Seite "Essen" aus der ersten Seite.
 */
class ProblemblattLayoutPage1Essen extends GridBagSectionLayout {
    
    private static final String[] TEXT_BUL = {
            "nein",
            "ja",
            "?"
    };
    
    private static final String[] TEXT_ERB = {
            "nein",
            "ja",
            "?"
    };
    
    /**
     * Erzeugt ein Layout und liefert die gebundenen Schnittstellen.
     * 
     * @param forPrint Die Ausgabe-Art-Einstellung.
     */
    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();
        
        InputElement input_pe1zja = new Show("pe1zja");
        
        // These two elements get their label text as a third argument, so they are placed directly
        // in their rows with no separate MLabel.
        InputElement input_pe1bul = new ShowExplanation("pe1bul", TEXT_BUL, "Heißhungeranfälle: ");
        InputElement input_pe1erb = new ShowExplanation("pe1erb", TEXT_ERB, "Absichtliches Erbrechen: ");
        
        InputElement input_intern = new Show("i_int_ursache");
        InputElement input_extern = new Show("i_ext_ursache");
        
        InputElement input_switch = new ShowComponentOnDomain("i_domains", "E", super.getLayoutPanel());
    
        myInputElements.add(input_pe1zja);
        myInputElements.add(input_pe1bul);
        myInputElements.add(input_pe1erb);
        myInputElements.add(input_intern);
        myInputElements.add(input_extern);
        myInputElements.add(input_switch);
        
        
        /* 
         * Layout:
         */
        int col = 0;
        int line = 0;
        
        super.setColumnNumber(1);
        super.setDefaultInsetsHeight(0, 0);
        
        add(col, line++, new Separator(Color.gray));
        
        add(col, line, new BoldText("ESS-STÖRUNGEN (ADIPOSITAS)"));
        // The " E " margin text is set only for print, but line is advanced separately, so the row
        // count is the same in both modes.
        if (forPrint)
            setMarginText(line, " E ");
        line++;
        
        // Each row is a left-aligned FlowLayout panel with zero gaps, so the fixed suffixes " von
        // 8" and " von 4" follow the value directly within the single column.
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Externale Ursachenattribution: "));
        panel.add(input_extern.getComponent());
        panel.add(new MLabel(" von 8"));
        add(col, line++, panel);
        
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Internale Ursachenattribution: "));
        panel.add(input_intern.getComponent());
        panel.add(new MLabel(" von 4"));
        add(col, line++, panel);
        
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Wunschgewicht in 1 Jahr: "));
        panel.add(input_pe1zja.getComponent());
        add(col, line++, panel);
        
        add(col, line++, input_pe1bul.getComponent());
        add(col, line++, input_pe1erb.getComponent());
    
    
        return new ConcreteLayoutInstance(myInputElements);
    }
    
}
