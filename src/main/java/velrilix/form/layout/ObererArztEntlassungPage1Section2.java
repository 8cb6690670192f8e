/*
 * Builds a three-column form section with two Helicobacter test rows, seven special-diagnostics
 * rows and six counselling rows, each answered with a row of radio buttons. prepareLayout creates
 * the fifteen radio inputs through three helper factories and collects them in creation order. It
 * then places titles, labels, header panels and input components row by row, advancing one shared
 * line counter. For print it zeroes the default insets and attaches margin text to each input row,
 * and it returns the collected inputs wrapped in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

/**
 * Section 2 of Page 1 of oberer Arzt / Entlassung for the multi
 * section layout of oberer Arzt / Entlassung page 1.
 */

@SuppressWarnings({"MagicNumber"})
class ObererArztEntlassungPage1Section2 extends GridBagSectionLayout {
    // Builds the radio for one special-diagnostics row: indices 0 to 3 carry codes "0", "1", "2"
    // and "6" in the order of the four header labels placed above those rows, so the second
    // column, "o.B.", stores "1". Adding or reordering options here must be matched in that header
    // panel.
    private InputMultiRadio createD(final String field) {
        InputMultiRadio result = new InputMultiRadio(field, "9", 4);
        result.setRadio(0, "0");
        result.setRadio(1, "1");
        result.setRadio(2, "2");
        result.setRadio(3, "6");
        result.setAlignment(SwingConstants.CENTER);
        return result;
    }

    // Three options that carry their own texts, so these rows need no header panel: "positiv"
    // stores "1", "negativ" stores "0" and "nicht untersucht" stores "8".
    private InputMultiRadio createHp(final String field) {
        InputMultiRadio result = new InputMultiRadio(field, "9", 3);
        result.setRadio(0, "1", "positiv");
        result.setRadio(1, "0", "negativ");
        result.setRadio(2, "8", "nicht untersucht");
        result.setDynamicCells(true);
        return result;
    }

    // Five options for the counselling rows, in the order of the five Beratung/Schulung header
    // labels: "Einzeln (>10 min.)" stores "1", "Gruppe" "2", the combined label "3", "abgelehnt"
    // "6" and "entfällt" "0".
    private InputMultiRadio createT(final String field) {
        InputMultiRadio result = new InputMultiRadio(field, "9", 5);
        result.setRadio(0, "1");
        result.setRadio(1, "2");
        result.setRadio(2, "3");
        result.setRadio(3, "6");
        result.setRadio(4, "0");
        result.setAlignment(SwingConstants.CENTER);
        return result;
    }

    protected LayoutInstance prepareLayout(final boolean forPrint) {
        // Inputs go into this vector in creation order; the vector is what the returned layout
        // instance receives, while each input's component is also placed in the grid below.
        Vector myInputElements = new Vector();

        InputElement input_ao2hpu = createHp("ao2hpu");
        InputElement input_ao2hph = createHp("ao2hph");

        InputElement input_ao2dpo = createD("ao2dpo");
        InputElement input_ao2dpm = createD("ao2dpm");
        InputElement input_ao2dmo = createD("ao2dmo");
        InputElement input_ao2dme = createD("ao2dme");
        InputElement input_ao2drm = createD("ao2drm");
        InputElement input_ao2dca = createD("ao2dca");
        InputElement input_ao2dso = createD("ao2dso");

        InputElement input_ao2tfs = createT("ao2tfs");
        InputElement input_ao2tfb = createT("ao2tfb");
        InputElement input_ao2tpe = createT("ao2tpe");
        InputElement input_ao2ter = createT("ao2ter");
        InputElement input_ao2tsz = createT("ao2tsz");
        InputElement input_ao2tso = createT("ao2tso");

        myInputElements.add(input_ao2hpu);
        myInputElements.add(input_ao2hph);

        myInputElements.add(input_ao2dpo);
        myInputElements.add(input_ao2dpm);
        myInputElements.add(input_ao2dmo);
        myInputElements.add(input_ao2dme);
        myInputElements.add(input_ao2drm);
        myInputElements.add(input_ao2dca);
        myInputElements.add(input_ao2dso);

        myInputElements.add(input_ao2tfs);
        myInputElements.add(input_ao2tfb);
        myInputElements.add(input_ao2tpe);
        myInputElements.add(input_ao2ter);
        myInputElements.add(input_ao2tsz);
        myInputElements.add(input_ao2tso);

        int line = 0;
        int col = 0;
        // Set before any add call, so every row below uses three columns: group title, row label
        // and input.
        super.setColumnNumber(3);
        // Only the print layout overrides the default inset height, here with zeros.
        if (forPrint) {
            super.setDefaultInsetsHeight(0, 0);
        }

        add(col, line, new BoldText("Helicobakter pylori:"));
        add(col + 1, line, new MLabel("Urease-Test:"));
        add(col + 2, line, input_ao2hpu.getComponent());
        // Margin text is attached using the current line index, so it must run before the counter
        // advances; otherwise it would land on the next row.
        if (forPrint) {
            setMarginText(line, input_ao2hpu);
        }
        ++line;
        add(col + 1, line, new MLabel("Histologie:"));
        add(col + 2, line, input_ao2hph.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2hph);
        }
        ++line;

