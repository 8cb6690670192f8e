/*
 * Builds the measurement section of the first discharge page: fourteen numeric inputs are created,
 * collected into a vector and placed on a five-column grid, one labelled row per measurement. The
 * two blood-pressure rows hold two inputs split by a slash, and every other row holds one input
 * followed by its unit. In print mode each row also gets margin text for its inputs. That call
 * uses the same row index the components were placed at, so it must come before the row counter
 * advances.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputFloat;
import velrilix.form.input.InputInteger;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class DiabetesArztEntlassungPage1Measure extends GridBagSectionLayout {

    /**
     * forPrint only decides whether margin text is set after each row; the grid placement is
     * identical for screen and print.
     */
    protected LayoutInstance prepareLayout(boolean forPrint) {
        // Every input created below is also added here; an input left out of this vector would
        // still be placed on the grid but would not be handed to the returned instance.
        Vector myInputElements = new Vector();

        // create input elements
        InputInteger input_ad2ras = new InputInteger("ad2ras", null, "999", true);
        // Every field in this section gets the same setColumns(4) width, so the value cells in
        // columns 1 and 3 stay equally wide.
        input_ad2ras.setColumns(4);

        InputInteger input_ad2rad = new InputInteger("ad2rad", null, "999", true);
        input_ad2rad.setColumns(4);

        InputInteger input_ad2res = new InputInteger("ad2res", null, "999", true);
        input_ad2res.setColumns(4);

        InputInteger input_ad2red = new InputInteger("ad2red", null, "999", true);
        input_ad2red.setColumns(4);

        InputInteger input_ad2nza = new InputInteger("ad2nza", null, "999", true);
        input_ad2nza.setColumns(4);

        InputInteger input_ad2nze = new InputInteger("ad2nze", null, "999", true);
        input_ad2nze.setColumns(4);

        InputFloat input_ad2hba = new InputFloat("ad2hba", "999.0");
        input_ad2hba.setColumns(4);

        InputFloat input_ad2hbe = new InputFloat("ad2hbe", "999.0");
        input_ad2hbe.setColumns(4);

        InputInteger input_ad2pro = new InputInteger("ad2pro", null, "9999", true);
        input_ad2pro.setColumns(4);

        InputFloat input_ad2kre = new InputFloat("ad2kre", "99.9");
        input_ad2kre.setColumns(4);

        InputInteger input_ad2cha = new InputInteger("ad2cha", null, "9999", true);
        input_ad2cha.setColumns(4);

        InputInteger input_ad2hda = new InputInteger("ad2hda", null, "999", true);
        input_ad2hda.setColumns(4);

        InputInteger input_ad2lda = new InputInteger("ad2lda", null, "999", true);
        input_ad2lda.setColumns(4);

        InputInteger input_ad2tga = new InputInteger("ad2tga", null, "9999", true);
        input_ad2tga.setColumns(4);

        myInputElements.add(input_ad2ras);
        myInputElements.add(input_ad2rad);
        myInputElements.add(input_ad2res);
        myInputElements.add(input_ad2red);
        myInputElements.add(input_ad2nza);
        myInputElements.add(input_ad2nze);
        myInputElements.add(input_ad2hba);
        myInputElements.add(input_ad2hbe);
        myInputElements.add(input_ad2pro);
        myInputElements.add(input_ad2kre);
        myInputElements.add(input_ad2cha);
        myInputElements.add(input_ad2hda);
        myInputElements.add(input_ad2lda);
        myInputElements.add(input_ad2tga);

        // Rows are counted from 0. The post-increments put the separator in row 0 and the heading
        // in row 1, so the first blood-pressure row is row 2 and the twelve measurement rows end
        // at row 13.
        int col = 0; // aktuelle Spalte
        int line = 0; // aktuelle Zeile

        // eigentliches Layout vorbereiten

        super.setColumnNumber(5);
        super.setDefaultInsetsHeight(0, 0);

        // Eigentliche Formular
        add(col, line++, 5, new Separator());
        add(col, line++, 5, new BoldText("Messungen: "));
        // neue Zeile ***********************************
        add(col, line, new MLabel("Blutdruck (Mittelwert 2. Tag): ", 4));
        // Column plan: 0 holds the label and 1 the first value, anchored EAST so it sits against
        // the slash in 2. Column 3 holds the second value and 4 the unit.
        add(col + 1, line, input_ad2ras.getComponent(), GridBagConstraints.EAST);
        // The cast to double makes Java pick the overload with a double parameter; a bare int 0
        // would resolve to the int-span overload used for the separator.
        add(col + 2, line, (double) 0, new MLabel("/"));
        add(col + 3, line, (double) 0, input_ad2rad.getComponent());
        add(col + 4, line, new MLabel("mm Hg"));
        // Both values of the pair are passed so the printed margin covers the whole row.
        if (forPrint) setMarginText(line, input_ad2ras, input_ad2rad);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("Blutdruck (Mittelwert vorletzter Tag): ", 4));
        add(col + 1, line, input_ad2res.getComponent(), GridBagConstraints.EAST);
        add(col + 2, line, (double) 0, new MLabel("/"));
        add(col + 3, line, (double) 0, input_ad2red.getComponent());
        add(col + 4, line, new MLabel("mm Hg"));
        if (forPrint) setMarginText(line, input_ad2res, input_ad2red);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("Nüchternblutzucker (2. Tag): ", 4));
        add(col + 1, line, input_ad2nza.getComponent(), GridBagConstraints.EAST);
        // Single-value rows leave column 2 empty and let the unit span columns 3 and 4, so the
        // unit starts where a second value would stand.
        add(col + 3, line, 2, (double) 0, new MLabel("mg/dl"));
        if (forPrint) setMarginText(line, input_ad2nza);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("Nüchternblutzucker (vorletzter Tag): ", 4));
        add(col + 1, line, input_ad2nze.getComponent(), GridBagConstraints.EAST);
        add(col + 3, line, 2, (double) 0, new MLabel("mg/dl"));
        if (forPrint) setMarginText(line, input_ad2nze);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("HbA1c bei Aufnahme: ", 4));
        add(col + 1, line, input_ad2hba.getComponent(), GridBagConstraints.EAST);
        add(col + 3, line, 2, (double) 0, new MLabel("%"));
        if (forPrint) setMarginText(line, input_ad2hba);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("HbA1c bei Entlassung: ", 4));
        add(col + 1, line, input_ad2hbe.getComponent(), GridBagConstraints.EAST);
        // This row differs from its neighbours: the unit stays in column 3 alone so column 4 is
        // free for the "(optional)" note.
        add(col + 3, line, (double) 0, new MLabel("%"));
        add(col + 4, line, new MLabel("(optional)"));
        if (forPrint) setMarginText(line, input_ad2hbe);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("Proteinurie: ", 4));
        add(col + 1, line, input_ad2pro.getComponent(), GridBagConstraints.EAST);
        add(col + 3, line, 2, (double) 0, new MLabel("mg/24 Std."));
        if (forPrint) setMarginText(line, input_ad2pro);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("Serum-Kreatinin: ", 4));
        add(col + 1, line, input_ad2kre.getComponent(), GridBagConstraints.EAST);
        add(col + 3, line, 2, (double) 0, new MLabel("mg/dl"));
        if (forPrint) setMarginText(line, input_ad2kre);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("Gesamt-Cholesterin bei Aufnahme: ", 4));
        add(col + 1, line, input_ad2cha.getComponent(), GridBagConstraints.EAST);
        add(col + 3, line, 2, (double) 0, new MLabel("mg/dl"));
        if (forPrint) setMarginText(line, input_ad2cha);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("HDL-Cholesterin bei Aufnahme: ", 4));
        add(col + 1, line, input_ad2hda.getComponent(), GridBagConstraints.EAST);
        add(col + 3, line, 2, (double) 0, new MLabel("mg/dl"));
        if (forPrint) setMarginText(line, input_ad2hda);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("LDL-Cholesterin bei Aufnahme: ", 4));
        add(col + 1, line, input_ad2lda.getComponent(), GridBagConstraints.EAST);
        // Here the optional note is folded into the unit label instead, keeping the usual
        // two-column span.
        add(col + 3, line, 2, (double) 0, new MLabel("mg/dl (optional)"));
        if (forPrint) setMarginText(line, input_ad2lda);

        // neue Zeile ***********************************
        line++;
        add(col, line, new MLabel("Triglyceride bei Aufnahme: ", 4));
        add(col + 1, line, input_ad2tga.getComponent(), GridBagConstraints.EAST);
        add(col + 3, line, 2, (double) 0, new MLabel("mg/dl"));
        if (forPrint) setMarginText(line, input_ad2tga);

        // neue Zeile ***********************************
        line++;

        // The instance receives the fourteen inputs in the order they were added, blood pressure
        // first and triglycerides last.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
