/*
 * Builds the diabetes block of the first page over five grid columns. A heading row shows type,
 * year and FG, then two groups stack on the left (previous treatment, self-monitoring) and two on
 * the right (secondary diseases, control quality). Each entry is a display element made from a
 * record key and, for coded fields, a text table or the literals "Y" and "9999". Nested GridBag
 * and Border panels put each treatment and disease list into one grid cell, and the row counter is
 * rewound twice so the right-hand groups reuse rows of the left. All elements, including the
 * switch for key "D", go into the returned LayoutInstance.
 */
package velrilix.form.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.form.input.ShowTextOnMatch;
import velrilix.form.input.ShowValueOnMismatch;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Die Seite "Diabetes" aus der ersten Seite.
 */
class ProblemblattLayoutPage1Diabetes extends GridBagSectionLayout {
    
    /**
     * Text table for "ad1dt" with ten entries: index 0 and indices 4 to 7 are null, index 8 names
     * an unclear type, and index 9 holds the "??" text.
     */
    private static final String[] TEXT_AD1DT = {
            null,
            "Typ 1",
            "Typ 2",
            "Typ pankreopriv",
            null,
            null,
            null,
            null,
            "Typ sonstiger-unklar",
            "Diabetes Typ ??"
    };
    
    /**
     * Text table for "ad1bb" with only three entries, indices 0 to 2.
     */
    private static final String[] TEXT_AD1BB = {
            "keine",
            "nur Diät",
            "unklar",
    };
    
    /**
     * Text table for "ad1fg" with eleven entries, indices 0 to 10; the first and the last both
     * read "??".
     */
    private static final String[] TEXT_AD1FG = {
            "??",
            "Typ 1 zur Einstellung",
            "Typ 2 zur Einstellung",
            "Pankreopriver Diabetes",
            "Diabetisches Fußsyndrom",
            "Diabetes mit Komplikationen",
            "Dialysepflichtige Niereninsuff.",
            "Diabetes mit Schwangerschaft",
            "Diabetes bei Kindern",
            "Diabetes mit Komplikationen und Multimorb.",
            "??"
    };
    
    /**
     * Erzeugt ein Layout und liefert die gebundenen Schnittstellen.
     * 
     * @param forPrint Die Ausgabe-Art-Einstellung.
     */
    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();
        
        InputElement input_ad1dt = new ShowExplanation("ad1dt", TEXT_AD1DT);
        // Given "9999" and the strings "(" and ")"; its component sits right after the type text
        // in the heading panel.
        InputElement input_ad1ja = new ShowValueOnMismatch("ad1ja", "9999", "(", ")");
        
        InputElement input_ad1fg = new ShowExplanation("ad1fg", TEXT_AD1FG);
        
        // Each treatment pairs a label element matched on "Y" with a year element given "9999";
        // the pairs are joined row by row in the treatment panel below.
        InputElement input_ad1sh = new ShowTextOnMatch("ad1sh", "Y", "Sulfonylharnstoffe");
        InputElement input_ad1shj = new ShowValueOnMismatch("ad1shj", "9999");
        InputElement input_ad1bg = new ShowTextOnMatch("ad1bg", "Y", "Biguanide");
        InputElement input_ad1bgj = new ShowValueOnMismatch("ad1bgj", "9999");
        InputElement input_ad1gi = new ShowTextOnMatch("ad1gi", "Y", "Glukosidase-Inhibitoren");
        InputElement input_ad1gij = new ShowValueOnMismatch("ad1gij", "9999");
        InputElement input_ad1in = new ShowTextOnMatch("ad1in", "Y", "Insulin");
        InputElement input_ad1inj = new ShowValueOnMismatch("ad1inj", "9999");
        InputElement input_ad1inp = new ShowTextOnMatch("ad1inp", "Y", "Insulinpumpe");
        InputElement input_ad1bb = new ShowExplanation("ad1bb", TEXT_AD1BB);
        
        InputElement input_pd1uzz = new Show("pd1uzz");
        InputElement input_pd1koz = new Show("pd1koz");
        InputElement input_pd1bzw = new Show("pd1bzw");
        InputElement input_pd1hzw = new Show("pd1hzw");
        InputElement input_pd1sgz = new Show("pd1sgz");
        
