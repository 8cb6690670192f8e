/*
 * Builds a two-column section of radio rows: a separator, a header of six option labels and five
 * medication rows that each take six coded options. A final HP-Eradikation row uses three options
 * that carry their own labels. prepareLayout creates the six inputs, collects them in order and
 * places each component beside its label on a shared line counter. When laying out for print, it
 * zeroes the default insets and adds margin text per row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Section 3 of Page 1 of oberer Arzt / Entlassung for the multi
 * section layout of oberer Arzt / Entlassung page 1.
 */

@SuppressWarnings({"MagicNumber"})
class ObererArztEntlassungPage1Section3 extends GridBagSectionLayout {
    // Six options per medication row, in the order of the six header labels: "nein" stores "0",
    // "neu angesetzt" "1", "fortgesetzt" "2", "geändert" "3", "abgesetzt" "4" and "abgelehnt" "8".
    private InputMultiRadio createT(final String field) {
        InputMultiRadio result = new InputMultiRadio(field, "9", 6);
        result.setRadio(0, "0");
        result.setRadio(1, "1");
        result.setRadio(2, "2");
        result.setRadio(3, "3");
        result.setRadio(4, "4");
        result.setRadio(5, "8");
        result.setAlignment(SwingConstants.CENTER);
        return result;
    }

    protected LayoutInstance prepareLayout(final boolean forPrint) {
        Vector myInputElements = new Vector();

        InputElement input_ao2tss = createT("ao2tss");
        InputElement input_ao2tpk = createT("ao2tpk");
        InputElement input_ao2tpp = createT("ao2tpp");
        InputElement input_ao2tvi = createT("ao2tvi");
        InputElement input_ao2tst = createT("ao2tst");

        // Built inline rather than through createT because its three options carry their own texts
        // and have no header column: "durchgeführt" stores "1", "nicht durchgeführt" "0" and the
        // refusal "8".
        InputMultiRadio input_ao2thp = new InputMultiRadio("ao2thp", "9", 3);
        input_ao2thp.setRadio(0, "1", "durchgeführt");
        input_ao2thp.setRadio(1, "0", "nicht durchgeführt");
        input_ao2thp.setRadio(2, "8", "von Patienten abgelehnt");
        input_ao2thp.setDynamicCells(true);

        myInputElements.add(input_ao2tss);
        myInputElements.add(input_ao2tpk);
        myInputElements.add(input_ao2tpp);
        myInputElements.add(input_ao2tvi);
        myInputElements.add(input_ao2tst);
        myInputElements.add(input_ao2thp);

        int line = 0;
        int col = 0;
        // Two columns, with the label on the left and the radio on the right; the separator and
        // header below are laid out to fit this.
        super.setColumnNumber(2);
        if (forPrint) {
            super.setDefaultInsetsHeight(0, 0);
        }

        // The separator spans both columns and takes row 0 on its own through the post-increment.
        add(col, line++, 2, new Separator(Color.gray));

        add(col, line, new BoldText("MEDIKAMENTÖSE THERAPIE:"));
        // In this GridBagLayout each of the six cells has weightx 1.0, so extra width is shared
        // equally among them. Fill NONE keeps each label at its natural size, centred in its cell.
        MPanel panel = new MPanel(new GridBagLayout());
        panel.add(new MLabel("   nein   ", SwingConstants.CENTER),
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new MLabel("neu angesetzt", SwingConstants.CENTER),
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new MLabel("fortgesetzt", SwingConstants.CENTER),
                new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new MLabel(" geändert ", SwingConstants.CENTER),
                new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new MLabel("abgesetzt", SwingConstants.CENTER),
                new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new MLabel("abgelehnt", SwingConstants.CENTER),
                new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        // The header sits in the input column on the title's row; the counter then moves on so
        // that the first medication row starts below it.
        add(col + 1, line++, panel);
        add(col, line, new MLabel("Säuresuppression"));
        add(col + 1, line, input_ao2tss.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tss);
        }
        ++line;
        add(col, line, new MLabel("Prokinetika"));
        add(col + 1, line, input_ao2tpk.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tpk);
        }
        ++line;
        add(col, line, new MLabel("Psychopharmaka"));
        add(col + 1, line, input_ao2tpp.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tpp);
        }
        ++line;
        add(col, line, new MLabel("Vitamine"));
        add(col + 1, line, input_ao2tvi.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tvi);
        }
        ++line;
        add(col, line, new MLabel("Sonstige (Ulcogant, Glucotard, etc.)"));
        add(col + 1, line, input_ao2tst.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2tst);
        }
        ++line;
        // This row gets a bold label like the section title but keeps the same row pattern,
        // including margin text when printing.
        add(col, line, new BoldText("HP-Eradikation:"));
        add(col + 1, line, input_ao2thp.getComponent());
        if (forPrint) {
            setMarginText(line, input_ao2thp);
        }
        ++line;

        return new ConcreteLayoutInstance(myInputElements);
    }
}
