/*
 * Lays out the general header of the first page over ten grid columns. One row holds the enlarged
 * patient name, birth date, room and admission number; the next holds age, weight and BMI, with a
 * separator above. Each value is a display element bound to a record key, and all eight are
 * collected and returned in a LayoutInstance. In print mode four units of space are added before
 * the separator.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowBmi;
import velrilix.form.input.ShowDate;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Der nicht auf eine reine Domäne bezogene, also allgemeine Anteil der ersten Seite.
 */
class ProblemblattLayoutPage1Basic extends GridBagSectionLayout {
    
    /**
     * Erzeugt ein Layout und liefert die gebundenen Schnittstellen.
     * 
     * @param forPrint Die Ausgabe-Art-Einstellung.
     */
    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();
        
        Show input_nachname = new Show("nachname");
        Show input_vorname = new Show("vorname");
        // Both name fields and the ", " between them share one font at 1.5 times the surname
        // element's size, so 12 points becomes 18. The cast to float makes deriveFont set the
        // size; an int argument would select the style overload instead.
        Font f = input_nachname.getFont().deriveFont((float) (input_nachname.getFont().getSize() * 1.5));
        input_nachname.setFont(f);
        input_vorname.setFont(f);
        
        InputElement input_geb_datum = new ShowDate("geb_datum");
        InputElement input_zimmer_nr = new Show("zimmer_nr");
        InputElement input_aufn_nr = new Show("aufn_nr");
        
        Show input_ab1al = new Show("ab1al", " ??");
        // Right alignment keeps the age flush against the " Jahre" label in the next column; the
        // weight below is treated the same way against " kg".
        input_ab1al.setHorizontalAlignment(SwingConstants.RIGHT);
        Show input_ab1ag = new Show("ab1ag", " ??");
        input_ab1ag.setHorizontalAlignment(SwingConstants.RIGHT);
        
        InputElement input_bmi = new ShowBmi("i_bmi");
        
        myInputElements.add(input_nachname);
        myInputElements.add(input_vorname);
        myInputElements.add(input_geb_datum);
        myInputElements.add(input_zimmer_nr);
        myInputElements.add(input_aufn_nr);
        myInputElements.add(input_ab1al);
        myInputElements.add(input_ab1ag);
        myInputElements.add(input_bmi);
        
        
        /* 
         * Layout:
         */
        int col = 0;
        int line = 0;
        
        super.setColumnNumber(10);
        
        if (forPrint)
            addSpace(4);
        
        add(col, line++, 10, new Separator());
        
        setMarginText(line, "Person");
        // Surname, comma and first name sit in one left-aligned FlowLayout with zero gaps, so they
        // read as a single string; the panel spans columns 0 to 5.
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(input_nachname.getComponent());
        MLabel separatorLabel = new MLabel(", ");
        separatorLabel.setFont(f);
        panel.add(separatorLabel);
        panel.add(input_vorname.getComponent());
        add(col, line, 6, panel);
        
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("geb. "));
        panel.add(input_geb_datum.getComponent());
        add(col + 6, line, 2, panel);
        
        add(col + 7, line, new MLabel(" "));
        
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Zi. "));
        panel.add(input_zimmer_nr.getComponent());
        add(col + 8, line, panel);
        
        // The admission number takes the last column, 9, and is anchored EAST so it sits at the
        // right edge of the row.
        add(col + 9, line++, input_aufn_nr.getComponent(), GridBagConstraints.EAST);
        
        add(col, line, new MLabel("Alter: ", SwingConstants.RIGHT));
        add(col + 1, line, input_ab1al.getComponent());
        add(col + 2, line, new MLabel(" Jahre", SwingConstants.LEFT));
        
        add(col + 3, line, new MLabel("Gewicht: ", SwingConstants.RIGHT));
        add(col + 4, line, input_ab1ag.getComponent());
        add(col + 5, line, new MLabel(" kg", SwingConstants.LEFT));
        
        add(col + 6, line, 0d, new MLabel("BMI"));
        add(col + 7, line, 3, 1, 1, input_bmi.getComponent());
        
        
        return new ConcreteLayoutInstance(myInputElements);
    }
    
}