        InputElement input_ad1fht = new ShowTextOnMatch("ad1fht", "Y", "Hyptertonus");
        InputElement input_ad1fhi = new ShowTextOnMatch("ad1fhi", "Y", "Herzinsuffizienz");
        InputElement input_ad1fkh = new ShowTextOnMatch("ad1fkh", "Y", "Koronare Herzkrankheit");
        InputElement input_ad1fdl = new ShowTextOnMatch("ad1fdl", "Y", "Dysläpidämie");
        InputElement input_ad1fnp = new ShowTextOnMatch("ad1fnp", "Y", "Nephropathie");
        InputElement input_ad1fne = new ShowTextOnMatch("ad1fne", "Y", "Neuropathie");
        InputElement input_ad1fav = new ShowTextOnMatch("ad1fav", "Y", "periphere AVK");
        InputElement input_ad1frp = new ShowTextOnMatch("ad1frp", "Y", "Retinopathie");
        InputElement input_ad1fed = new ShowTextOnMatch("ad1fed", "Y", "erektile Dysfunktion");
        InputElement input_ad1fdf = new ShowTextOnMatch("ad1fdf", "Y", "diabetischer Fuß");
        InputElement input_ad1fso = new ShowTextOnMatch("ad1fso", "Y", "Sonstiges");
        
        // Switch element for key "D": it receives this section's own panel and is collected but
        // never placed in the grid.
        InputElement input_switch = new ShowComponentOnDomain("i_domains", "D", super.getLayoutPanel());
    
        myInputElements.add(input_ad1dt);
        myInputElements.add(input_ad1ja);
        
        myInputElements.add(input_ad1fg);
        
        myInputElements.add(input_ad1sh);
        myInputElements.add(input_ad1shj);
        myInputElements.add(input_ad1bg);
        myInputElements.add(input_ad1bgj);
        myInputElements.add(input_ad1gi);
        myInputElements.add(input_ad1gij);
        myInputElements.add(input_ad1in);
        myInputElements.add(input_ad1inj);
        myInputElements.add(input_ad1inp);
        myInputElements.add(input_ad1bb);

        myInputElements.add(input_pd1uzz);
        myInputElements.add(input_pd1koz);
        myInputElements.add(input_pd1bzw);
        myInputElements.add(input_pd1hzw);
        myInputElements.add(input_pd1sgz);
        
        myInputElements.add(input_ad1fht);
        myInputElements.add(input_ad1fhi);
        myInputElements.add(input_ad1fkh);
        myInputElements.add(input_ad1fdl);
        myInputElements.add(input_ad1fnp);
        myInputElements.add(input_ad1fne);

        myInputElements.add(input_ad1fav);
        myInputElements.add(input_ad1frp);
        myInputElements.add(input_ad1fed);
        myInputElements.add(input_ad1fdf);
        myInputElements.add(input_ad1fso);
        
        myInputElements.add(input_switch);
        
        
        /* 
         * Layout:
         */
        int col = 0;
        int line = 0;
        
        // Five columns: the left groups use 0 and 1, column 2 is a spacer, and the right groups
        // use 3 and 4. Only print mode sets the default insets height, to 1 and 1.
        super.setColumnNumber(5);
        if (forPrint)
            super.setDefaultInsetsHeight(1, 1);
        