        // The diagnostics title spans the first two columns, leaving the third for the header
        // whose four labels sit above the createD radio columns.
        add(col, line, 2, new BoldText("Spezielle Diagnostik:"));
        // A GridLayout with one row and zero columns adds one equal-width cell per added label,
        // with a 2-pixel horizontal gap.
        MPanel panel = new MPanel(new GridLayout(1, 0, 2, 0));
        panel.add(new MTwoThinLines("nicht", "durchgeführt", SwingConstants.CENTER));
        panel.add(new MThinLabel("o.B.", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("path.", "Befund", SwingConstants.CENTER));
        panel.add(new MThinLabel("abgelehnt", SwingConstants.CENTER));
        // The post-increment gives the header a row of its own, so the first diagnostics row lands
        // one line lower.
        add(col + 2, line++, panel);

        // Each diagnostics row repeats one pattern: a label across two columns, the radio in the
        // third, margin text only for print, then the line advances.
        add(col, line, 2, new MLabel("pH-Metrie Ösophagus"));
        add(col + 2, line, input_ao2dpo.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2dpo);
        }
        ++line;
        add(col, line, 2, new MLabel("pH-Metrie (Rest-)Magen"));
        add(col + 2, line, input_ao2dpm.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2dpm);
        }
        ++line;
        add(col, line, 2, new MLabel("Ösophagus-Manometrie"));
        add(col + 2, line, input_ao2dmo.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2dmo);
        }
        ++line;
        add(col, line, 2, new MLabel("Magenentleerung"));
        add(col + 2, line, input_ao2dme.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2dme);
        }
        ++line;
        add(col, line, 2, new MLabel("Röntgen (Magen-Darm-Passage)"));
        add(col + 2, line, input_ao2drm.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2drm);
        }
        ++line;
        add(col, line, 2, new MLabel("Urease-C13-Atemtest"));
        add(col + 2, line, input_ao2dca.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2dca);
        }
        ++line;
        add(col, line, 2, new MLabel("Sonstiges (Dumping, Endosono)"));
        add(col + 2, line, input_ao2dso.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2dso);
        }
        ++line;

        add(col, line, 2, new BoldText("Beratung/Schulung:"));
        // The panel variable is reused for the counselling header, whose five labels line up with
        // the five createT options.
        panel = new MPanel(new GridLayout(1, 0, 2, 0));
        panel.add(new MTwoThinLines("Einzeln", "(>10 min.)", SwingConstants.CENTER));
        panel.add(new MThinLabel("Gruppe", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("Einzeln u.", "Gruppe", SwingConstants.CENTER));
        panel.add(new MThinLabel("abgelehnt", SwingConstants.CENTER));
        panel.add(new MThinLabel("entfällt", SwingConstants.CENTER));
        add(col + 2, line++, panel);

        // The counselling rows follow the same label, input, margin and advance pattern down to
        // the last row of the section.
        add(col, line, 2, new MLabel("Post-OP-Folgestörungen"));
        add(col + 2, line, input_ao2tfs.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tfs);
        }
        ++line;
        add(col, line, 2, new MLabel("Funktionelle Beschwerden"));
        add(col + 2, line, input_ao2tfb.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tfb);
        }
        ++line;
        add(col, line, 2, new MLabel("Peptische Erkrankung"));
        add(col + 2, line, input_ao2tpe.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tpe);
        }
        ++line;
        add(col, line, 2, new MLabel("Ernährung"));
        add(col + 2, line, input_ao2ter.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2ter);
        }
        ++line;
        add(col, line, 2, new MLabel("Sozial"));
        add(col + 2, line, input_ao2tsz.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tsz);
        }
        ++line;
        add(col, line, 2, new MLabel("Sonstiges"));
        add(col + 2, line, input_ao2tso.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tso);
        }
        ++line;

        // The instance receives only the input elements collected above, not the labels or header
        // panels.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
