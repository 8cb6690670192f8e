/*
 * Builds the findings and problems section from three-choice radio groups made by the static
 * helper. prepareLayout creates one group per field code and collects all of them in the vector
 * passed to the returned ConcreteLayoutInstance. It places labelled groups two per row in an
 * eight-column grid, beneath spacing, a full-width separator and a bold heading.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class DiabetesCheckPage2Problems extends GridBagSectionLayout {
    
    /**
     * Returns a three-choice group in which index 0 stores "1" labelled "ja", index 1 stores "0"
     * labelled "nein", and index 2 stores "8" with the caller's label. Being public and static, it
     * needs no section instance.
     */
    public static InputMultiRadio createYesNoUnknown(String field, String three ) {
        InputMultiRadio is = new InputMultiRadio(field, "9", 3, true);
        is.setRadio(0, "1", "ja");
        is.setRadio(1, "0", "nein");
        is.setRadio(2, "8", three);
        
        return is;
    }

    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();
        
        // InputElement creation
        
        InputElement input_dc_alb = createYesNoUnknown("dc_alb", "unklar" );
        InputElement input_dc_brp = createYesNoUnknown("dc_brp", "unklar");
        InputElement input_dc_bpk = createYesNoUnknown("dc_bpk", "unklar");
        InputElement input_dc_bfv = createYesNoUnknown("dc_bfv", "unklar");
        InputElement input_dc_bfs = createYesNoUnknown("dc_bfs", "unklar");
        InputElement input_dc_bpr = createYesNoUnknown("dc_bpr", "unklar");
        InputElement input_dc_bpl = createYesNoUnknown("dc_bpl", "unklar");
        InputElement input_dc_bur = createYesNoUnknown("dc_bur", "unklar");
        InputElement input_dc_bul = createYesNoUnknown("dc_bul", "unklar");
        InputElement input_dc_adf = createYesNoUnknown("dc_adf", "unklar");
        InputElement input_dc_bbd = createYesNoUnknown("dc_bbd", "unklar");
        InputElement input_dc_bap = createYesNoUnknown("dc_bap", "unklar");
        InputElement input_dc_ban = createYesNoUnknown("dc_ban", "unklar");
        InputElement input_dc_bed = createYesNoUnknown("dc_bed", "unklar");
        InputElement input_dc_bgh = createYesNoUnknown("dc_bgh", "unklar");
        InputElement input_dc_bsa = createYesNoUnknown("dc_bsa", "unklar");

                        
        myInputElements.add(input_dc_alb);
        myInputElements.add(input_dc_brp);
        myInputElements.add(input_dc_bpk);
        myInputElements.add(input_dc_bfv);
        myInputElements.add(input_dc_bfs);
        myInputElements.add(input_dc_bpr);
        myInputElements.add(input_dc_bpl);
        myInputElements.add(input_dc_bur);
        myInputElements.add(input_dc_bul);
        myInputElements.add(input_dc_adf);
        myInputElements.add(input_dc_bbd);
        myInputElements.add(input_dc_bap);
        myInputElements.add(input_dc_ban);
        myInputElements.add(input_dc_bed);
        myInputElements.add(input_dc_bgh);
        myInputElements.add(input_dc_bsa);
        
        
        // layout creation
        int line = 0;
        int col  = 0;
            
        super.setColumnNumber(8);
        super.setDefaultInsetsHeight(0, 0);
        super.addSpace(8);
        add(0, line++, 8, new Separator());
        // The heading spans six of the eight columns and takes its own row, so the first radio row
        // is row 2.
        add(0, line++, 6, new BoldText("Untersuchungsbefunde und Probleme:"));
        super.setDefaultInsetsHeight(0, 0);


        // Each row places a label over columns 0-1 with its group in column 2 anchored northeast,
        // then a second label over columns 4-5 with its group in column 6; only the right-hand add
        // increments line.
        add(0, line,    2, new MLabel("Ernährung"));
        add(2, line,     input_dc_alb.getComponent(), GridBagConstraints.NORTHEAST);
        add(4, line,    2, new MLabel("Herzinsuffizienz"));
        add(6, line++,   input_dc_brp.getComponent(), GridBagConstraints.NORTHEAST);
        add(0, line,    2, new MLabel("koronare Herzkrankheit"));
        add(2, line,     input_dc_bpk.getComponent(), GridBagConstraints.NORTHEAST);
        add(4, line,    2, new MLabel("Dyslipidaämie"));
        add(6, line++,   input_dc_bfv.getComponent(), GridBagConstraints.NORTHEAST);
        add(0, line,    2, new MLabel("Nephropathie"));
        add(2, line,     input_dc_bfs.getComponent(), GridBagConstraints.NORTHEAST);
        add(4, line,    2, new MLabel("Neuropathie"));
        add(6, line++,   input_dc_bpr.getComponent(), GridBagConstraints.NORTHEAST);

        add(0, line,    2, new MLabel("Retinopathie"));
        add(2, line,     input_dc_bpl.getComponent(), GridBagConstraints.NORTHEAST);
        add(4, line,    2, new MLabel("neuropatisches Ulkus"));
        add(6, line++,   input_dc_bur.getComponent(), GridBagConstraints.NORTHEAST);

        // The closing row has only the left pair, so its own add increments line.
        add(0, line,    2, new MLabel("Sonstiges"));
        add(2, line++,   input_dc_bul.getComponent(), GridBagConstraints.NORTHEAST);


        return new ConcreteLayoutInstance(myInputElements);
    }
}
