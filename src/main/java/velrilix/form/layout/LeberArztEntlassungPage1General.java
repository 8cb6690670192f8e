/*
 * Builds the general part of the liver discharge page as a three-column grid with three blocks of
 * radio rows: alcohol problem ratings, counselling by topic and drug therapy by class. The three
 * factory methods each produce one code set without labels. The meaning of each radio comes from a
 * header row of thin labels placed above the block, matched by position. prepareLayout registers
 * all seventeen inputs, then lays them out row by row with a forward-only counter. In print mode
 * it adds margin text per input row and passes the print flag to setRuler.
 */
package velrilix.form.layout;

import java.awt.GridLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MThinLabel;

class LeberArztEntlassungPage1General extends GridBagSectionLayout {

    /**
     * Four codes 0, 1, 2, 8, lined up with the header columns nein, früher, aktuell, unklar. Each
     * call returns a new instance, so every field gets its own radio group.
     */
    private InputMultiRadio createRadioA(String field) {
        final InputMultiRadio multi = new InputMultiRadio(field, "9" , 4, true);
          multi.setRadio(0,"0");
          multi.setRadio(1,"1");
          multi.setRadio(2,"2");
          multi.setRadio(3,"8");
          multi.setAlignment(0);
        return multi;
    }

    /**
     * Five codes 1, 2, 3, 7, 8, lined up by position with Einzel, Gruppe, Einzel+Gruppe,
     * abgelehnt, entfällt.
     */
    private InputMultiRadio createRadioS(String field) {
        final InputMultiRadio multi = new InputMultiRadio(field, "9", 5, true);
          multi.setRadio(0,"1");
          multi.setRadio(1,"2");
          multi.setRadio(2,"3");
          multi.setRadio(3,"7");
          multi.setRadio(4,"8");
          multi.setAlignment(0);
        return multi;
    }

    /**
     * Six codes 0 to 4 and 7, lined up by position with nein, neu, fortgeführt, geändert,
     * abgesetzt, abgelehnt.
     */
    private InputMultiRadio createRadioT(String field) {
        final InputMultiRadio multi = new InputMultiRadio(field, "9", 6, true);
          multi.setRadio(0,"0");
          multi.setRadio(1,"1");
          multi.setRadio(2,"2");
          multi.setRadio(3,"3");
          multi.setRadio(4,"4");
          multi.setRadio(5,"7");
          multi.setAlignment(0);
        return multi;
    }


