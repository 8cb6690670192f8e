/*
 * Builds the section for known complications: fourteen check boxes laid out two per row on a
 * six-column grid, then a separator and a radio for the antihypertensive drugs. Each pair of boxes
 * is added at columns 0 and 3 with a span of 3. In print mode both boxes of a row go to
 * setMarginText for that row. The elements are collected in declaration order for the returned
 * ConcreteLayoutInstance, while the grid pairs them in a different order.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

/**
 * Part2: 
 * bekannte Folgeschäden
 *
 */
class DiabetesArztAufnahmePage2Damage extends GridBagSectionLayout {
    protected LayoutInstance prepareLayout(boolean forPrint)
    {
    	/* needed prototypes */
    	Vector myInputElements = new Vector();

        /* bekannte Folgeschäden */
        InputElement input_ad1fht = InputCheckBox.createDefault("ad1fht", "Hypertonus");
        InputElement input_ad1fhi = InputCheckBox.createDefault("ad1fhi", "Herzinsuffizienz");
        InputElement input_ad1fkh = InputCheckBox.createDefault("ad1fkh", "koronare Herzkrankheit");
        InputElement input_ad1fdl = InputCheckBox.createDefault("ad1fdl", "Dyslipidämie");
        InputElement input_ad1fnp = InputCheckBox.createDefault("ad1fnp", "Nephropathie");
        InputElement input_ad1fne = InputCheckBox.createDefault("ad1fne", "Neuropathie");
        InputElement input_ad1fav = InputCheckBox.createDefault("ad1fav", "periphere AVK");
        InputElement input_ad1fca = InputCheckBox.createDefault("ad1fca", "centrale AVK");
        InputElement input_ad1frp = InputCheckBox.createDefault("ad1frp", "Retinopathie");
        InputElement input_ad1fed = InputCheckBox.createDefault("ad1fed", "erektile Dysfunktion");
        InputElement input_ad1fdf = InputCheckBox.createDefault("ad1fdf", "diabetischer Fuß");
        InputElement input_ad1fdy = InputCheckBox.createDefault("ad1fdy", "Dialyse");
        InputElement input_ad1fgr = InputCheckBox.createDefault("ad1fgr", "Schwangerschaft");
        InputElement input_ad1fso = InputCheckBox.createDefault("ad1fso", "Sonstiges");
        
        /* bestehende Medikation */
        InputMultiRadio input_ad1aah = new InputMultiRadio("ad1aah", "9", 5,true); /* 5 wide, 1 high */
        // Stored codes equal the radio index, "0" through "4".
        input_ad1aah.setRadio(0, "0", "keine");
        input_ad1aah.setRadio(1, "1", "1");
        input_ad1aah.setRadio(2, "2", "2");
        input_ad1aah.setRadio(3, "3", "3");
        input_ad1aah.setRadio(4, "4", "mehr");
        input_ad1aah.setDynamicCells(true);

        /* order important: row-wise */
        myInputElements.add(input_ad1fht);
        myInputElements.add(input_ad1fhi);
        myInputElements.add(input_ad1fkh);
        myInputElements.add(input_ad1fdl);
        myInputElements.add(input_ad1fnp);
        myInputElements.add(input_ad1fne);
        myInputElements.add(input_ad1fav);
        myInputElements.add(input_ad1fca);
        myInputElements.add(input_ad1frp);
        myInputElements.add(input_ad1fed);
        myInputElements.add(input_ad1fdf);
        myInputElements.add(input_ad1fdy);
        myInputElements.add(input_ad1fgr);
        myInputElements.add(input_ad1fso);
        myInputElements.add(input_ad1aah);

        /* lets go */
        int line = 0; int col = 0;
        // Six columns let two check boxes of span 3 share a row, and let the medication row split
        // into a one-column label plus a five-column radio.
        super.setColumnNumber(6);
        // The extra space is added only for print here, whereas the examination section adds it
        // for screen as well.
        if (forPrint) super.addSpace(8);

        add(col, line++, 6, new Separator(Color.gray));

        /* bekannte Folgeschäden */
        add(col, line++, 6, new BoldText("Bekannte Folgeschäden und Begleitkrankheiten:"));
        // Rows 2 through 8 each hold a left box at column 0 and a right box at column 3. The
        // pairing follows the grid, not the declarations: row 5 pairs peripheral AVK with
        // retinopathy, and row 6 pairs central AVK with erectile dysfunction.
        add(col, line, 3, input_ad1fht.getComponent());
        add(col+3, line, 3, input_ad1fhi.getComponent());
        // The two boxes are passed to setMarginText in the same left-to-right order as their
        // columns.
        if (forPrint) setMarginText(line, input_ad1fht, input_ad1fhi);
        line++;
        add(col, line, 3, input_ad1fkh.getComponent());
        add(col+3, line, 3, input_ad1fdl.getComponent());
        if (forPrint) setMarginText(line, input_ad1fkh, input_ad1fdl);
        line++;
        add(col, line, 3, input_ad1fnp.getComponent());
        add(col+3, line, 3, input_ad1fne.getComponent());
        if (forPrint) setMarginText(line, input_ad1fnp, input_ad1fne);
        line++;
        add(col, line, 3, input_ad1fav.getComponent());
        add(col+3, line, 3, input_ad1frp.getComponent());
        if (forPrint) setMarginText(line, input_ad1fav, input_ad1frp);
        line++;
        add(col, line, 3, input_ad1fca.getComponent());
        add(col+3, line, 3, input_ad1fed.getComponent());
        if (forPrint) setMarginText(line, input_ad1fca, input_ad1fed);
        line++;
        add(col, line, 3, input_ad1fdf.getComponent());
        add(col+3, line, 3, input_ad1fgr.getComponent());
        if (forPrint) setMarginText(line, input_ad1fdf, input_ad1fgr);
        line++;
        add(col, line, 3, input_ad1fdy.getComponent());
        add(col+3, line, 3, input_ad1fso.getComponent());
        if (forPrint) setMarginText(line,input_ad1fdy, input_ad1fso);
        line++;
        
        // After the seven check-box rows, the second separator falls on row 9 and the medication
        // row on row 10.
        add(col, line++, 6, new Separator(Color.gray));

        /* bestehende Medikation */
        add(col, line, new MLabel("Antihypertensiva:"));
        add(col+1, line, 5, input_ad1aah.getComponent());
        if (forPrint) setMarginText(line, input_ad1aah);
        line++;

        /* return the instance */
        return (new ConcreteLayoutInstance(myInputElements));
    }
}