        add(col, line++, 5, new Separator(Color.gray));
        
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new BoldText("DIABETES  "));
        panel.add(input_ad1dt.getComponent());
        panel.add(input_ad1ja.getComponent());
        add(col, line, 2, panel);
        
        add(col + 2, line, new MLabel(" "));
        
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        panel.add(new BoldText("FG: "));
        panel.add(input_ad1fg.getComponent());
        add(col + 3, line, 2, panel);
        
        // Margin " D " is set for the heading row before line moves on to 2.
        setMarginText(line++, " D ");
        
        panel = new MPanel(new GridBagLayout());
        // One constraints object serves both nested panels. Column 0, weightx 1.0 and HORIZONTAL
        // fill make each entry as wide as its panel, and only gridy changes. Reuse works because
        // GridBagLayout stores its own copy of the constraints on each add.
        GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        
        // BorderLayout puts the drug name in CENTER and its year at EAST, so the years line up
        // along the right edge, near the "erstmals" header in column 1.
        MPanel treat = new MPanel(new BorderLayout(0, 0));
        treat.add(input_ad1sh.getComponent(), BorderLayout.CENTER);
        treat.add(input_ad1shj.getComponent(), BorderLayout.EAST);
        con.gridy = 0;
        panel.add(treat, con);
        treat = new MPanel(new BorderLayout(0, 0));
        treat.add(input_ad1bg.getComponent(), BorderLayout.CENTER);
        treat.add(input_ad1bgj.getComponent(), BorderLayout.EAST);
        con.gridy = 1;
        panel.add(treat, con);
        treat = new MPanel(new BorderLayout(0, 0));
        treat.add(input_ad1gi.getComponent(), BorderLayout.CENTER);
        treat.add(input_ad1gij.getComponent(), BorderLayout.EAST);
        con.gridy = 2;
        panel.add(treat, con);
        treat = new MPanel(new BorderLayout(0, 0));
        treat.add(input_ad1in.getComponent(), BorderLayout.CENTER);
        treat.add(input_ad1inj.getComponent(), BorderLayout.EAST);
        con.gridy = 3; panel.add(treat, con);
        
        // Insulin pump and the ad1bb text have no year element, so they are added directly as rows
        // 4 and 5.
        con.gridy = 4; panel.add(input_ad1inp.getComponent(), con);
        con.gridy = 5; panel.add(input_ad1bb.getComponent(), con);
            
        // Gruppe: Bisherige Behandlung:
        add(col, line, new BoldText("Bisherige Behandlung:"));
        add(col + 1, line++, new MLabel("erstmals", SwingConstants.CENTER));
        // The treatment panel spans columns 0 and 1 on row 3, leaving line at 4.
        add(col, line++, 2, panel);
        
        panel = new MPanel(new GridBagLayout());
        con.gridy = 0; panel.add(input_ad1fht.getComponent(), con);
        con.gridy = 1; panel.add(input_ad1fhi.getComponent(), con);
        con.gridy = 2; panel.add(input_ad1fkh.getComponent(), con);
        con.gridy = 3; panel.add(input_ad1fdl.getComponent(), con);
        con.gridy = 4; panel.add(input_ad1fnp.getComponent(), con);
        con.gridy = 5; panel.add(input_ad1fne.getComponent(), con);
        
        con.gridy = 6; panel.add(input_ad1fav.getComponent(), con);
        con.gridy = 7; panel.add(input_ad1frp.getComponent(), con);
        con.gridy = 8; panel.add(input_ad1fed.getComponent(), con);
        con.gridy = 9; panel.add(input_ad1fdf.getComponent(), con);
        
        con.gridy = 10; panel.add(input_ad1fso.getComponent(), con);
            
        // Rewinds line from 4 to 2. The secondary-disease heading then shares row 2 with
        // "Bisherige Behandlung:", and its eleven-entry panel shares row 3 with the treatment
        // panel; line ends at 4 again.
        line -= 2;
        add(col + 3, line++, 2, new BoldText("Folgeschäden / Begleiterkrankungen"));
        add(col + 3, line++, 2, panel);
        
        // Gruppe: Selbstkontrolle / Schulungen:
        add(col, line++, 2, new BoldText("Selbstkontrolle / Schulungen:"));
        
        // The left heading took row 4; these three measurement rows take rows 5 to 7, leaving line
        // at 8.
        add(col, line, new MLabel("Blutzuckermessungen / Wo:"));
        add(col + 1, line++, input_pd1bzw.getComponent());
        
        add(col, line, new MLabel("Urinzuckermessungen / Wo:"));
        add(col + 1, line++, input_pd1hzw.getComponent());
        
        add(col, line, new MLabel("Frühere Schulungen:"));
        add(col + 1, line++, input_pd1sgz.getComponent());
        
        // Rewinds line from 8 to 5, so the "Einstellungsgüte:" heading lands on row 5 beside the
        // first measurement row and its two entries on rows 6 and 7.
        line -= 3;
        add(col + 3, line++, 2, new BoldText("Einstellungsgüte:"));
        
        add(col + 3, line, new MLabel("Schwere Hypos in 12 Monaten:"));
        add(col + 4, line++, input_pd1uzz.getComponent());
        
        add(col + 3, line, new MLabel("Schwere Hypers in 12 Monaten:"));
        add(col + 4, line++, input_pd1koz.getComponent());
    
        return new ConcreteLayoutInstance(myInputElements);
    }
    
}