    /**
     * Row trace: separator 0, alcohol header 1, alcohol rows 2 to 4, counselling heading 5,
     * counselling header 6, topics 7 to 13, therapy heading 14, therapy header 15, drug classes 16
     * to 22.
     */
    protected LayoutInstance prepareLayout(final boolean forPrint) {
        final Vector myInputElements = new Vector();
        // Field groups follow their prefixes: al2a* use the alcohol codes, al2s* the counselling
        // codes and al2t* the therapy codes. Changing a factory changes every field of that group.
        final InputElement   input_al2ap = createRadioA("al2ap");
        final InputElement   input_al2at = createRadioA("al2at");
        final InputElement   input_al2ad = createRadioA("al2ad");

        final InputElement   input_al2sle = createRadioS("al2sle");
        final InputElement   input_al2spa = createRadioS("al2spa");
        final InputElement   input_al2ssu = createRadioS("al2ssu");
        final InputElement   input_al2ssc = createRadioS("al2ssc");
        final InputElement   input_al2sdi = createRadioS("al2sdi");
        final InputElement   input_al2ssz = createRadioS("al2ssz");
        final InputElement   input_al2sso = createRadioS("al2sso");

        final InputElement   input_al2tia = createRadioT("al2tia");
        final InputElement   input_al2tsv = createRadioT("al2tsv");
        final InputElement   input_al2tdi = createRadioT("al2tdi");
        final InputElement   input_al2ten = createRadioT("al2ten");
        final InputElement   input_al2tan = createRadioT("al2tan");
        final InputElement   input_al2tga = createRadioT("al2tga");
        final InputElement   input_al2tso = createRadioT("al2tso");

        // The elements are registered in the same order as they are placed in the grid below.
        myInputElements.add(input_al2ap);
        myInputElements.add(input_al2at);
        myInputElements.add(input_al2ad);

        myInputElements.add(input_al2sle);
        myInputElements.add(input_al2spa);
        myInputElements.add(input_al2ssu);
        myInputElements.add(input_al2ssc);
        myInputElements.add(input_al2sdi);
        myInputElements.add(input_al2ssz);
        myInputElements.add(input_al2sso);

        myInputElements.add(input_al2tia);
        myInputElements.add(input_al2tsv);
        myInputElements.add(input_al2tdi);
        myInputElements.add(input_al2ten);
        myInputElements.add(input_al2tan);
        myInputElements.add(input_al2tga);
        myInputElements.add(input_al2tso);

        int line = 0;
        int col = 0;
        super.setColumnNumber(3);

        add(col, line++, 3, new Separator());
        // Unlike the pancreas section, the insets are zeroed only after the separator has been
        // added.
        if (forPrint)
          super.setDefaultInsetsHeight(0, 0);

        MPanel panel;

        // GridLayout with one row and zero columns lays the labels out side by side, one per
        // radio; adding or removing a label breaks the positional match with createRadioA.
        panel = new MPanel(new GridLayout(1, 0, 4, 0));
            panel.add( new MThinLabel(" nein ",      0) );
            panel.add( new MThinLabel(" früher ",    0) );
            panel.add( new MThinLabel(" aktuell ",   0) );
            panel.add( new MThinLabel(" unklar ",    0) );
        panel.setBorder(null);
        // The header occupies only column 2, the column where the alcohol radios sit.
        add(col+2, line++, panel);

        add(col+1, line, new MLabel(" ") );
        // Each question label spans columns 0 and 1, and its radio group goes in column 2.
        add(col  , line, 2, new MLabel("Patient hält Alkoholkonsum für ein Problem:"));
        add(col+2, line,    input_al2ap.getComponent());
        if (forPrint)
          setMarginText(line, input_al2ap);
        line++;

        add(col,   line, 2, new MLabel("Team hält Alkoholkonsum des Patienten für ein Problem:"));
        add(col+2, line,    input_al2at.getComponent());
        if (forPrint)
          setMarginText(line, input_al2at);
        line++;

        add(col,   line, 2, new MLabel("Hinweis Dritter  für ein Alkoholproblem des Patienten:"));
        add(col+2, line,    input_al2ad.getComponent());
        if (forPrint)
          setMarginText(line, input_al2ad);
        line++;

        add(col, line++, 3, new BoldText("Krankheitsbezogene Beratung/Schulung:"));

        panel = new MPanel(new GridLayout(1, 0, 4, 0));
            panel.add( new MThinLabel(" Einzel (>10 min.) ", 0) );
            panel.add( new MThinLabel(" Gruppe ",            0) );
            panel.add( new MThinLabel(" Einzel+Gruppe ",     0) );
            panel.add( new MThinLabel(" abgelehnt ",         0) );
            panel.add( new MThinLabel(" entfällt ",          0) );
        // This header starts at column 1 and spans two columns, the same cells the topic radios
        // use below.
        add(col+1, line++, 2, 2.0, panel);

        // line was already incremented, so line - 1 is the header row just placed, row 6 in the
        // trace.
        super.setRuler(line - 1, 3, 2, forPrint);

        // From here on the label takes column 0 alone, and the radio group spans columns 1 and 2
        // under the header.
        add(col, line, new MLabel("Leber"));
        add(col+1, line, 2, input_al2sle.getComponent());
        if (forPrint)
          setMarginText(line, input_al2sle);
        line++;

        add(col, line, new MLabel("Pankreas"));
        add(col+1, line, 2, input_al2spa.getComponent());
        if (forPrint)
          setMarginText(line, input_al2spa);
        line++;

        add(col, line, new MLabel("Sucht"));
        add(col+1, line, 2, input_al2ssu.getComponent());
        if (forPrint)
          setMarginText(line, input_al2ssu);
        line++;

        add(col, line, new MLabel("Schmerz"));
        add(col+1, line, 2, input_al2ssc.getComponent());
        if (forPrint)
          setMarginText(line, input_al2ssc);
        line++;

        add(col, line, new MLabel("Diätetik"));
        add(col+1, line, 2, input_al2sdi.getComponent());
        if (forPrint)
          setMarginText(line, input_al2sdi);
        line++;

        add(col, line, new MLabel("Sozial"));
        add(col+1, line, 2, input_al2ssz.getComponent());
        if (forPrint)
          setMarginText(line, input_al2ssz);
        line++;

        add(col, line, new MLabel("Sonstiges"));
        add(col+1, line, 2, input_al2sso.getComponent());
        if (forPrint)
          setMarginText(line, input_al2sso);
        line++;

        add(col, line++, 3, new BoldText("Relevante indikationsbezogene medikamentöse Therapie:"));

        // The wider horizontal gap of 6 is used for the six therapy labels; fixing the minimum
        // size at the preferred size keeps the grid from squeezing the header.
        panel = new MPanel(new GridLayout(1, 0, 6, 0));
            panel.add( new MThinLabel("nein",         0) );
            panel.add( new MThinLabel("neu",          0) );
            panel.add( new MThinLabel("fortgeführt",  0) );
            panel.add( new MThinLabel("geändert",     0) );
            panel.add( new MThinLabel("abgesetzt",    0) );
            panel.add( new MThinLabel("abgelehnt",    0) );
        panel.setMinimumSize(panel.getPreferredSize());
        add(col+1, line++, 2, panel);

        // Row 15 here, the therapy header.
        super.setRuler(line - 1, 3, 2, forPrint);

        add(col, line, new MLabel("immunsuppressiv/antiviral"));
        add(col+1, line, 2, input_al2tia.getComponent());
        if (forPrint)
          setMarginText(line, input_al2tia);
        line++;

        add(col, line, new MLabel("Substitution/Vitamine/Elektrolyte"));
        add(col+1, line, 2, input_al2tsv.getComponent());
        if (forPrint)
          setMarginText(line, input_al2tsv);
        line++;

        add(col, line, new MLabel("Diuretika"));
        add(col+1, line, 2, input_al2tdi.getComponent());
        if (forPrint)
          setMarginText(line, input_al2tdi);
        line++;

        add(col, line, new MLabel("Enzyme"));
        add(col+1, line, 2, input_al2ten.getComponent());
        if (forPrint)
          setMarginText(line, input_al2ten);
        line++;

        add(col, line, new MLabel("Analgetika"));
        add(col+1, line, 2, input_al2tan.getComponent());
        if (forPrint)
          setMarginText(line, input_al2tan);
        line++;

        add(col, line, new MLabel("Gallensäure"));
        add(col+1, line, 2, input_al2tga.getComponent());
        if (forPrint)
          setMarginText(line, input_al2tga);
        line++;

        // The last row; the layout instance built from the registered elements is returned right
        // after it.
        add(col, line, new MLabel("Sonstige"));
        add(col+1, line, 2, input_al2tso.getComponent());
        if (forPrint)
          setMarginText(line, input_al2tso);
        line++;

        return new ConcreteLayoutInstance(myInputElements);

    }


}
