/*
 * Builds the examination-findings section of discharge page 1. Every finding is a radio except the
 * diabetic-foot grade, which is a text field. Two static helpers build the radios, and the one
 * radio built inline uses the same codes: "1" for ja, "0" for nein and "8" for a third choice
 * where one exists. prepareLayout collects the elements for the returned ConcreteLayoutInstance
 * and places one finding per row, with the label in column 0 and the answer in column 2. In print
 * mode each row gets margin text.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Part1: 
 * Untersuchungsbefunde
 *
 */
class DiabetesArztEntlassungPage1Examination extends GridBagSectionLayout {
	/* ******************************************************************************** */
    /**
     * Convenience method yes/no radio
     */
    public static InputMultiRadio createYesNo(String field) {
    	// Only indices 0 and 1 of this three-column radio are set. Ja comes first and stores "1",
    	// nein second stores "0", so code and index are swapped.
    	InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true); /* 3 cols, 1 row */
		radio.setRadio(0, "1", "ja");
		radio.setRadio(1, "0", "nein");
		return radio;
	}
	
	/* ******************************************************************************** */
    /**
     * Convenience method yes/no/unknown radio
     */
    public static InputMultiRadio createYesNoUnknown(String field, String three) {
    	// Same codes as createYesNo, plus a third option at index 2 that stores "8" and shows the
    	// caller's label; this file passes "unklar" or "fraglich".
    	InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true); /* 3 cols, 1 row */
		radio.setRadio(0, "1", "ja");
		radio.setRadio(1, "0", "nein");
		radio.setRadio(2, "8", three);
		return radio;
	}
    
    
    
	/* ******************************************************************************** */
    protected LayoutInstance prepareLayout(boolean forPrint)
    {
    	/* needed prototypes */
    	Vector myInputElements = new Vector();

    	// Same options and initial value as createYesNoUnknown.
    	InputMultiRadio input_ad2alb = new InputMultiRadio("ad2alb", "9", 3,true); /* 3 cols, 1 row */
		input_ad2alb.setRadio(0, "1", "ja");
		input_ad2alb.setRadio(1, "0", "nein");
		input_ad2alb.setRadio(2, "8", "unklar");
        // Only the visible label of the third option varies between "unklar" and "fraglich"; both
        // store "8", so the stored value cannot tell them apart.
        InputElement input_ad2brp = createYesNoUnknown("ad2brp", "unklar");
        InputElement input_ad2bpk = createYesNoUnknown("ad2bpk", "unklar");
        InputElement input_ad2bfv = createYesNoUnknown("ad2bfv", "fraglich");
        InputElement input_ad2bfs = createYesNoUnknown("ad2bfs", "fraglich");
        InputElement input_ad2bpr = createYesNoUnknown("ad2bpr", "fraglich");
        InputElement input_ad2bpl = createYesNoUnknown("ad2bpl", "fraglich");
        // Ulcer or gangrene per foot, amputation and autonomic neuropathy get only yes and no,
        // with no third option.
        InputElement input_ad2bur = createYesNo("ad2bur");
        InputElement input_ad2bul = createYesNo("ad2bul");
        // The diabetic-foot grade is a four-column text field rather than a radio, the only such
        // element in this section.
        InputText input_ad2adf = new InputText("ad2adf", "999", true);
		input_ad2adf.setColumns(4);
        InputElement input_ad2bbd = createYesNoUnknown("ad2bbd", "unklar");
        InputElement input_ad2bap = createYesNo("ad2bap");
        InputElement input_ad2ban = createYesNo("ad2ban");
        InputElement input_ad2bed = createYesNoUnknown("ad2bed", "fraglich");
        InputElement input_ad2bgh = createYesNoUnknown("ad2bgh", "fraglich");
        InputElement input_ad2bsa = createYesNoUnknown("ad2bsa", "fraglich");
        
        /* order important: row-wise */
        myInputElements.add(input_ad2alb);
        myInputElements.add(input_ad2brp);
        myInputElements.add(input_ad2bpk);
        myInputElements.add(input_ad2bfv);
        myInputElements.add(input_ad2bfs);
        myInputElements.add(input_ad2bpr);
        myInputElements.add(input_ad2bpl);
        myInputElements.add(input_ad2bur);
        myInputElements.add(input_ad2bul);
        myInputElements.add(input_ad2adf);
        myInputElements.add(input_ad2bbd);
        myInputElements.add(input_ad2bap);
        myInputElements.add(input_ad2ban);
        myInputElements.add(input_ad2bed);
        myInputElements.add(input_ad2bgh);
        myInputElements.add(input_ad2bsa);

        /* lets go */
        int line = 0; int col = 0;
        // Unlike the print-only spacing in the other sections, the zero insets and the extra space
        // of 8 apply to screen and print alike.
        super.setColumnNumber(3);
        super.setDefaultInsetsHeight(0,0);
        this.addSpace(8);

        add(col, line++, 3, new Separator(Color.gray));

        /* Untersuchungsbefunde und Probleme: */
        add(col, line++, 3, new BoldText("Untersuchungsbefunde und Probleme: "));
        // This blank label goes on row 2, the same row as the microalbuminuria finding, and is the
        // only component this code places in column 1; every later finding row leaves that column
        // empty between label and answer.
        add(col+1, line, new MLabel("    "));

        /* Mikroalbuminurie: */
       	add(col, line, new MLabel("Mikroalbuminurie: ", 4));
    	// Each finding row sets its margin text before line advances, so the printed margin stays
    	// aligned with its row.
    	add(col+2, line, input_ad2alb.getComponent());
    	if (forPrint) setMarginText(line, input_ad2alb);
    	line++;

        /* Retinopathie: */
    	add(col, line, new MLabel("Retinopathie: ", 4));
    	add(col+2, line, input_ad2brp.getComponent());
    	if (forPrint) setMarginText(line, input_ad2brp);
    	line++;
    	add(col, line, new MLabel("Photokoagulantion in den letzten 12 Monaten: ", 4));
    	add(col+2, line, input_ad2bpk.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bpk);
    	line++;

        /* Neuropathie: */
    	add(col, line, new MLabel("Füsse: normales Vibrationsempfinden: ", 4));
    	add(col+2, line, input_ad2bfv.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bfv);
    	line++;
    	add(col, line, new MLabel("Füsse: normales Schmerzempfinden: ", 4));
    	add(col+2, line, input_ad2bfs.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bfs);
    	line++;

        /* AVK: */
    	add(col, line, new MLabel("Fußpulse tastbar - rechts: ", 4));
    	add(col+2, line, input_ad2bpr.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bpr);
    	line++;
    	add(col, line, new MLabel(" - links: ", 4));
    	add(col+2, line, input_ad2bpl.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bpl);
    	line++;

    	add(col, line, new MLabel(" Ulkus/Gangrän akut - Fuß rechts: ", 4));
    	add(col+2, line, input_ad2bur.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bur);
    	line++;
    	add(col, line, new MLabel(" - Fuß links: ", 4));
    	add(col+2, line, input_ad2bul.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bul);
    	line++;

    	add(col, line, new MLabel("Diabetischer Fuß (Wagner/Armstrong):  ", 4));
    	// The text field is wrapped in a left-aligned panel with zero gaps and added at column 2
    	// with a span of 4.
    	MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    	panel.add(input_ad2adf.getComponent());
    	add(col+2, line, 4, panel);
    	if (forPrint) setMarginText(line, input_ad2adf);
    	line++;

    	add(col, line, new MLabel(" Bypass/Dilatation der Beinarterien: ", 4));
    	add(col+2, line, input_ad2bbd.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bbd);
    	line++;
    	add(col, line, new MLabel("Durchgeführte Amputation: ", 4));
    	add(col+2, line, input_ad2bap.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bap);
    	line++;

        /* autonome Neuropathie */
    	add(col, line, new MLabel("Autonome Neuropathie/Diagnostik: ", 4));
    	add(col+2, line, input_ad2ban.getComponent());
    	if (forPrint) setMarginText(line, input_ad2ban);
    	line++;

    	add(col, line, new MLabel("Erektile Dysfunktion: ", 4));
    	add(col+2, line, input_ad2bed.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bed);
    	line++;

    	add(col, line, new MLabel("Gestörte Hypoglykämie-Wahrnehmung: ", 4));
    	add(col+2, line, input_ad2bgh.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bgh);
    	line++;

        /* Schlafapnoe-Syndrom */
    	add(col, line, new MLabel("Hinweise auf Schlafapnoe-Syndrom: ", 4));
    	// The last finding lands on row 17; rows run from 2 for microalbuminuria, after the
    	// separator on row 0 and the heading on row 1.
    	add(col+2, line, input_ad2bsa.getComponent());
    	if (forPrint) setMarginText(line, input_ad2bsa);
    	line++;

    	
        /* return the instance */
        return (new ConcreteLayoutInstance(myInputElements));
    }
}
